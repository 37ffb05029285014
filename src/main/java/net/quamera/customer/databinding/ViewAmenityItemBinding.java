/*
 * Exposes the icon and label views of the view_amenity_item layout and the static ways to obtain
 * the binding. All inflate overloads reach ViewDataBinding.inflateInternal with this layout id,
 * varying only parent, attach flag and component. bind wraps an already inflated tree. The
 * implementing subclass fills the protected constructor with the views it finds by id.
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
 * Binding for R.layout.view_amenity_item: each field is the view of that id in the layout.
 */
public abstract class ViewAmenityItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView label;

    /**
     * icon precedes label here, although label has the lower slot in the subclass's table, so the
     * subclass passes slot 2 before slot 1. The types differ, so swapping them would fail the
     * casts.
     */
    protected ViewAmenityItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatImageView icon
            , androidx.appcompat.widget.AppCompatTextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    public static ViewAmenityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component. A false attachToRoot means the caller must attach the
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewAmenityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.view_amenity_item and returns the binding recorded on
        // its root.
        return ViewDataBinding.<ViewAmenityItemBinding>inflateInternal(inflater, R.layout.view_amenity_item, root, attachToRoot, component);
    }

    @NonNull
    public static ViewAmenityItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewAmenityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The tree stays unattached because the parent is null and attach is false.
        return ViewDataBinding.<ViewAmenityItemBinding>inflateInternal(inflater, R.layout.view_amenity_item, null, false, component);
    }

    public static ViewAmenityItemBinding bind(@NonNull View view) {
        // Binds an existing tree with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewAmenityItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is by the layout id view_amenity_item, and the cast assumes that layout.
        return (ViewAmenityItemBinding)bind(component, view, R.layout.view_amenity_item);
    }
}
