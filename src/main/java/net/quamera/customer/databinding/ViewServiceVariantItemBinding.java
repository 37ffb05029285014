/*
 * Holds typed references to the five views of view_service_variant_item: a ComposeView, two text
 * views, a divider and a ServiceListVariantItemView. It provides static factories for them.
 * Overloads without a component add DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones, which pass this layout id to ViewDataBinding.inflateInternal or bind. A
 * subclass constructor supplies the views, and each field is set once.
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
 * Binding for R.layout.view_service_variant_item: each field is the view of that id in the layout.
 */
public abstract class ViewServiceVariantItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView label;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView lowestPriceIn30Days;

    /**
     * Typed as plain View, so the layout may use any view class for this id without breaking the
     * cast.
     */
    @NonNull
    public final android.view.View variantDivider;

    @NonNull
    public final net.quamera.customer.views.ServiceListVariantItemView variantItem;

    /**
     * Arguments follow the field order. label and lowestPriceIn30Days share a type, so swapping
     * them still compiles.
     */
    protected ViewServiceVariantItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.compose.ui.platform.ComposeView composeView
            , androidx.appcompat.widget.AppCompatTextView label
            , androidx.appcompat.widget.AppCompatTextView lowestPriceIn30Days
            , android.view.View variantDivider
            , net.quamera.customer.views.ServiceListVariantItemView variantItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each final field is assigned only here, and no other code reassigns it.
        this.composeView = composeView;
        this.label = label;
        this.lowestPriceIn30Days = lowestPriceIn30Days;
        this.variantDivider = variantDivider;
        this.variantItem = variantItem;
    }

    @NonNull
    public static ViewServiceVariantItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the tree to root. false uses root only for layout parameters, and
        // null drops the top view's layout_* attributes.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewServiceVariantItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.view_service_variant_item through DataBindingUtil and returns its
        // binding, typed by the explicit type argument.
        return ViewDataBinding.<ViewServiceVariantItemBinding>inflateInternal(inflater, R.layout.view_service_variant_item, root, attachToRoot, component);
    }

    @NonNull
    public static ViewServiceVariantItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewServiceVariantItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment are used; the caller adds getRoot() to a container.
        return ViewDataBinding.<ViewServiceVariantItemBinding>inflateInternal(inflater, R.layout.view_service_variant_item, null, false, component);
    }

    public static ViewServiceVariantItemBinding bind(@NonNull View view) {
        // Wraps a tree already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewServiceVariantItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding class is found by layout id, and the cast holds only for views of this
        // layout.
        return (ViewServiceVariantItemBinding)bind(component, view, R.layout.view_service_variant_item);
    }
}
