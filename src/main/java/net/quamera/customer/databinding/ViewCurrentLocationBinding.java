/*
 * Wraps the two-line current-location layout. It exposes the line1 and line2 text views as final
 * fields and provides static factories that inflate view_current_location or bind an existing root
 * view. Each no-component overload supplies DataBindingUtil.getDefaultComponent() and forwards to
 * its component-taking twin, and those twins call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id.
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
 * Binding for R.layout.view_current_location: each field is the view of that id in the layout.
 */
public abstract class ViewCurrentLocationBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView line1;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView line2;

    /**
     * The two views arrive already located in the inflated tree. Because they are final, a binding
     * never switches to other views.
     */
    protected ViewCurrentLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView line1
            , androidx.appcompat.widget.AppCompatTextView line2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.line1 = line1;
        this.line2 = line2;
    }

    @NonNull
    public static ViewCurrentLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. When attachToRoot is true, the inflated layout
        // becomes a child of root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewCurrentLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewCurrentLocationBinding>inflateInternal(inflater, R.layout.view_current_location, root, attachToRoot, component);
    }

    @NonNull
    public static ViewCurrentLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewCurrentLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root view comes back detached and with no layout
        // parameters from a container.
        return ViewDataBinding.<ViewCurrentLocationBinding>inflateInternal(inflater, R.layout.view_current_location, null, false, component);
    }

    public static ViewCurrentLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCurrentLocationBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build. The cast holds only when view is
        // the root of view_current_location.
        return (ViewCurrentLocationBinding)bind(component, view, R.layout.view_current_location);
    }
}
