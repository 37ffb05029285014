/*
 * Declares the binding type for the view_compose layout, which exposes a single ComposeView along
 * with the standard static factories. Inflate overloads end in ViewDataBinding.inflateInternal,
 * and bind overloads end in ViewDataBinding.bind, both with R.layout.view_compose. Overloads that
 * take no component pass DataBindingUtil.getDefaultComponent(). A concrete subclass provides the
 * ComposeView through the protected constructor.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public abstract class ViewComposeBinding extends ViewDataBinding {

    /**
     * Only the reference is held; this binding sets no Compose content on the view.
     */
    public final ComposeView composeView;

    /**
     * Stores the ComposeView the subclass passes in; the field is final and is set only here.
     */
    protected ViewComposeBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }

    @NonNull
    public static ViewComposeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent) {
        // Adds the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewComposeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ViewComposeBinding>inflateInternal(inflater, R.layout.view_compose, root, attachToParent, component);
    }

    @NonNull
    public static ViewComposeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is neither attached nor given container layout
        // params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewComposeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ViewComposeBinding>inflateInternal(inflater, R.layout.view_compose, null, false, component);
    }

    public static ViewComposeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewComposeBinding bind(@NonNull View view, @Nullable Object component) {
        // Asks the library to bind view_compose for this view and casts the result to this type.
        return (ViewComposeBinding)bind(component, view, R.layout.view_compose);
    }
}
