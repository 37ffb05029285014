/*
 * Exposes the two views of the share-referral layout as final fields and offers static factories
 * that either inflate that layout or attach to a view already inflated from it. Each factory
 * without a component argument passes DataBindingUtil.getDefaultComponent() to its deprecated
 * overload. That overload does the work through inflateInternal or bind, using
 * R.layout.activity_share_referral. A subclass that has already located the views sets the fields
 * once, through the protected constructor.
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
 * Binding for R.layout.activity_share_referral: each field is the view of that id in the layout.
 */
public abstract class ActivityShareReferralBinding extends ViewDataBinding {

    @NonNull
    public final net.quamera.customer.views.header.TextHeaderView header;

    @NonNull
    public final net.quamera.customer.views.ReferralView referral;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks;
     * ActivityShareReferralBindingImpl passes 0.
     */
    protected ActivityShareReferralBinding(Object _bindingComponent, View _root, int _localFieldCount
            , net.quamera.customer.views.header.TextHeaderView header
            , net.quamera.customer.views.ReferralView referral
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.referral = referral;
    }

    @NonNull
    public static ActivityShareReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityShareReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityShareReferralBinding>inflateInternal(inflater, R.layout.activity_share_referral, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityShareReferralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityShareReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the new view unattached, so the caller adds
        // getRoot() to its own hierarchy.
        return ViewDataBinding.<ActivityShareReferralBinding>inflateInternal(inflater, R.layout.activity_share_referral, null, false, component);
    }

    public static ActivityShareReferralBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShareReferralBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view inflated from this layout id and narrows it
        // to this type.
        return (ActivityShareReferralBinding)bind(component, view, R.layout.activity_share_referral);
    }
}
