/*
 * Gives typed access to the seven views in the footer of a debug server list. They are two toggle
 * rows, a fake-location block with latitude and longitude inputs, and an explain-search block with
 * a switch. Callers use the static inflate or bind factories, which all reduce to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind on
 * R.layout.view_debug_panel_server_list_footer. When no component is given,
 * DataBindingUtil.getDefaultComponent() is used. No variables are declared at this level, so
 * callers drive the footer only through these view references.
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
 * Binding for R.layout.view_debug_panel_server_list_footer: each field is the view of that id in the layout.
 */
public abstract class ViewDebugPanelServerListFooterBinding extends ViewDataBinding {

    /**
     * Declared as plain View, so only View methods, such as visibility or click listeners, are
     * available without a cast.
     */
    @NonNull
    public final android.view.View explainSearchModeLayout;

    /**
     * The app's CustomSwitchView, kept inside the explain-search container.
     */
    @NonNull
    public final net.quamera.customer.views.CustomSwitchView explainSearchModeSwitch;

    /**
     * Latitude and longitude are separate InputWithLabelView instances. The caller must read them
     * both and combine them itself.
     */
    @NonNull
    public final net.quamera.customer.views.InputWithLabelView fakeLatitude;

    @NonNull
    public final android.view.View fakeLocationLayout;

    @NonNull
    public final net.quamera.customer.views.InputWithLabelView fakeLongitude;

    /**
     * Both showExplainSearch and showFakeLocation are typed as View. Their concrete widget classes
     * are not visible through this binding.
     */
    @NonNull
    public final android.view.View showExplainSearch;

    @NonNull
    public final android.view.View showFakeLocation;

    /**
     * Parameters are in alphabetical field order, which differs from the order the views are found
     * in the layout.
     */
    protected ViewDebugPanelServerListFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.view.View explainSearchModeLayout
            , net.quamera.customer.views.CustomSwitchView explainSearchModeSwitch
            , net.quamera.customer.views.InputWithLabelView fakeLatitude
            , android.view.View fakeLocationLayout
            , net.quamera.customer.views.InputWithLabelView fakeLongitude
            , android.view.View showExplainSearch
            , android.view.View showFakeLocation
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.explainSearchModeLayout = explainSearchModeLayout;
        this.explainSearchModeSwitch = explainSearchModeSwitch;
        this.fakeLatitude = fakeLatitude;
        this.fakeLocationLayout = fakeLocationLayout;
        this.fakeLongitude = fakeLongitude;
        this.showExplainSearch = showExplainSearch;
        this.showFakeLocation = showFakeLocation;
    }

    @NonNull
    public static ViewDebugPanelServerListFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component. root provides layout parameters, and is the parent
        // the view is added to only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewDebugPanelServerListFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewDebugPanelServerListFooterBinding>inflateInternal(inflater, R.layout.view_debug_panel_server_list_footer, root, attachToRoot, component);
    }

    @NonNull
    public static ViewDebugPanelServerListFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewDebugPanelServerListFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the footer view is returned
        // unattached, ready to be added as a list footer or elsewhere by the caller.
        return ViewDataBinding.<ViewDebugPanelServerListFooterBinding>inflateInternal(inflater, R.layout.view_debug_panel_server_list_footer, null, false, component);
    }

    public static ViewDebugPanelServerListFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewDebugPanelServerListFooterBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding the library builds for this layout id. view must be the root of
        // view_debug_panel_server_list_footer.
        return (ViewDebugPanelServerListFooterBinding)bind(component, view, R.layout.view_debug_panel_server_list_footer);
    }
}
