/*
 * Gives typed access to the views of the dialog_photo_source_picker layout: a RelativeLayout root,
 * a LinearLayout content area and two ActionButtons named photo and library. The static bind and
 * inflate methods build the binding for that layout's resource id. Variants without a component
 * argument pass DataBindingUtil.getDefaultComponent() to their deprecated twins, which call
 * ViewDataBinding and cast the result. A subclass fills the four fields through the protected
 * constructor.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;

public abstract class DialogPhotoSourcePickerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ActionButton library;
    @NonNull
    public final ActionButton photo;
    @NonNull
    public final RelativeLayout root;

    /**
     * Parameters arrive as content, library, photo, root, which differs from the slot order in the
     * layout's id map. Both buttons share the ActionButton type, so swapping them would still
     * compile but would wire photo and library the wrong way round.
     */
    protected DialogPhotoSourcePickerBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout linearLayout, ActionButton actionButton, ActionButton actionButton2, RelativeLayout relativeLayout) {
        super(bindingComponent, view, localFieldCount);
        this.content = linearLayout;
        this.library = actionButton;
        this.photo = actionButton2;
        this.root = relativeLayout;
    }

    public static DialogPhotoSourcePickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPhotoSourcePickerBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflated root joins viewGroup only when attachToParent is true, but viewGroup still
        // supplies layout parameters for the root either way.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPhotoSourcePickerBinding bind(@NonNull View view, Object bindingComponent) {
        // Works on an existing view tree, which must come from this layout, because the layout id
        // chooses the binding class.
        return (DialogPhotoSourcePickerBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_photo_source_picker);
    }

    @Deprecated
    @NonNull
    public static DialogPhotoSourcePickerBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        return (DialogPhotoSourcePickerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_photo_source_picker, viewGroup, attachToParent, bindingComponent);
    }

    @NonNull
    public static DialogPhotoSourcePickerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogPhotoSourcePickerBinding inflate(@NonNull LayoutInflater layoutInflater, Object bindingComponent) {
        // With no parent, the root's XML layout parameters are not applied and the view is left
        // unattached.
        return (DialogPhotoSourcePickerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_photo_source_picker, null, false, bindingComponent);
    }
}
