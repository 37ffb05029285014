/*
 * Holds the five views of the staffer-and-customer layout in public final fields and provides the
 * static inflate and bind factories for that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call inflateInternal or bind
 * with R.layout.activity_staffer_and_customer. The protected constructor is the only place the
 * fields are set, so a subclass must have found every view before calling it.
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
 * Binding for R.layout.activity_staffer_and_customer: each field is the view of that id in the layout.
 */
public abstract class ActivityStafferAndCustomerBinding extends ViewDataBinding {

    @NonNull
    public final net.quamera.customer.views.ActionButton button;

    /**
     * Shares its type with stafferItem; only the layout id separates the two.
     */
    @NonNull
    public final net.quamera.customer.views.booking.StafferAndCustomerItemView customerItem;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView extraCustomerText;

    @NonNull
    public final net.quamera.customer.views.header.SimpleTextHeaderView header;

    @NonNull
    public final net.quamera.customer.views.booking.StafferAndCustomerItemView stafferItem;

    /**
     * The parameters follow the field order. Because customerItem and stafferItem share a type,
     * swapping them at a call site would still compile but would bind each field to the other
     * view.
     */
    protected ActivityStafferAndCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , net.quamera.customer.views.ActionButton button
            , net.quamera.customer.views.booking.StafferAndCustomerItemView customerItem
            , androidx.appcompat.widget.AppCompatTextView extraCustomerText
            , net.quamera.customer.views.header.SimpleTextHeaderView header
            , net.quamera.customer.views.booking.StafferAndCustomerItemView stafferItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.customerItem = customerItem;
        this.extraCustomerText = extraCustomerText;
        this.header = header;
        this.stafferItem = stafferItem;
    }

    @NonNull
    public static ActivityStafferAndCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStafferAndCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root is used as the parent when attachToRoot is true; otherwise it only supplies layout
        // parameters and may be null.
        return ViewDataBinding.<ActivityStafferAndCustomerBinding>inflateInternal(inflater, R.layout.activity_staffer_and_customer, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStafferAndCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStafferAndCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above, with no parent and no attachment.
        return ViewDataBinding.<ActivityStafferAndCustomerBinding>inflateInternal(inflater, R.layout.activity_staffer_and_customer, null, false, component);
    }

    public static ActivityStafferAndCustomerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStafferAndCustomerBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the binding found or built for this layout id to this type.
        return (ActivityStafferAndCustomerBinding)bind(component, view, R.layout.activity_staffer_and_customer);
    }
}
