/*
 * Declares fourteen public final view fields for the activity_time_slots layout, along with the
 * static factories that inflate it or bind an existing view of it. Factories without a component
 * argument substitute DataBindingUtil.getDefaultComponent() and defer to deprecated overloads,
 * which call inflateInternal or bind with R.layout.activity_time_slots. The protected constructor
 * takes one argument per field, in field order, and is the only place the fields are assigned.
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
 * Binding for R.layout.activity_time_slots: each field is the view of that id in the layout.
 */
public abstract class ActivityTimeSlotsBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton backButton;

    @NonNull
    public final net.quamera.customer.views.ActionButton confirmButton;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView duration;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView emptyDescription;

    /**
     * One of three LinearLayout fields, with mainLayout and summaryLayout; the type alone does not
     * tell them apart.
     */
    @NonNull
    public final android.widget.LinearLayout emptyLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView emptyTitle;

    @NonNull
    public final net.quamera.customer.views.header.TextHeaderView header;

    @NonNull
    public final android.widget.LinearLayout mainLayout;

    /**
     * A ComposeView hosts Compose UI content. Nothing in this binding calls setContent on it or on
     * snackBarView, so their content comes from the caller.
     */
    @NonNull
    public final androidx.compose.ui.platform.ComposeView newNoAvailabilityView;

    /**
     * A RecyclerView shows no items until the caller gives it an adapter and layout manager; this
     * binding sets neither.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView servicesRecyclerView;

    @NonNull
    public final androidx.compose.ui.platform.ComposeView snackBarView;

    @NonNull
    public final android.widget.LinearLayout summaryLayout;

    @NonNull
    public final net.quamera.customer.views.ClickableSpanTextView timeslotsPartnerObligation;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView total;

    /**
     * Several parameters share a type: four AppCompatTextView, three LinearLayout and two
     * ComposeView. An argument in the wrong position still compiles but binds the wrong view, so
     * arguments must follow the field order.
     */
    protected ActivityTimeSlotsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.floatingactionbutton.FloatingActionButton backButton
            , net.quamera.customer.views.ActionButton confirmButton
            , androidx.appcompat.widget.AppCompatTextView duration
            , androidx.appcompat.widget.AppCompatTextView emptyDescription
            , android.widget.LinearLayout emptyLayout
            , androidx.appcompat.widget.AppCompatTextView emptyTitle
            , net.quamera.customer.views.header.TextHeaderView header
            , android.widget.LinearLayout mainLayout
            , androidx.compose.ui.platform.ComposeView newNoAvailabilityView
            , androidx.recyclerview.widget.RecyclerView servicesRecyclerView
            , androidx.compose.ui.platform.ComposeView snackBarView
            , android.widget.LinearLayout summaryLayout
            , net.quamera.customer.views.ClickableSpanTextView timeslotsPartnerObligation
            , androidx.appcompat.widget.AppCompatTextView total
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.confirmButton = confirmButton;
        this.duration = duration;
        this.emptyDescription = emptyDescription;
        this.emptyLayout = emptyLayout;
        this.emptyTitle = emptyTitle;
        this.header = header;
        this.mainLayout = mainLayout;
        this.newNoAvailabilityView = newNoAvailabilityView;
        this.servicesRecyclerView = servicesRecyclerView;
        this.snackBarView = snackBarView;
        this.summaryLayout = summaryLayout;
        this.timeslotsPartnerObligation = timeslotsPartnerObligation;
        this.total = total;
    }

    @NonNull
    public static ActivityTimeSlotsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTimeSlotsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true the layout is added to root; if false, root only supplies layout
        // parameters and may be null.
        return ViewDataBinding.<ActivityTimeSlotsBinding>inflateInternal(inflater, R.layout.activity_time_slots, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTimeSlotsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTimeSlotsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Leaves the inflated view without a parent; the caller attaches getRoot().
        return ViewDataBinding.<ActivityTimeSlotsBinding>inflateInternal(inflater, R.layout.activity_time_slots, null, false, component);
    }

    public static ActivityTimeSlotsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTimeSlotsBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the binding found or built for this layout id to this type.
        return (ActivityTimeSlotsBinding)bind(component, view, R.layout.activity_time_slots);
    }
}
