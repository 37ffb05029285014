/*
 * Declares the single discount text view of the view_appointment_discount layout. Its static
 * factories either wrap an existing view or inflate the layout into a binding, and every factory
 * ends in ViewDataBinding.bind or inflateInternal with R.layout.view_appointment_discount.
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

public abstract class ViewAppointmentDiscountBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView discount;

    /**
     * Sets the view once; the field is public and final, so callers read it directly but cannot
     * replace it.
     */
    protected ViewAppointmentDiscountBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatTextView discount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.discount = discount;
    }

    /**
     * Uses the component returned by DataBindingUtil.getDefaultComponent(). The deprecated overload takes one explicitly.
     */
    public static ViewAppointmentDiscountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewAppointmentDiscountBinding bind(@NonNull View view, Object component) {
        // The cast relies on ViewDataBinding.bind returning a view_appointment_discount binding
        // for this view.
        return (ViewAppointmentDiscountBinding)bind(component, view, R.layout.view_appointment_discount);
    }

    @NonNull
    public static ViewAppointmentDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the deprecated two-argument form, inflating with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewAppointmentDiscountBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewAppointmentDiscountBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot true adds the layout to root; false uses root only for layout parameters.
        return (ViewAppointmentDiscountBinding)inflateInternal(inflater, R.layout.view_appointment_discount, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewAppointmentDiscountBinding inflate(@NonNull LayoutInflater inflater,
            Object component) {
        // The returned root is not attached, so the caller must add it to a container.
        return (ViewAppointmentDiscountBinding)inflateInternal(inflater, R.layout.view_appointment_discount, (ViewGroup)null, false, component);
    }
}
