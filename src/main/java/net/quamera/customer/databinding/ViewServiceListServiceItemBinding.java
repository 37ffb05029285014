/*
 * Holds typed references to the ten views of the view_service_list_service_item layout and
 * provides static factories that produce them. Each inflate overload without a component forwards
 * to its deprecated twin with DataBindingUtil.getDefaultComponent(), and that twin passes the
 * layout id to ViewDataBinding.inflateInternal. bind wraps a view tree that was already inflated
 * from this layout. The fields are final and are set once, by a subclass constructor that has
 * already located the views, so callers can read them as soon as any factory returns.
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
 * Binding for R.layout.view_service_list_service_item: each field is the view of that id in the layout.
 */
public abstract class ViewServiceListServiceItemBinding extends ViewDataBinding {

    @NonNull
    public final net.quamera.customer.views.businessdetails.BusinessBadgesView badges;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView comboChildren;

    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView description;

    @NonNull
    public final android.widget.LinearLayout descriptionLayout;

    @NonNull
    public final net.quamera.customer.views.ServiceListVariantItemView firstVariant;

    @NonNull
    public final android.widget.TextView lowestPriceIn30Days;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView more;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView name;

    @NonNull
    public final android.widget.LinearLayout variantsContainer;

    /**
     * Receives the views in the same order as the field declarations. _localFieldCount is handed
     * to ViewDataBinding, which uses it to size its table of observed fields.
     */
    protected ViewServiceListServiceItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , net.quamera.customer.views.businessdetails.BusinessBadgesView badges
            , androidx.recyclerview.widget.RecyclerView comboChildren
            , androidx.compose.ui.platform.ComposeView composeView
            , androidx.appcompat.widget.AppCompatTextView description
            , android.widget.LinearLayout descriptionLayout
            , net.quamera.customer.views.ServiceListVariantItemView firstVariant
            , android.widget.TextView lowestPriceIn30Days
            , androidx.appcompat.widget.AppCompatTextView more
            , androidx.appcompat.widget.AppCompatTextView name
            , android.widget.LinearLayout variantsContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each field gets exactly one view here, and no other code changes the fields later, so a
        // reference read at any point stays valid for the life of this binding.
        this.badges = badges;
        this.comboChildren = comboChildren;
        this.composeView = composeView;
        this.description = description;
        this.descriptionLayout = descriptionLayout;
        this.firstVariant = firstVariant;
        this.lowestPriceIn30Days = lowestPriceIn30Days;
        this.more = more;
        this.name = name;
        this.variantsContainer = variantsContainer;
    }

    @NonNull
    public static ViewServiceListServiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated tree is added to root. With false, root only
        // supplies layout parameters, so a null root drops the layout_* attributes of the layout's
        // top view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewServiceListServiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.view_service_list_service_item through DataBindingUtil
        // and returns the binding created for that layout. The explicit type argument gives it
        // this type.
        return ViewDataBinding.<ViewServiceListServiceItemBinding>inflateInternal(inflater, R.layout.view_service_list_service_item, root, attachToRoot, component);
    }

    @NonNull
    public static ViewServiceListServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewServiceListServiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add getRoot() to a
        // container itself.
        return ViewDataBinding.<ViewServiceListServiceItemBinding>inflateInternal(inflater, R.layout.view_service_list_service_item, null, false, component);
    }

    public static ViewServiceListServiceItemBinding bind(@NonNull View view) {
        // Use this for a view tree that was inflated from this layout without data binding. It
        // reuses the default component, in the same way the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewServiceListServiceItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The static ViewDataBinding.bind looks up the binding class registered for this layout
        // id. The cast only holds when the view really came from this layout.
        return (ViewServiceListServiceItemBinding)bind(component, view, R.layout.view_service_list_service_item);
    }
}
