/*
 * Declares typed references to the views of the activity_user_booking layout: the action buttons,
 * the header, the disclaimer text, the recycler and the button container. It also provides static
 * factories that create a binding for that layout. Each field is final and set once by the
 * protected constructor, which a subclass calls with views taken from the inflated layout. The
 * bind forms wrap an existing view and the inflate forms inflate the layout first; every factory
 * ends in ViewDataBinding.bind or inflateInternal with R.layout.activity_user_booking.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;
import net.quamera.customer.views.header.TextHeaderView;

public abstract class ActivityUserBookingBinding extends ViewDataBinding {

    @NonNull
    public final ActionButton accept;

    @NonNull
    public final ActionButton acceptLarge;

    @NonNull
    public final ActionButton bookAgain;

    @NonNull
    public final ActionButton quameraPay;

    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final ActionButton cancel;

    @NonNull
    public final ActionButton change;

    @NonNull
    public final TextHeaderView header;

    @NonNull
    public final AppCompatTextView nspDisclaimer;

    @NonNull
    public final ActionButton payToConfirm;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final ActionButton reviewButton;

    /**
     * Arguments are taken in field order, so a subclass must pass each view in the matching
     * position. Swapping two ActionButton arguments would still compile but would wire the wrong
     * buttons. _localFieldCount is handed to ViewDataBinding unchanged.
     */
    protected ActivityUserBookingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ActionButton accept, ActionButton acceptLarge, ActionButton bookAgain,
            ActionButton quameraPay, LinearLayout buttonsLayout, ActionButton cancel,
            ActionButton change, TextHeaderView header, AppCompatTextView nspDisclaimer,
            ActionButton payToConfirm, RecyclerView recycler, ActionButton reviewButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accept = accept;
        this.acceptLarge = acceptLarge;
        this.bookAgain = bookAgain;
        this.quameraPay = quameraPay;
        this.buttonsLayout = buttonsLayout;
        this.cancel = cancel;
        this.change = change;
        this.header = header;
        this.nspDisclaimer = nspDisclaimer;
        this.payToConfirm = payToConfirm;
        this.recycler = recycler;
        this.reviewButton = reviewButton;
    }

    /**
     * Uses the component returned by DataBindingUtil.getDefaultComponent(). The deprecated overload below lets the caller supply
     * one.
     */
    public static ActivityUserBookingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUserBookingBinding bind(@NonNull View view, Object component) {
        // The cast relies on ViewDataBinding.bind returning the binding for
        // R.layout.activity_user_booking, so the view passed in is expected to be that layout's
        // root.
        return (ActivityUserBookingBinding)bind(component, view, R.layout.activity_user_booking);
    }

    @NonNull
    public static ActivityUserBookingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the deprecated two-argument form, which inflates with no parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserBookingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the component taken from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUserBookingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return (ActivityUserBookingBinding)inflateInternal(inflater, R.layout.activity_user_booking, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityUserBookingBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // With no parent, the returned root has no parent layout parameters, and the caller must
        // add it to a view hierarchy or set it as content.
        return (ActivityUserBookingBinding)inflateInternal(inflater, R.layout.activity_user_booking, (ViewGroup)null, false, component);
    }
}
