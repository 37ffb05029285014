/*
 * Gives typed access to the view_traveling_service layout through two text views, fee and policy,
 * held as final fields set once by the constructor. The root view is not kept as a field in this
 * class. No bindable variable is declared. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, either under a given parent or detached, and the bind overloads
 * wrap a view already inflated from it.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public abstract class ViewTravelingServiceBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView fee;

    @NonNull
    public final AppCompatTextView policy;

    /**
     * Both views are AppCompatTextView, so fee must come before policy; reversed arguments still
     * compile but swap the two fields.
     */
    protected ViewTravelingServiceBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatTextView fee,
            AppCompatTextView policy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fee = fee;
        this.policy = policy;
    }

    @NonNull
    public static ViewTravelingServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTravelingServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewTravelingServiceBinding>inflateInternal(inflater, R.layout.view_traveling_service, root, attachToRoot, component);
    }

    @NonNull
    public static ViewTravelingServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTravelingServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attach set to false yields a detached root that the caller has to
        // add.
        return ViewDataBinding.<ViewTravelingServiceBinding>inflateInternal(inflater, R.layout.view_traveling_service, null, false, component);
    }

    public static ViewTravelingServiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewTravelingServiceBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewTravelingServiceBinding)bind(component, view, R.layout.view_traveling_service);
    }
}
