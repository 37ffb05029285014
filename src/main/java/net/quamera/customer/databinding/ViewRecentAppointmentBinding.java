/*
 * Exposes the button, service and staffer views of R.layout.view_recent_appointment and provides
 * static ways to obtain a binding for the layout. The inflate overloads call
 * ViewDataBinding.inflateInternal with this layout id, either directly or by forwarding with
 * DataBindingUtil's default component. The bind methods attach a binding to a view already
 * inflated from the layout. ViewRecentAppointmentBindingImpl passes the located views to the
 * protected constructor, which stores them in final fields.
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
 * Binding for R.layout.view_recent_appointment: each field is the view of that id in the layout.
 */
public abstract class ViewRecentAppointmentBinding extends ViewDataBinding {

    /**
     * This field is an ActionButton rather than a text view, so callers get that type without
     * casting.
     */
    @NonNull
    public final net.quamera.customer.views.ActionButton button;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView service;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView staffer;

    protected ViewRecentAppointmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , net.quamera.customer.views.ActionButton button
            , androidx.appcompat.widget.AppCompatTextView service
            , androidx.appcompat.widget.AppCompatTextView staffer
    ) {
        // The superclass constructor is called first. The three fields are then assigned once.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.service = service;
        this.staffer = staffer;
    }

    /**
     * Forwards with the default component. root supplies layout parameters, and it becomes the
     * parent only if attachToRoot is true.
     */
    @NonNull
    public static ViewRecentAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewRecentAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id here decides which layout inflateInternal inflates and binds.
        return ViewDataBinding.<ViewRecentAppointmentBinding>inflateInternal(inflater, R.layout.view_recent_appointment, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent container.
     */
    @NonNull
    public static ViewRecentAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewRecentAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null and false, so the caller must add the returned root view to a parent.
        return ViewDataBinding.<ViewRecentAppointmentBinding>inflateInternal(inflater, R.layout.view_recent_appointment, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static ViewRecentAppointmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewRecentAppointmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the returned ViewDataBinding to this class.
        return (ViewRecentAppointmentBinding)bind(component, view, R.layout.view_recent_appointment);
    }
}
