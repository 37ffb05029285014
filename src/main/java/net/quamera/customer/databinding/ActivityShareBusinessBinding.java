/*
 * Gives typed access to the nine views of the share-business screen: a header, a contractor view,
 * an email input and six text views for the share targets. It also creates bindings for
 * R.layout.activity_share_business. inflate builds a new tree and bind wraps an existing one. Each
 * path reaches a concrete subclass that resolves the views and hands them to the protected
 * constructor. Calls without a component forward with DataBindingUtil.getDefaultComponent(). Click
 * handling and content are not set here and must be wired by the screen's own code.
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
 * Binding for R.layout.activity_share_business: each field is the view of that id in the layout.
 */
public abstract class ActivityShareBusinessBinding extends ViewDataBinding {

    @NonNull
    public final net.quamera.customer.views.ContractorView business;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView copy;

    /**
     * An input view, not one of the share text views, so code that loops over the share targets
     * must treat it separately.
     */
    @NonNull
    public final net.quamera.customer.views.InputWithLabelAndImageView email;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView facebook;

    @NonNull
    public final net.quamera.customer.views.header.TextHeaderView header;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView messenger;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView sms;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView twitter;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView whatsapp;

    /**
     * Arguments follow the alphabetical order of the fields. Six of them are AppCompatTextView, so
     * swapping two, such as sms and twitter, would still compile but wire the wrong views.
     */
    protected ActivityShareBusinessBinding(Object _bindingComponent, View _root, int _localFieldCount
            , net.quamera.customer.views.ContractorView business
            , androidx.appcompat.widget.AppCompatTextView copy
            , net.quamera.customer.views.InputWithLabelAndImageView email
            , androidx.appcompat.widget.AppCompatTextView facebook
            , net.quamera.customer.views.header.TextHeaderView header
            , androidx.appcompat.widget.AppCompatTextView messenger
            , androidx.appcompat.widget.AppCompatTextView sms
            , androidx.appcompat.widget.AppCompatTextView twitter
            , androidx.appcompat.widget.AppCompatTextView whatsapp
    ) {
        // _localFieldCount sizes the parent's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.business = business;
        this.copy = copy;
        this.email = email;
        this.facebook = facebook;
        this.header = header;
        this.messenger = messenger;
        this.sms = sms;
        this.twitter = twitter;
        this.whatsapp = whatsapp;
    }

    @NonNull
    public static ActivityShareBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only provides layout parameters, and the caller adds the
        // returned root view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityShareBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component must be null or a DataBindingComponent, otherwise the library throws
        // IllegalArgumentException.
        return ViewDataBinding.<ActivityShareBusinessBinding>inflateInternal(inflater, R.layout.activity_share_business, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityShareBusinessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the tree is detached and has no parent layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityShareBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityShareBusinessBinding>inflateInternal(inflater, R.layout.activity_share_business, null, false, component);
    }

    public static ActivityShareBusinessBinding bind(@NonNull View view) {
        // The view must be the root of a tree inflated from activity_share_business.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShareBusinessBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because this layout id leads the lookup to this layout's concrete
        // subclass.
        return (ActivityShareBusinessBinding)bind(component, view, R.layout.activity_share_business);
    }
}
