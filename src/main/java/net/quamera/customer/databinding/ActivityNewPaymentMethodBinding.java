/*
 * Typed holder for the eight id views of R.layout.activity_new_payment_method: five
 * InputWithLabelAndImageView inputs, a help image, a TextHeaderView and an ActionButton. The
 * inflate factories create a new tree from that layout, and the bind factories wrap an existing
 * one. Forms without a component pass DataBindingUtil.getDefaultComponent() to their deprecated
 * twins, which reach ViewDataBinding. A subclass fills the final fields once through the protected
 * constructor.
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
 * Binding for R.layout.activity_new_payment_method: each field is the view of that id in the layout.
 */
public abstract class ActivityNewPaymentMethodBinding extends ViewDataBinding {

    @NonNull
    public final net.quamera.customer.views.InputWithLabelAndImageView cardNumber;

    @NonNull
    public final net.quamera.customer.views.InputWithLabelAndImageView cvc;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView cvcHelp;

    @NonNull
    public final net.quamera.customer.views.InputWithLabelAndImageView expireDate;

    @NonNull
    public final net.quamera.customer.views.header.TextHeaderView header;

    @NonNull
    public final net.quamera.customer.views.InputWithLabelAndImageView name;

    @NonNull
    public final net.quamera.customer.views.ActionButton save;

    @NonNull
    public final net.quamera.customer.views.InputWithLabelAndImageView zipCode;

    /**
     * Views are taken by position in alphabetical order. cardNumber, cvc, expireDate, name and
     * zipCode share one type, so swapping any two of them still compiles but leaves each field
     * pointing at another input. _localFieldCount goes to the base class as the number of
     * observable fields.
     */
    protected ActivityNewPaymentMethodBinding(Object _bindingComponent, View _root, int _localFieldCount
            , net.quamera.customer.views.InputWithLabelAndImageView cardNumber
            , net.quamera.customer.views.InputWithLabelAndImageView cvc
            , androidx.appcompat.widget.AppCompatImageView cvcHelp
            , net.quamera.customer.views.InputWithLabelAndImageView expireDate
            , net.quamera.customer.views.header.TextHeaderView header
            , net.quamera.customer.views.InputWithLabelAndImageView name
            , net.quamera.customer.views.ActionButton save
            , net.quamera.customer.views.InputWithLabelAndImageView zipCode
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardNumber = cardNumber;
        this.cvc = cvc;
        this.cvcHelp = cvcHelp;
        this.expireDate = expireDate;
        this.header = header;
        this.name = name;
        this.save = save;
        this.zipCode = zipCode;
    }

    @NonNull
    public static ActivityNewPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent may return null when no default was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNewPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and casts the result to this type. A non-null root
        // acts as parent for the root's layout_ attributes, and attachToRoot decides whether the
        // inflated tree is added to it.
        return ViewDataBinding.<ActivityNewPaymentMethodBinding>inflateInternal(inflater, R.layout.activity_new_payment_method, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNewPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout root's layout_ attributes are not turned into LayoutParams
        // yet.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNewPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false.
        return ViewDataBinding.<ActivityNewPaymentMethodBinding>inflateInternal(inflater, R.layout.activity_new_payment_method, null, false, component);
    }

    public static ActivityNewPaymentMethodBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNewPaymentMethodBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding ViewDataBinding builds, and the cast expects it to be
        // this type.
        return (ActivityNewPaymentMethodBinding)bind(component, view, R.layout.activity_new_payment_method);
    }
}
