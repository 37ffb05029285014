/*
 * Gives typed access to the two views of the online-service redirect layout and the static ways to
 * obtain such a binding. Each inflate variant without a component argument fetches the default
 * component from DataBindingUtil. It then delegates to the matching deprecated overload, which
 * inflates the layout resource through inflateInternal. bind wraps a view that was already
 * inflated from this layout, again using the default component unless one is given. The views
 * reach the two public fields only through the protected constructor, which subclasses call after
 * locating them.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public abstract class ViewBookingOnlineServiceRedirectBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final AppCompatTextView join;

    /**
     * _localFieldCount tells ViewDataBinding how many observed fields to track;
     * ViewBookingOnlineServiceRedirectBindingImpl passes 0.
     */
    protected ViewBookingOnlineServiceRedirectBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout content, AppCompatTextView join) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.join = join;
    }

    @NonNull
    public static ViewBookingOnlineServiceRedirectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters, and a null root gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewBookingOnlineServiceRedirectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewBookingOnlineServiceRedirectBinding>inflateInternal(inflater, R.layout.view_booking_online_service_redirect, root, attachToRoot, component);
    }

    @NonNull
    public static ViewBookingOnlineServiceRedirectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewBookingOnlineServiceRedirectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false mean the new view is neither attached nor given parent layout
        // parameters.
        return ViewDataBinding.<ViewBookingOnlineServiceRedirectBinding>inflateInternal(inflater, R.layout.view_booking_online_service_redirect, null, false, component);
    }

    public static ViewBookingOnlineServiceRedirectBinding bind(@NonNull View view) {
        // Uses the same default component as the inflate methods, so bindings made either way are
        // built alike.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewBookingOnlineServiceRedirectBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ViewBookingOnlineServiceRedirectBinding)bind(component, view, R.layout.view_booking_online_service_redirect);
    }
}
