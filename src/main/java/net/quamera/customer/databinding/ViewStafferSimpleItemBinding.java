/*
 * Gives typed access to the view_staffer_simple_item layout. It holds a divider view, the name
 * text and, as imageLayout, a whole nested ViewStafferImageBinding rather than a plain view.
 * Callers reach the image, its container and its tick through imageLayout's own fields. All
 * inflate overloads end in ViewDataBinding.inflateInternal, and all bind overloads in
 * ViewDataBinding.bind, with R.layout.view_staffer_simple_item. The subclass they return keeps the
 * nested binding's pending state and lifecycle owner in step with this one.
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
 * Binding for R.layout.view_staffer_simple_item: each field is the view of that id in the layout.
 */
public abstract class ViewStafferSimpleItemBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View divider;

    /**
     * A nested binding for the included image layout rather than a view; its root is a view inside
     * this item.
     */
    @NonNull
    public final net.quamera.customer.databinding.ViewStafferImageBinding imageLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView name;

    /**
     * Stores the divider, the nested image binding and the name. The subclass passes 1 as
     * _localFieldCount because it watches the nested binding for changes.
     */
    protected ViewStafferSimpleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.view.View divider
            , net.quamera.customer.databinding.ViewStafferImageBinding imageLayout
            , androidx.appcompat.widget.AppCompatTextView name
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.imageLayout = imageLayout;
        this.name = name;
    }

    /**
     * Uses the default component. attachToRoot chooses between adding the root to root and only
     * borrowing its layout parameters.
     */
    @NonNull
    public static ViewStafferSimpleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Explicit-component overload that the other three-argument form calls.
     */
    @NonNull
    @Deprecated
    public static ViewStafferSimpleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewStafferSimpleItemBinding>inflateInternal(inflater, R.layout.view_staffer_simple_item, root, attachToRoot, component);
    }

    /**
     * Inflates detached, with no parent.
     */
    @NonNull
    public static ViewStafferSimpleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewStafferSimpleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewStafferSimpleItemBinding>inflateInternal(inflater, R.layout.view_staffer_simple_item, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout.
     */
    public static ViewStafferSimpleItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The base bind returns a ViewDataBinding, so the result is cast.
     */
    @Deprecated
    public static ViewStafferSimpleItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewStafferSimpleItemBinding)bind(component, view, R.layout.view_staffer_simple_item);
    }
}
