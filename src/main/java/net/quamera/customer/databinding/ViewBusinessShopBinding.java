/*
 * Declares the binding type for the view_business_shop layout, which exposes a single
 * ActionButton, goToShop, along with static factories. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.view_business_shop, and each bind overload ends in
 * ViewDataBinding.bind with the same layout id. Overloads that take no component fill it in from
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies the button through the
 * protected constructor.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;

public abstract class ViewBusinessShopBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor; the subclass passes the view it mapped into slot 1, so
     * this is never reassigned later.
     */
    public final ActionButton goToShop;

    protected ViewBusinessShopBinding(Object _bindingComponent, View _root, int _localFieldCount, ActionButton goToShop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goToShop = goToShop;
    }

    @NonNull
    public static ViewBusinessShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent) {
        // Only adds the default component, then defers to the four-argument overload, so both
        // paths inflate the same layout.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewBusinessShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ViewBusinessShopBinding>inflateInternal(inflater, R.layout.view_business_shop, root, attachToParent, component);
    }

    @NonNull
    public static ViewBusinessShopBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is returned detached and gets no layout params from
        // a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewBusinessShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ViewBusinessShopBinding>inflateInternal(inflater, R.layout.view_business_shop, null, false, component);
    }

    public static ViewBusinessShopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewBusinessShopBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to build for the view, and the
        // result is cast back to this abstract type.
        return (ViewBusinessShopBinding)bind(component, view, R.layout.view_business_shop);
    }
}
