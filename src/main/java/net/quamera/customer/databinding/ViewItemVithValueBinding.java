/*
 * Base binding for the view_item_vith_value layout, holding a label text view and a value text
 * view. The inflate overloads create the layout, and the bind methods wrap an existing root view.
 * The overloads without a component supply the default DataBindingUtil component and forward to
 * the deprecated ones, which pass R.layout.view_item_vith_value to inflateInternal or
 * ViewDataBinding.bind.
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
 * Binding for R.layout.view_item_vith_value: each field is the view of that id in the layout.
 */
public abstract class ViewItemVithValueBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView label;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView value;

    /**
     * Subclasses pass in views they have already found. The fields are final, so each one keeps
     * the same view for the binding's lifetime.
     */
    protected ViewItemVithValueBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView label
            , androidx.appcompat.widget.AppCompatTextView value
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.value = value;
    }

    @NonNull
    public static ViewItemVithValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewItemVithValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, LayoutInflater uses root only for layout parameters and does
        // not add the inflated view to it.
        return ViewDataBinding.<ViewItemVithValueBinding>inflateInternal(inflater, R.layout.view_item_vith_value, root, attachToRoot, component);
    }

    @NonNull
    public static ViewItemVithValueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewItemVithValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent or attachment, so the view has no container layout parameters.
        return ViewDataBinding.<ViewItemVithValueBinding>inflateInternal(inflater, R.layout.view_item_vith_value, null, false, component);
    }

    public static ViewItemVithValueBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewItemVithValueBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the view to be the root of R.layout.view_item_vith_value.
        return (ViewItemVithValueBinding)bind(component, view, R.layout.view_item_vith_value);
    }
}
