/*
 * Binding for the layout with a checkbox, a title and a description, exposing all three as fields.
 * The static inflate methods inflate R.layout.view_checbkox_with_description through
 * ViewDataBinding.inflateInternal; bind wraps a view tree already built from that layout.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads, so each path reaches one of the two base-class calls.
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
 * Binding for R.layout.view_checbkox_with_description: each field is the view of that id in the layout.
 */
public abstract class ViewChecbkoxWithDescriptionBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox checkbox;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView description;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;

    /**
     * Views arrive in the order checkbox, description, title. description and title share a type,
     * so a subclass that swapped them would still compile but would put each text in the other's
     * field.
     */
    protected ViewChecbkoxWithDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatCheckBox checkbox
            , androidx.appcompat.widget.AppCompatTextView description
            , androidx.appcompat.widget.AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.description = description;
        this.title = title;
    }

    @NonNull
    public static ViewChecbkoxWithDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is filled in; root may be null, and attachToRoot decides whether
        // the inflated view is added to root or only takes its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewChecbkoxWithDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewChecbkoxWithDescriptionBinding>inflateInternal(inflater, R.layout.view_checbkox_with_description, root, attachToRoot, component);
    }

    @NonNull
    public static ViewChecbkoxWithDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewChecbkoxWithDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // root is null and attachToRoot is false, so the returned view is detached until it is
        // added to a container.
        return ViewDataBinding.<ViewChecbkoxWithDescriptionBinding>inflateInternal(inflater, R.layout.view_checbkox_with_description, null, false, component);
    }

    public static ViewChecbkoxWithDescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewChecbkoxWithDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
        // The library chooses the binding class from the layout id, and the cast narrows the
        // result to this type.
        return (ViewChecbkoxWithDescriptionBinding)bind(component, view, R.layout.view_checbkox_with_description);
    }
}
