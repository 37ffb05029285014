/*
 * Gives typed access to the six views of the view_add_on_service_item layout, including a Space
 * and a LinearLayout alongside four text views. The inflate overloads route to
 * ViewDataBinding.inflateInternal with this layout id and differ only in parent, attach flag and
 * component. bind adopts a tree that is already inflated. The implementing subclass calls the
 * protected constructor with views it has found by id.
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
 * Binding for R.layout.view_add_on_service_item: each field is the view of that id in the layout.
 */
public abstract class ViewAddOnServiceItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout addOnLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView addOnsAvailable;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView addOnsHeader;

    /**
     * A plain android.widget.Space, so only its size and visibility can be changed through this
     * field.
     */
    @NonNull
    public final android.widget.Space bottomSpace;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView name;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView price;

    /**
     * Parameters follow alphabetical field order, so the subclass passes slot 5 first
     * (addOnLayout) and slot 6 fourth (bottomSpace). Any change in this order must be mirrored in
     * the subclass's casts.
     */
    protected ViewAddOnServiceItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout addOnLayout
            , androidx.appcompat.widget.AppCompatTextView addOnsAvailable
            , androidx.appcompat.widget.AppCompatTextView addOnsHeader
            , android.widget.Space bottomSpace
            , androidx.appcompat.widget.AppCompatTextView name
            , androidx.appcompat.widget.AppCompatTextView price
    ) {
        // The local field count comes from the subclass as 0, meaning no observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.addOnLayout = addOnLayout;
        this.addOnsAvailable = addOnsAvailable;
        this.addOnsHeader = addOnsHeader;
        this.bottomSpace = bottomSpace;
        this.name = name;
        this.price = price;
    }

    @NonNull
    public static ViewAddOnServiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewAddOnServiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.view_add_on_service_item and returns the binding tied
        // to its root.
        return ViewDataBinding.<ViewAddOnServiceItemBinding>inflateInternal(inflater, R.layout.view_add_on_service_item, root, attachToRoot, component);
    }

    @NonNull
    public static ViewAddOnServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the result must be attached to a container by the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewAddOnServiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and false attach leave the tree unparented.
        return ViewDataBinding.<ViewAddOnServiceItemBinding>inflateInternal(inflater, R.layout.view_add_on_service_item, null, false, component);
    }

    public static ViewAddOnServiceItemBinding bind(@NonNull View view) {
        // Binds an existing tree instead of inflating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewAddOnServiceItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup uses the layout id view_add_on_service_item, and the cast assumes the view
        // came from that layout.
        return (ViewAddOnServiceItemBinding)bind(component, view, R.layout.view_add_on_service_item);
    }
}
