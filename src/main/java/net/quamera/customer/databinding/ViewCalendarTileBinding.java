/*
 * Declares the binding type for the view_calendar_tile layout, which exposes three text views,
 * day, month and time, along with static factories that create or attach a binding. Inflate
 * overloads end in ViewDataBinding.inflateInternal, and bind overloads end in
 * ViewDataBinding.bind, both with R.layout.view_calendar_tile. Overloads that omit the component
 * use DataBindingUtil.getDefaultComponent(). The concrete subclass decides which mapped view feeds
 * each field.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public abstract class ViewCalendarTileBinding extends ViewDataBinding {

    public final AppCompatTextView day;

    public final AppCompatTextView month;

    public final AppCompatTextView time;

    /**
     * Parameters come in field-name order, not layout order: the subclass passes slot 2 as day,
     * slot 1 as month and slot 3 as time.
     */
    protected ViewCalendarTileBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView day, AppCompatTextView month, AppCompatTextView time) {
        super(_bindingComponent, _root, _localFieldCount);
        this.day = day;
        this.month = month;
        this.time = time;
    }

    @NonNull
    public static ViewCalendarTileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent) {
        // When attachToParent is false, a non-null parent is still used to build layout params for
        // the tile's root, but the root is not added to it.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewCalendarTileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ViewCalendarTileBinding>inflateInternal(inflater, R.layout.view_calendar_tile, root, attachToParent, component);
    }

    @NonNull
    public static ViewCalendarTileBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the tile's root comes back detached and has no container layout
        // params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewCalendarTileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ViewCalendarTileBinding>inflateInternal(inflater, R.layout.view_calendar_tile, null, false, component);
    }

    public static ViewCalendarTileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCalendarTileBinding bind(@NonNull View view, @Nullable Object component) {
        // Asks the library to bind view_calendar_tile for this view, then casts the result back to
        // this abstract type.
        return (ViewCalendarTileBinding)bind(component, view, R.layout.view_calendar_tile);
    }
}
