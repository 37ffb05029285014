/*
 * Exposes the image and text views of R.layout.view_photo_with_text and provides static ways to
 * obtain a binding for it. The inflate overloads without a component forward to ones that pass
 * DataBindingUtil's default component to ViewDataBinding.inflateInternal with this layout id. The
 * bind methods attach a binding to a view already inflated from the layout.
 * ViewPhotoWithTextBindingImpl supplies both views through the protected constructor, and they are
 * assigned once to final fields.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

/**
 * Binding for R.layout.view_photo_with_text: each field is the view of that id in the layout.
 */
public abstract class ViewPhotoWithTextBinding extends ViewDataBinding {

    /**
     * The image is a SimpleRoundImageView rather than a platform ImageView, so callers get that
     * type without casting.
     */
    @NonNull
    public final net.quamera.customer.views.SimpleRoundImageView image;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView text;

    protected ViewPhotoWithTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , net.quamera.customer.views.SimpleRoundImageView image
            , androidx.appcompat.widget.AppCompatTextView text
    ) {
        // This call runs before the fields are assigned, as Java requires of a superclass
        // constructor call.
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.text = text;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and the returned root view
     * is not added to it.
     */
    @NonNull
    public static ViewPhotoWithTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPhotoWithTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here or at the two-argument call below, both using
        // R.layout.view_photo_with_text.
        return ViewDataBinding.<ViewPhotoWithTextBinding>inflateInternal(inflater, R.layout.view_photo_with_text, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment.
     */
    @NonNull
    public static ViewPhotoWithTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPhotoWithTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the caller is responsible for placing the returned root
        // view.
        return ViewDataBinding.<ViewPhotoWithTextBinding>inflateInternal(inflater, R.layout.view_photo_with_text, null, false, component);
    }

    /**
     * Wraps an existing view, using the default component.
     */
    public static ViewPhotoWithTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPhotoWithTextBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the ViewDataBinding found for this layout id to this class.
        return (ViewPhotoWithTextBinding)bind(component, view, R.layout.view_photo_with_text);
    }
}
