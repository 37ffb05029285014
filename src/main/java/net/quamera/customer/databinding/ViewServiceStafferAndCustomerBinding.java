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
 * Binding for R.layout.view_service_staffer_and_customer: each field is the view of that id in the layout.
 */
public abstract class ViewServiceStafferAndCustomerBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView stafferOrCustomerChange;

    protected ViewServiceStafferAndCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView stafferOrCustomerChange
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stafferOrCustomerChange = stafferOrCustomerChange;
    }

    @NonNull
    public static ViewServiceStafferAndCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewServiceStafferAndCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewServiceStafferAndCustomerBinding>inflateInternal(inflater, R.layout.view_service_staffer_and_customer, root, attachToRoot, component);
    }

    @NonNull
    public static ViewServiceStafferAndCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewServiceStafferAndCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewServiceStafferAndCustomerBinding>inflateInternal(inflater, R.layout.view_service_staffer_and_customer, null, false, component);
    }

    public static ViewServiceStafferAndCustomerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewServiceStafferAndCustomerBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewServiceStafferAndCustomerBinding)bind(component, view, R.layout.view_service_staffer_and_customer);
    }
}
