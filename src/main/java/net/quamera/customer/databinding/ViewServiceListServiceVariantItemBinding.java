/*
 * Holds typed references to the five views of view_service_list_service_variant_item, including
 * the ActionButton and four text views, and supplies static factories for them. The inflate
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated ones. The deprecated ones call ViewDataBinding.inflateInternal with this layout id.
 * bind attaches to an already inflated tree, and a subclass constructor fills the final fields.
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
 * Binding for R.layout.view_service_list_service_variant_item: each field is the view of that id in the layout.
 */
public abstract class ViewServiceListServiceVariantItemBinding extends ViewDataBinding {

    @NonNull
    public final net.quamera.customer.views.ActionButton button;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView discountInfo;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView duration;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView price;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView priceDiscount;

    /**
     * Parameters follow the field order: button, discountInfo, duration, price, priceDiscount. A
     * subclass that swaps two of the text views compiles, because they share one type, but binds
     * the wrong views.
     */
    protected ViewServiceListServiceVariantItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , net.quamera.customer.views.ActionButton button
            , androidx.appcompat.widget.AppCompatTextView discountInfo
            , androidx.appcompat.widget.AppCompatTextView duration
            , androidx.appcompat.widget.AppCompatTextView price
            , androidx.appcompat.widget.AppCompatTextView priceDiscount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The fields are assigned once and never reassigned, so they always point at the views
        // found at construction.
        this.button = button;
        this.discountInfo = discountInfo;
        this.duration = duration;
        this.price = price;
        this.priceDiscount = priceDiscount;
    }

    @NonNull
    public static ViewServiceListServiceVariantItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A true attachToRoot adds the tree to root. A false one only borrows root's layout
        // parameters, and a null root loses the top view's layout_* attributes.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewServiceListServiceVariantItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding DataBindingUtil creates for
        // R.layout.view_service_list_service_variant_item, typed by the explicit type argument.
        return ViewDataBinding.<ViewServiceListServiceVariantItemBinding>inflateInternal(inflater, R.layout.view_service_list_service_variant_item, root, attachToRoot, component);
    }

    @NonNull
    public static ViewServiceListServiceVariantItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewServiceListServiceVariantItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Neither a parent nor attachment is used, so the caller places getRoot() into a
        // container.
        return ViewDataBinding.<ViewServiceListServiceVariantItemBinding>inflateInternal(inflater, R.layout.view_service_list_service_variant_item, null, false, component);
    }

    public static ViewServiceListServiceVariantItemBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout, using the same default component as
        // inflate.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewServiceListServiceVariantItemBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind resolves the binding class from the layout id. The cast holds only
        // for views of this layout.
        return (ViewServiceListServiceVariantItemBinding)bind(component, view, R.layout.view_service_list_service_variant_item);
    }
}
