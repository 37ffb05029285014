/*
 * Exposes the divider, flag and prefix views of R.layout.view_phone_with_prefix_input and provides
 * static ways to obtain a binding for that layout. Each inflate overload either calls
 * ViewDataBinding.inflateInternal with this layout id or forwards to an overload that does. When
 * no component is given, it supplies DataBindingUtil's default component. The bind methods wrap a
 * view that has already been inflated. The views reach the final fields through the protected
 * constructor, which ViewPhoneWithPrefixInputBindingImpl calls with views taken from its mapped
 * array.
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
 * Binding for R.layout.view_phone_with_prefix_input: each field is the view of that id in the layout.
 */
public abstract class ViewPhoneWithPrefixInputBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View divider;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView flag;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView prefix;

    protected ViewPhoneWithPrefixInputBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.view.View divider
            , androidx.appcompat.widget.AppCompatTextView flag
            , androidx.appcompat.widget.AppCompatTextView prefix
    ) {
        // The superclass constructor must run first. The view fields are then assigned once and,
        // being final, stay fixed for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.flag = flag;
        this.prefix = prefix;
    }

    /**
     * Forwards to the four-argument overload with the default component. root supplies layout
     * parameters, and when attachToRoot is true it also becomes the parent of the inflated view.
     */
    @NonNull
    public static ViewPhoneWithPrefixInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPhoneWithPrefixInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id passed here decides which layout inflateInternal inflates and binds.
        return ViewDataBinding.<ViewPhoneWithPrefixInputBinding>inflateInternal(inflater, R.layout.view_phone_with_prefix_input, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the new root is detached and receives no layout parameters from
     * a container.
     */
    @NonNull
    public static ViewPhoneWithPrefixInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPhoneWithPrefixInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null and false, so the caller must add the returned root view to a parent.
        return ViewDataBinding.<ViewPhoneWithPrefixInputBinding>inflateInternal(inflater, R.layout.view_phone_with_prefix_input, null, false, component);
    }

    /**
     * Use this for a view already inflated from this layout. It forwards with the default
     * component.
     */
    public static ViewPhoneWithPrefixInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPhoneWithPrefixInputBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the ViewDataBinding returned for this layout id to this class.
        return (ViewPhoneWithPrefixInputBinding)bind(component, view, R.layout.view_phone_with_prefix_input);
    }
}
