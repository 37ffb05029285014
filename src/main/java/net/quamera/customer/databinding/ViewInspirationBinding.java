/*
 * Base binding for the inspiration layout, holding an InspirationExtrasView and an ImageView. The
 * inflate overloads create the layout, and the bind methods attach to a view that already exists.
 * The overloads without a component supply the default DataBindingUtil component and forward to
 * the deprecated ones, which pass R.layout.view_inspiration to inflateInternal or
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
 * Binding for R.layout.view_inspiration: each field is the view of that id in the layout.
 */
public abstract class ViewInspirationBinding extends ViewDataBinding {

    @NonNull
    public final net.quamera.customer.views.InspirationExtrasView extras;

    @NonNull
    public final android.widget.ImageView image;

    /**
     * The implementation passes slot 1 as extras and slot 2 as image; _localFieldCount goes
     * straight to ViewDataBinding.
     */
    protected ViewInspirationBinding(Object _bindingComponent, View _root, int _localFieldCount
            , net.quamera.customer.views.InspirationExtrasView extras
            , android.widget.ImageView image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.extras = extras;
        this.image = image;
    }

    @NonNull
    public static ViewInspirationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewInspirationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, LayoutInflater uses root only for layout parameters and does
        // not add the view to it.
        return ViewDataBinding.<ViewInspirationBinding>inflateInternal(inflater, R.layout.view_inspiration, root, attachToRoot, component);
    }

    @NonNull
    public static ViewInspirationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewInspirationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and no attachment mean the view is created without container layout
        // parameters.
        return ViewDataBinding.<ViewInspirationBinding>inflateInternal(inflater, R.layout.view_inspiration, null, false, component);
    }

    public static ViewInspirationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewInspirationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of R.layout.view_inspiration.
        return (ViewInspirationBinding)bind(component, view, R.layout.view_inspiration);
    }
}
