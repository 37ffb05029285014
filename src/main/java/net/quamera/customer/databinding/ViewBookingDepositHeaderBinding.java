/*
 * Gives typed access to the four text views of the view_booking_deposit_header layout, which show
 * a business name and address plus a date and a time. The inflate overloads reach
 * ViewDataBinding.inflateInternal with this layout id, differing only in parent, attach flag and
 * component. bind wraps a tree that is already inflated. The implementing subclass supplies the
 * views to the protected constructor.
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
 * Binding for R.layout.view_booking_deposit_header: each field is the view of that id in the layout.
 */
public abstract class ViewBookingDepositHeaderBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView bookingDepositBusinessAddress;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView bookingDepositBusinessName;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView bookingDepositDate;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView bookingDepositTime;

    /**
     * All four parameters are text views, so order is the only guard. Passing the date's slot
     * where the address belongs would compile, cast and put text in the wrong view. The subclass
     * must keep its slot order matched to this parameter order.
     */
    protected ViewBookingDepositHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView bookingDepositBusinessAddress
            , androidx.appcompat.widget.AppCompatTextView bookingDepositBusinessName
            , androidx.appcompat.widget.AppCompatTextView bookingDepositDate
            , androidx.appcompat.widget.AppCompatTextView bookingDepositTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookingDepositBusinessAddress = bookingDepositBusinessAddress;
        this.bookingDepositBusinessName = bookingDepositBusinessName;
        this.bookingDepositDate = bookingDepositDate;
        this.bookingDepositTime = bookingDepositTime;
    }

    @NonNull
    public static ViewBookingDepositHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With a false attachToRoot, the caller attaches the root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewBookingDepositHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.view_booking_deposit_header and returns the binding
        // found on the new root.
        return ViewDataBinding.<ViewBookingDepositHeaderBinding>inflateInternal(inflater, R.layout.view_booking_deposit_header, root, attachToRoot, component);
    }

    @NonNull
    public static ViewBookingDepositHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no layout parameters are applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewBookingDepositHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attach leave the new tree unparented.
        return ViewDataBinding.<ViewBookingDepositHeaderBinding>inflateInternal(inflater, R.layout.view_booking_deposit_header, null, false, component);
    }

    public static ViewBookingDepositHeaderBinding bind(@NonNull View view) {
        // Wraps an existing tree instead of inflating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewBookingDepositHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding is looked up by the layout id view_booking_deposit_header, and the cast
        // assumes the view came from it.
        return (ViewBookingDepositHeaderBinding)bind(component, view, R.layout.view_booking_deposit_header);
    }
}
