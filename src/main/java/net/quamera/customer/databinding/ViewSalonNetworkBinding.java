/*
 * Wraps the salon network layout and exposes its recycler view as a typed field for callers that
 * attach an adapter or layout manager. Static factories either inflate R.layout.view_salon_network
 * or wrap a view already built from it. Both kinds go through ViewDataBinding, which creates the
 * concrete subclass that finds recyclerView. The deprecated overloads accept a component, while
 * the others pass DataBindingUtil's default and are otherwise equal.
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
 * Binding for R.layout.view_salon_network: each field is the view of that id in the layout.
 */
public abstract class ViewSalonNetworkBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * The concrete subclass supplies the located recycler view and passes zero observed fields.
     */
    protected ViewSalonNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ViewSalonNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root provides layout parameters in every case but receives the inflated tree only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewSalonNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewSalonNetworkBinding>inflateInternal(inflater, R.layout.view_salon_network, root, attachToRoot, component);
    }

    @NonNull
    public static ViewSalonNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewSalonNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root is detached and has no parent-derived layout
        // parameters.
        return ViewDataBinding.<ViewSalonNetworkBinding>inflateInternal(inflater, R.layout.view_salon_network, null, false, component);
    }

    public static ViewSalonNetworkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSalonNetworkBinding bind(@NonNull View view, @Nullable Object component) {
        // Succeeds only on a view inflated from this layout, since the result is cast to this
        // type.
        return (ViewSalonNetworkBinding)bind(component, view, R.layout.view_salon_network);
    }
}
