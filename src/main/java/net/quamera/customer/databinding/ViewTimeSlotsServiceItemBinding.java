/*
 * Gives typed access to the view_time_slots_service_item layout through fourteen final fields set
 * once by the constructor. Three are LinearLayouts (root, content and the wait time layout) and
 * two are images (delete and drag handle). Seven are text views for the service name, description,
 * cost, cost before discount, hours, lowest price in 30 days and wait time. The last two are a
 * RecyclerView for service details and a ComposeView for the peak time slot. No bindable variable
 * is declared, so the handle only exposes views. The static inflate and bind overloads all use
 * this layout's id.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.customer.R;

public abstract class ViewTimeSlotsServiceItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ImageView delete;

    @NonNull
    public final AppCompatTextView description;

    @NonNull
    public final ImageView dragDrop;

    @NonNull
    public final TextView lowestPriceIn30Days;

    /**
     * A ComposeView lets this view-based item host Compose content; nothing here sets that
     * content.
     */
    @NonNull
    public final ComposeView peakTimeSlot;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatTextView serviceCost;

    @NonNull
    public final AppCompatTextView serviceCostBeforeDiscount;

    /**
     * This is a nested list inside the item, and nothing in this handle gives it an adapter or a
     * layout manager.
     */
    @NonNull
    public final RecyclerView serviceDetails;

    @NonNull
    public final AppCompatTextView serviceHours;

    @NonNull
    public final AppCompatTextView serviceName;

    @NonNull
    public final AppCompatTextView waitTime;

    @NonNull
    public final LinearLayout waitTimeLayout;

    /**
     * Six parameters are AppCompatTextView and three are LinearLayout, so the caller must keep
     * exactly this order; a swapped pair of the same type compiles but binds the wrong view to the
     * field.
     */
    protected ViewTimeSlotsServiceItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout content, ImageView delete,
            AppCompatTextView description, ImageView dragDrop, TextView lowestPriceIn30Days,
            ComposeView peakTimeSlot, LinearLayout root, AppCompatTextView serviceCost,
            AppCompatTextView serviceCostBeforeDiscount, RecyclerView serviceDetails,
            AppCompatTextView serviceHours, AppCompatTextView serviceName,
            AppCompatTextView waitTime, LinearLayout waitTimeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.delete = delete;
        this.description = description;
        this.dragDrop = dragDrop;
        this.lowestPriceIn30Days = lowestPriceIn30Days;
        this.peakTimeSlot = peakTimeSlot;
        this.root = root;
        this.serviceCost = serviceCost;
        this.serviceCostBeforeDiscount = serviceCostBeforeDiscount;
        this.serviceDetails = serviceDetails;
        this.serviceHours = serviceHours;
        this.serviceName = serviceName;
        this.waitTime = waitTime;
        this.waitTimeLayout = waitTimeLayout;
    }

    @NonNull
    public static ViewTimeSlotsServiceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTimeSlotsServiceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewTimeSlotsServiceItemBinding>inflateInternal(inflater, R.layout.view_time_slots_service_item, root, attachToRoot, component);
    }

    @NonNull
    public static ViewTimeSlotsServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTimeSlotsServiceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The view is created without a parent and is not attached, so the caller places the root.
        return ViewDataBinding.<ViewTimeSlotsServiceItemBinding>inflateInternal(inflater, R.layout.view_time_slots_service_item, null, false, component);
    }

    public static ViewTimeSlotsServiceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewTimeSlotsServiceItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ViewTimeSlotsServiceItemBinding)bind(component, view, R.layout.view_time_slots_service_item);
    }
}
