/*
 * Exposes the single RecyclerView of the view_amenities layout and the static ways to get this
 * binding. The inflate overloads differ only in parent, attach flag and component, and all reach
 * ViewDataBinding.inflateInternal with this layout id. bind wraps a tree already inflated from the
 * layout. The implementing subclass passes the RecyclerView to the protected constructor.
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
 * Binding for R.layout.view_amenities: each field is the view of that id in the layout.
 */
public abstract class ViewAmenitiesBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;

    /**
     * The implementing subclass supplies the view from slot 1 of its id table.
     */
    protected ViewAmenitiesBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.recyclerview.widget.RecyclerView recycler
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
    }

    @NonNull
    public static ViewAmenitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the caller adds the returned root to its parent itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewAmenitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.view_amenities and returns the binding set on the new
        // root.
        return ViewDataBinding.<ViewAmenitiesBinding>inflateInternal(inflater, R.layout.view_amenities, root, attachToRoot, component);
    }

    @NonNull
    public static ViewAmenitiesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no layout parameters are applied yet.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewAmenitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false attach keep the tree detached.
        return ViewDataBinding.<ViewAmenitiesBinding>inflateInternal(inflater, R.layout.view_amenities, null, false, component);
    }

    public static ViewAmenitiesBinding bind(@NonNull View view) {
        // Uses the default component to bind an existing view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewAmenitiesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view being the root of a view_amenities tree.
        return (ViewAmenitiesBinding)bind(component, view, R.layout.view_amenities);
    }
}
