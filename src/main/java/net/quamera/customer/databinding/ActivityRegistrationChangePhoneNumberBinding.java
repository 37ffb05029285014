/*
 * Gives typed access to the five views of the activity_registration_change_phone_number layout:
 * header, hint, phone, save and title. Static factories build bindings either by inflating
 * R.layout.activity_registration_change_phone_number or by wrapping a view already inflated from
 * it. Each factory ends in ViewDataBinding.inflateInternal or bind with that layout id. The
 * overloads without a component argument only add DataBindingUtil.getDefaultComponent() and
 * delegate.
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
 * Binding for R.layout.activity_registration_change_phone_number: each field is the view of that id in the layout.
 */
public abstract class ActivityRegistrationChangePhoneNumberBinding extends ViewDataBinding {

    @NonNull
    public final net.quamera.customer.views.header.TextHeaderView header;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView hint;

    @NonNull
    public final net.quamera.customer.views.InputWithLabelAndImageView phone;

    @NonNull
    public final net.quamera.customer.views.ActionButton save;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;

    /**
     * Views arrive already cast, in name order from header to title; the final fields keep them
     * for the binding's life.
     */
    protected ActivityRegistrationChangePhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount
            , net.quamera.customer.views.header.TextHeaderView header
            , androidx.appcompat.widget.AppCompatTextView hint
            , net.quamera.customer.views.InputWithLabelAndImageView phone
            , net.quamera.customer.views.ActionButton save
            , androidx.appcompat.widget.AppCompatTextView title
    ) {
        // _localFieldCount sets how many observable fields ViewDataBinding tracks for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.hint = hint;
        this.phone = phone;
        this.save = save;
        this.title = title;
    }

    @NonNull
    public static ActivityRegistrationChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot false means root only provides layout parameters; the view is returned
        // unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegistrationChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is typed Object and handed to inflateInternal unchanged; all three
        // overloads here that take a component are marked deprecated.
        return ViewDataBinding.<ActivityRegistrationChangePhoneNumberBinding>inflateInternal(inflater, R.layout.activity_registration_change_phone_number, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRegistrationChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegistrationChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root gets no parent layout parameters and the caller
        // must attach it.
        return ViewDataBinding.<ActivityRegistrationChangePhoneNumberBinding>inflateInternal(inflater, R.layout.activity_registration_change_phone_number, null, false, component);
    }

    public static ActivityRegistrationChangePhoneNumberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRegistrationChangePhoneNumberBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from this layout.
        return (ActivityRegistrationChangePhoneNumberBinding)bind(component, view, R.layout.activity_registration_change_phone_number);
    }
}
