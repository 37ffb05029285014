/*
 * Gives typed access to the ten views of the view_add_on_item layout and the static ways to get
 * such a binding. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout
 * id; they differ only in the parent, the attach flag and the binding component. bind instead
 * wraps a view tree that already exists. The protected constructor is filled by the implementing
 * subclass, which finds each view and passes it in, so that subclass must supply its arguments in
 * the order declared here.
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
 * Binding for R.layout.view_add_on_item: each field is the view of that id in the layout.
 */
public abstract class ViewAddOnItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView durationAndDescription;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView header;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView magnifier;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView minus;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView name;

    @NonNull
    public final net.quamera.customer.views.RoundImageView photo;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView plus;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView price;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView quantity;

    @NonNull
    public final android.widget.LinearLayout quantityLayout;

    /**
     * Arguments come in alphabetical field order, not in the slot order of the subclass's id
     * table. Each cast slot must therefore line up with its parameter. Swapping two text views
     * would bind the wrong view without any error, and swapping photo or quantityLayout would fail
     * the cast.
     */
    protected ViewAddOnItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView durationAndDescription
            , androidx.appcompat.widget.AppCompatTextView header
            , androidx.appcompat.widget.AppCompatTextView magnifier
            , androidx.appcompat.widget.AppCompatTextView minus
            , androidx.appcompat.widget.AppCompatTextView name
            , net.quamera.customer.views.RoundImageView photo
            , androidx.appcompat.widget.AppCompatTextView plus
            , androidx.appcompat.widget.AppCompatTextView price
            , androidx.appcompat.widget.AppCompatTextView quantity
            , android.widget.LinearLayout quantityLayout
    ) {
        // The subclass passes 0 for _localFieldCount, so the base class keeps no observed-field
        // listeners for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.durationAndDescription = durationAndDescription;
        this.header = header;
        this.magnifier = magnifier;
        this.minus = minus;
        this.name = name;
        this.photo = photo;
        this.plus = plus;
        this.price = price;
        this.quantity = quantity;
        this.quantityLayout = quantityLayout;
    }

    /**
     * Uses the default binding component. With attachToRoot false, root only supplies layout
     * parameters, and the caller must add the returned root view to a parent itself.
     */
    @NonNull
    public static ViewAddOnItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewAddOnItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.view_add_on_item under the given parent and returns
        // the binding attached to the new root, typed to this class.
        return ViewDataBinding.<ViewAddOnItemBinding>inflateInternal(inflater, R.layout.view_add_on_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the new root gets no layout parameters until someone adds it to
     * a container.
     */
    @NonNull
    public static ViewAddOnItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewAddOnItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false means the inflated tree stays detached.
        return ViewDataBinding.<ViewAddOnItemBinding>inflateInternal(inflater, R.layout.view_add_on_item, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static ViewAddOnItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewAddOnItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited bind looks the binding up by the layout id view_add_on_item, and the
        // result is then cast to this type.
        return (ViewAddOnItemBinding)bind(component, view, R.layout.view_add_on_item);
    }
}
