/*
 * Declares typed handles for the views of the dialog_business_detect layout, along with the static
 * entry points that produce them. Each inflate or bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.dialog_business_detect.
 * The shorter overloads first fill in DataBindingUtil.getDefaultComponent() as the component. A
 * concrete subclass finds the views and passes them to the protected constructor, which stores
 * them in final fields, so each handle stays fixed for the binding's lifetime.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;
import net.quamera.customer.views.BusinessItemView;

public abstract class DialogBusinessDetectBinding extends ViewDataBinding {

    @NonNull

    public final ActionButton book;

    @NonNull

    public final BusinessItemView business;

    @NonNull

    public final ImageView close;

    @NonNull

    public final LinearLayout content;

    @NonNull

    public final RelativeLayout root;

    /**
     * Subclasses pass each view already cast to its declared type, and _localFieldCount is
     * forwarded unchanged to ViewDataBinding.
     */
    protected DialogBusinessDetectBinding(Object _bindingComponent, @NonNull View _root, int _localFieldCount, @NonNull ActionButton book, @NonNull BusinessItemView business, @NonNull ImageView close, @NonNull LinearLayout content, @NonNull RelativeLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.book = book;
        this.business = business;
        this.close = close;
        this.content = content;
        this.root = root;
    }


    @NonNull

    public static DialogBusinessDetectBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }


    @NonNull

    public static DialogBusinessDetectBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // Unlike the four-argument form, this overload declares parent @NonNull and only adds the
        // default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static DialogBusinessDetectBinding bind(@NonNull View root, @NonNull Object obj) {
        return (DialogBusinessDetectBinding) ViewDataBinding.bind(obj, root, R.layout.dialog_business_detect);
    }


    @Deprecated
    public static DialogBusinessDetectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @NonNull Object obj) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_business_detect, parent, attachToParent, obj);
    }


    @NonNull

    public static DialogBusinessDetectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static DialogBusinessDetectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object obj) {
        // A null parent with attachToParent false returns the new hierarchy unattached, and no
        // parent supplies layout params for its top view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_business_detect, null, false, obj);
    }
}
