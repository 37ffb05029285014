/*
 * Gives typed access to the eight views of the registration layout and provides static factories
 * that inflate R.layout.activity_registration or wrap a view already inflated from it. The fields
 * are three InputWithLabelAndImageView views, a PasswordInputView, a ClickableSpanTextView, a
 * TextHeaderView and two AppCompatTextView fields. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The overloads without a component add
 * DataBindingUtil.getDefaultComponent() first.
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
 * Binding for R.layout.activity_registration: each field is the view of that id in the layout.
 */
public abstract class ActivityRegistrationBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView create;

    @NonNull
    public final net.quamera.customer.views.InputWithLabelAndImageView email;

    @NonNull
    public final net.quamera.customer.views.header.TextHeaderView header;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView message;

    @NonNull
    public final net.quamera.customer.views.InputWithLabelAndImageView name;

    @NonNull
    public final net.quamera.customer.views.PasswordInputView password;

    @NonNull
    public final net.quamera.customer.views.InputWithLabelAndImageView phone;

    @NonNull
    public final net.quamera.customer.views.ClickableSpanTextView terms;

    /**
     * The eight views come in name order, create to terms, and land in final fields;
     * ActivityRegistrationBindingImpl passes a _localFieldCount of 0, so nothing is observed.
     */
    protected ActivityRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView create
            , net.quamera.customer.views.InputWithLabelAndImageView email
            , net.quamera.customer.views.header.TextHeaderView header
            , androidx.appcompat.widget.AppCompatTextView message
            , net.quamera.customer.views.InputWithLabelAndImageView name
            , net.quamera.customer.views.PasswordInputView password
            , net.quamera.customer.views.InputWithLabelAndImageView phone
            , net.quamera.customer.views.ClickableSpanTextView terms
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.create = create;
        this.email = email;
        this.header = header;
        this.message = message;
        this.name = name;
        this.password = password;
        this.phone = phone;
        this.terms = terms;
    }

    @NonNull
    public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot false lets root supply layout parameters without adding the inflated view
        // to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is passed to inflateInternal as given; the annotation marks each overload
        // here that takes a component as deprecated.
        return ViewDataBinding.<ActivityRegistrationBinding>inflateInternal(inflater, R.layout.activity_registration, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent layout parameters; the caller adds the returned root
        // view.
        return ViewDataBinding.<ActivityRegistrationBinding>inflateInternal(inflater, R.layout.activity_registration, null, false, component);
    }

    public static ActivityRegistrationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRegistrationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from activity_registration.
        return (ActivityRegistrationBinding)bind(component, view, R.layout.activity_registration);
    }
}
