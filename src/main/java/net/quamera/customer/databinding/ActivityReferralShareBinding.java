/*
 * Gives typed access to the nine views of the referral sharing layout: header, referral, email and
 * six AppCompatTextView fields, copy, facebook, messenger, sms, twitter and whatsapp. Static
 * factories either inflate R.layout.activity_referral_share or wrap a view already inflated from
 * it. The overloads without a component argument only add DataBindingUtil.getDefaultComponent()
 * before forwarding. ActivityReferralShareBindingImpl passes the views in through the protected
 * constructor, and the final fields never change after that.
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
 * Binding for R.layout.activity_referral_share: each field is the view of that id in the layout.
 */
public abstract class ActivityReferralShareBinding extends ViewDataBinding {

    /**
     * copy and the other five AppCompatTextView fields are plain text views; only email, header
     * and referral use classes from net.quamera.customer.views.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView copy;

    @NonNull
    public final net.quamera.customer.views.InputWithLabelAndImageView email;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView facebook;

    @NonNull
    public final net.quamera.customer.views.header.TextHeaderView header;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView messenger;

    @NonNull
    public final net.quamera.customer.views.ReferralView referral;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView sms;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView twitter;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView whatsapp;

    /**
     * Parameters are in alphabetical order of field name; the subclass maps each one to its slot
     * in the bindings array, which uses a different order.
     */
    protected ActivityReferralShareBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView copy
            , net.quamera.customer.views.InputWithLabelAndImageView email
            , androidx.appcompat.widget.AppCompatTextView facebook
            , net.quamera.customer.views.header.TextHeaderView header
            , androidx.appcompat.widget.AppCompatTextView messenger
            , net.quamera.customer.views.ReferralView referral
            , androidx.appcompat.widget.AppCompatTextView sms
            , androidx.appcompat.widget.AppCompatTextView twitter
            , androidx.appcompat.widget.AppCompatTextView whatsapp
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.copy = copy;
        this.email = email;
        this.facebook = facebook;
        this.header = header;
        this.messenger = messenger;
        this.referral = referral;
        this.sms = sms;
        this.twitter = twitter;
        this.whatsapp = whatsapp;
    }

    @NonNull
    public static ActivityReferralShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters; the returned root view is
        // not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReferralShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityReferralShareBinding>inflateInternal(inflater, R.layout.activity_referral_share, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityReferralShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReferralShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root has no parent layout parameters and is not
        // attached anywhere.
        return ViewDataBinding.<ActivityReferralShareBinding>inflateInternal(inflater, R.layout.activity_referral_share, null, false, component);
    }

    public static ActivityReferralShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityReferralShareBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from activity_referral_share.
        return (ActivityReferralShareBinding)bind(component, view, R.layout.activity_referral_share);
    }
}
