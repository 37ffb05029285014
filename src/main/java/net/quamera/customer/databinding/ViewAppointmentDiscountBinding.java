package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.g_2;
import androidx.databinding.p_2;

import net.quamera.customer.R;

/**
 * Holds the single discount text view of view_appointment_discount.
 */
public abstract class ViewAppointmentDiscountBinding extends p_2 {

    @NonNull
    public final AppCompatTextView discount;

    /**
     * _localFieldCount is passed to the superclass unchanged.
     */
    protected ViewAppointmentDiscountBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatTextView discount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.discount = discount;
    }

    /**
     * Uses the component returned by g_2.e(). The deprecated overload takes one explicitly.
     */
    public static ViewAppointmentDiscountBinding bind(@NonNull View view) {
        return bind(view, g_2.e());
    }

    @Deprecated
    public static ViewAppointmentDiscountBinding bind(@NonNull View view, Object component) {
        return (ViewAppointmentDiscountBinding)bind(component, view, R.layout.view_appointment_discount);
    }

    @NonNull
    public static ViewAppointmentDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        // Ends up inflating with no parent and attachToRoot false, so the caller attaches the
        // returned root.
        return inflate(inflater, g_2.e());
    }

    @NonNull
    public static ViewAppointmentDiscountBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the component from g_2.e().
        return inflate(inflater, root, attachToRoot, g_2.e());
    }

    @Deprecated
    @NonNull
    public static ViewAppointmentDiscountBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return (ViewAppointmentDiscountBinding)inflateInternal(inflater, R.layout.view_appointment_discount, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewAppointmentDiscountBinding inflate(@NonNull LayoutInflater inflater,
            Object component) {
        return (ViewAppointmentDiscountBinding)inflateInternal(inflater, R.layout.view_appointment_discount, (ViewGroup)null, false, component);
    }
}
