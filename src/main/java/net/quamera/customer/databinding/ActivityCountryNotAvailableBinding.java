/*
 * Gives typed access to the single ok button of the activity_country_not_available layout. The
 * binding comes either from inflating that layout or from wrapping a view already inflated from
 * it. Overloads without a component fetch DataBindingUtil's default component and forward to the
 * deprecated overloads, which pass the layout id to ViewDataBinding.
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
 * Binding for R.layout.activity_country_not_available: each field is the view of that id in the layout.
 */
public abstract class ActivityCountryNotAvailableBinding extends ViewDataBinding {

    @NonNull
    public final net.quamera.customer.views.ActionButton ok;

    protected ActivityCountryNotAvailableBinding(Object _bindingComponent, View _root, int _localFieldCount
            , net.quamera.customer.views.ActionButton ok
    ) {
        // The local field count is forwarded unchanged; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ok = ok;
    }

    @NonNull
    public static ActivityCountryNotAvailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so this overload and the deprecated one yield the
        // same kind of binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCountryNotAvailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is non-null and attachToRoot is true, the inflated tree is added to root.
        return ViewDataBinding.<ActivityCountryNotAvailableBinding>inflateInternal(inflater, R.layout.activity_country_not_available, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCountryNotAvailableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCountryNotAvailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and attachToRoot false, so the caller must attach the returned root.
        return ViewDataBinding.<ActivityCountryNotAvailableBinding>inflateInternal(inflater, R.layout.activity_country_not_available, null, false, component);
    }

    public static ActivityCountryNotAvailableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCountryNotAvailableBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout for the returned binding to be of this type.
        return (ActivityCountryNotAvailableBinding)bind(component, view, R.layout.activity_country_not_available);
    }
}
