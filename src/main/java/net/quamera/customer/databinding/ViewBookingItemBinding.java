/*
 * Holds typed references to the nine views of the booking item layout, so callers reach them as
 * fields instead of looking each one up by id. A caller gets an instance from one of the static
 * inflate methods, which inflate R.layout.view_booking_item, or from bind, which wraps a view
 * already built from that layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, and those end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind.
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
 * Binding for R.layout.view_booking_item: each field is the view of that id in the layout.
 */
public abstract class ViewBookingItemBinding extends ViewDataBinding {

    /**
     * All view fields are final and set once by the constructor, so a binding keeps pointing at
     * the same view objects for its whole life.
     */
    @NonNull
    public final net.quamera.customer.views.ActionButton actionButton;

    @NonNull
    public final net.quamera.customer.views.PhotoWithTextView businessName;

    @NonNull
    public final net.quamera.customer.views.CalendarTileView calendarTile;

    @NonNull
    public final net.quamera.customer.views.PhotoWithTextView familyAndFriendsMember;

    /**
     * This is the view whose id is root; it is a separate member from getRoot(), which returns the
     * _root view given to the constructor.
     */
    @NonNull
    public final android.widget.LinearLayout root;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView serviceMore;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView serviceName;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView staffer;

    @NonNull
    public final net.quamera.customer.views.BookingStatusView status;

    protected ViewBookingItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , net.quamera.customer.views.ActionButton actionButton
            , net.quamera.customer.views.PhotoWithTextView businessName
            , net.quamera.customer.views.CalendarTileView calendarTile
            , net.quamera.customer.views.PhotoWithTextView familyAndFriendsMember
            , android.widget.LinearLayout root
            , androidx.appcompat.widget.AppCompatTextView serviceMore
            , androidx.appcompat.widget.AppCompatTextView serviceName
            , androidx.appcompat.widget.AppCompatTextView staffer
            , net.quamera.customer.views.BookingStatusView status
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.businessName = businessName;
        this.calendarTile = calendarTile;
        this.familyAndFriendsMember = familyAndFriendsMember;
        this.root = root;
        this.serviceMore = serviceMore;
        this.serviceName = serviceName;
        this.staffer = staffer;
        this.status = status;
    }

    @NonNull
    public static ViewBookingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters for the inflated view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewBookingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewBookingItemBinding>inflateInternal(inflater, R.layout.view_booking_item, root, attachToRoot, component);
    }

    @NonNull
    public static ViewBookingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewBookingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the result is not attached anywhere and its top view gets no
        // layout parameters from a parent.
        return ViewDataBinding.<ViewBookingItemBinding>inflateInternal(inflater, R.layout.view_booking_item, null, false, component);
    }

    public static ViewBookingItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewBookingItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns the general binding type and it is narrowed here; the lookup is
        // keyed by R.layout.view_booking_item, so the cast matches that layout's binding.
        return (ViewBookingItemBinding)bind(component, view, R.layout.view_booking_item);
    }
}
