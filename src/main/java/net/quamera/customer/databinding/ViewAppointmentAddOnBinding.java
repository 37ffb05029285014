/*
 * Declares the header, name and price text views of the view_appointment_add_on layout, along with
 * static factories that build a binding for it. Each factory ends in ViewDataBinding.bind or
 * inflateInternal with that layout id.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public abstract class ViewAppointmentAddOnBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView header;

    @NonNull
    public final AppCompatTextView name;

    @NonNull
    public final AppCompatTextView price;

    /**
     * A subclass passes the three views in parameter order. header, name and price share one type,
     * so a wrong order would still compile.
     */
    protected ViewAppointmentAddOnBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView header, AppCompatTextView name, AppCompatTextView price) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.name = name;
        this.price = price;
    }

    /**
     * Uses the component returned by DataBindingUtil.getDefaultComponent().
     */
    public static ViewAppointmentAddOnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewAppointmentAddOnBinding bind(@NonNull View view, Object component) {
        // The cast relies on ViewDataBinding.bind returning a view_appointment_add_on binding for
        // this view.
        return (ViewAppointmentAddOnBinding)bind(component, view, R.layout.view_appointment_add_on);
    }

    @NonNull
    public static ViewAppointmentAddOnBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the deprecated two-argument form, which inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewAppointmentAddOnBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Same as the four-argument form, with the component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewAppointmentAddOnBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // attachToRoot true adds the inflated layout to root; false only uses root for layout
        // parameters.
        return (ViewAppointmentAddOnBinding)inflateInternal(inflater, R.layout.view_appointment_add_on, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewAppointmentAddOnBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // With no parent and no attachment, the caller must add the returned root to its
        // container.
        return (ViewAppointmentAddOnBinding)inflateInternal(inflater, R.layout.view_appointment_add_on, (ViewGroup)null, false, component);
    }
}
