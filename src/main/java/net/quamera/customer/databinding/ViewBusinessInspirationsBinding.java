/*
 * Binding for the business inspirations layout, exposing a recycler view and the layout shown when
 * it has nothing to show. The static inflate methods inflate R.layout.view_business_inspirations
 * through ViewDataBinding.inflateInternal; bind wraps a view tree already built from that layout.
 * Overloads without a component forward DataBindingUtil's default component to the deprecated
 * overloads.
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
 * Binding for R.layout.view_business_inspirations: each field is the view of that id in the layout.
 */
public abstract class ViewBusinessInspirationsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout emptyLayout;

    @NonNull
    public final net.quamera.customer.views.UpdateOnScrollRecyclerView recyclerView;

    protected ViewBusinessInspirationsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout emptyLayout
            , net.quamera.customer.views.UpdateOnScrollRecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ViewBusinessInspirationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is filled in; root may be null, and attachToRoot decides whether
        // the new view joins root or only uses its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewBusinessInspirationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewBusinessInspirationsBinding>inflateInternal(inflater, R.layout.view_business_inspirations, root, attachToRoot, component);
    }

    @NonNull
    public static ViewBusinessInspirationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewBusinessInspirationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // root is passed as null and attachToRoot as false, so the view is created detached.
        return ViewDataBinding.<ViewBusinessInspirationsBinding>inflateInternal(inflater, R.layout.view_business_inspirations, null, false, component);
    }

    public static ViewBusinessInspirationsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewBusinessInspirationsBinding bind(@NonNull View view, @Nullable Object component) {
        // The library picks the binding class by the layout id, and the cast narrows its general
        // return type to this one.
        return (ViewBusinessInspirationsBinding)bind(component, view, R.layout.view_business_inspirations);
    }
}
