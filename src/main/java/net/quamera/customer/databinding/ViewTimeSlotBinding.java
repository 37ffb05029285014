/*
 * Gives typed access to the view_time_slot layout through four final fields set once at
 * construction: the root RelativeLayout, the time slot text, the discount LinearLayout and its
 * info text. No bindable variable is declared, so this handle only exposes views. Each static
 * inflate or bind overload ends in ViewDataBinding's inflateInternal or bind with this layout's
 * id, and the default component is used when none is given.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public abstract class ViewTimeSlotBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView discountInfo;

    @NonNull
    public final LinearLayout discountLayout;

    @NonNull
    public final AppCompatTextView timeSlot;

    @NonNull
    public final RelativeLayout timeSlotLayout;

    /**
     * discountInfo and timeSlot are both AppCompatTextView, so passing them in swapped order still
     * compiles but wires each field to the other view.
     */
    protected ViewTimeSlotBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView discountInfo, LinearLayout discountLayout,
            AppCompatTextView timeSlot,
            RelativeLayout timeSlotLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.discountInfo = discountInfo;
        this.discountLayout = discountLayout;
        this.timeSlot = timeSlot;
        this.timeSlotLayout = timeSlotLayout;
    }

    @NonNull
    public static ViewTimeSlotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTimeSlotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewTimeSlotBinding>inflateInternal(inflater, R.layout.view_time_slot, root, attachToRoot, component);
    }

    @NonNull
    public static ViewTimeSlotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTimeSlotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attach set to false returns a detached root, so its layout parameters
        // are not resolved against any parent.
        return ViewDataBinding.<ViewTimeSlotBinding>inflateInternal(inflater, R.layout.view_time_slot, null, false, component);
    }

    public static ViewTimeSlotBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewTimeSlotBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewTimeSlotBinding)bind(component, view, R.layout.view_time_slot);
    }
}
