/*
 * Holds typed references to the back button, map and business details views of the
 * activity_business_map layout, set once through the protected constructor and read directly by
 * callers. Every static factory ends in one of two base-class calls, bind for an existing view or
 * inflateInternal for a new one, both keyed by R.layout.activity_business_map and cast to this
 * type. The overloads without a component argument pass DataBindingUtil.getDefaultComponent(),
 * which stays null unless a default was registered.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.quamera.customer.R;
import net.quamera.customer.views.BusinessDetailsView;

public abstract class ActivityBusinessMapBinding extends ViewDataBinding {

    @NonNull
    public final FloatingActionButton back;

    @NonNull
    public final MapView bookingMap;

    @NonNull
    public final BusinessDetailsView businessDetails;

    /**
     * Parameters arrive in alphabetical order of field name; _localFieldCount goes straight to the
     * base class, which sizes its observed-field tracking by it.
     */
    protected ActivityBusinessMapBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton back, MapView bookingMap, BusinessDetailsView businessDetails) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.bookingMap = bookingMap;
        this.businessDetails = businessDetails;
    }

    /**
     * Reuses the binding already attached to this view if there is one, otherwise binds it anew.
     */
    public static ActivityBusinessMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBusinessMapBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBusinessMapBinding bind(@NonNull View view, Object component) {
        return (ActivityBusinessMapBinding)bind(component, view, R.layout.activity_business_map);
    }

    @Deprecated
    @NonNull
    public static ActivityBusinessMapBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityBusinessMapBinding)inflateInternal(inflater, R.layout.activity_business_map, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBusinessMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBusinessMapBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return (ActivityBusinessMapBinding)inflateInternal(inflater, R.layout.activity_business_map, null, false, component);
    }
}
