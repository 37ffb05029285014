/*
 * Base binding for the services layout, holding its single services text view. The three-argument
 * and one-argument inflate overloads pass the default DataBindingUtil component to the deprecated
 * overloads. Those overloads call inflateInternal with R.layout.view_gift_card_services, and the
 * bind methods cast the binding that ViewDataBinding.bind finds or creates for a view.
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
 * Binding for R.layout.view_gift_card_services: each field is the view of that id in the layout.
 */
public abstract class ViewGiftCardServicesBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView services;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the implementation passes 0.
     */
    protected ViewGiftCardServicesBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView services
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.services = services;
    }

    @NonNull
    public static ViewGiftCardServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewGiftCardServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether LayoutInflater adds the inflated view to root or only uses
        // root for layout parameters.
        return ViewDataBinding.<ViewGiftCardServicesBinding>inflateInternal(inflater, R.layout.view_gift_card_services, root, attachToRoot, component);
    }

    @NonNull
    public static ViewGiftCardServicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewGiftCardServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and false for attaching, so the view stands alone and has no
        // container layout parameters.
        return ViewDataBinding.<ViewGiftCardServicesBinding>inflateInternal(inflater, R.layout.view_gift_card_services, null, false, component);
    }

    public static ViewGiftCardServicesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewGiftCardServicesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of R.layout.view_gift_card_services.
        return (ViewGiftCardServicesBinding)bind(component, view, R.layout.view_gift_card_services);
    }
}
