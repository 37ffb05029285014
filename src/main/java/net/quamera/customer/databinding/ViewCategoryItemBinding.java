/*
 * Binding for the category item layout, exposing its round image and its title text. Instances
 * come from the static inflate methods, which inflate R.layout.view_category_item through
 * ViewDataBinding.inflateInternal, or from bind, which wraps an already built view of that layout.
 * Overloads without a component supply DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads.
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
 * Binding for R.layout.view_category_item: each field is the view of that id in the layout.
 */
public abstract class ViewCategoryItemBinding extends ViewDataBinding {

    @NonNull
    public final net.quamera.customer.views.RoundImageView image;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;

    /**
     * The image comes before the title; the subclass must keep that order, and no null check is
     * made on either view.
     */
    protected ViewCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , net.quamera.customer.views.RoundImageView image
            , androidx.appcompat.widget.AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
    }

    @NonNull
    public static ViewCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is supplied; root may be null, and attachToRoot decides whether
        // the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewCategoryItemBinding>inflateInternal(inflater, R.layout.view_category_item, root, attachToRoot, component);
    }

    @NonNull
    public static ViewCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This inflates without a parent, so the caller gets a detached view that has no parent
        // layout parameters yet.
        return ViewDataBinding.<ViewCategoryItemBinding>inflateInternal(inflater, R.layout.view_category_item, null, false, component);
    }

    public static ViewCategoryItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id decides which binding the library creates for the view, and the cast
        // narrows it to this type.
        return (ViewCategoryItemBinding)bind(component, view, R.layout.view_category_item);
    }
}
