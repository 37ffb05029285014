/*
 * Collects the eight views of activity_explore_map, among them the map, the result list, a Compose
 * badge and a coordinator layout, into public final fields a caller reads directly. A subclass
 * locates the views and passes them once through the protected constructor; nothing in this type
 * reassigns them. The static factories route to the base class's bind for an existing view or
 * inflateInternal for a new one, using R.layout.activity_explore_map and casting the result. The
 * field named root holds the TouchInterceptCoordinatorLayout, whereas the parameter named root in
 * the inflate overloads is the optional parent ViewGroup.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.quamera.customer.R;
import net.quamera.customer.views.TouchInterceptCoordinatorLayout;

public abstract class ActivityExploreMapBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton backButton;

    @NonNull
    public final NestedScrollView bottomLayout;

    @NonNull
    public final RelativeLayout businessDetailsMapPlaceholder;

    @NonNull
    public final androidx.compose.ui.platform.ComposeView enableLocationBadge;

    @NonNull
    public final MapView exploreMap;

    @NonNull
    public final RecyclerView exploreMapRecyclerView;

    @NonNull
    public final net.quamera.customer.views.TouchInterceptCoordinatorLayout root;

    @NonNull
    public final LinearLayout touchInterceptLinearLayout;

    /**
     * The eight views come in alphabetical order of field name; the subclass reads them from slots
     * 3, 5, 2, 4, 1, 7, 0 and 6 in that order.
     */
    protected ActivityExploreMapBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton backButton, NestedScrollView bottomLayout, RelativeLayout businessDetailsMapPlaceholder, ComposeView enableLocationBadge, MapView exploreMap, RecyclerView exploreMapRecyclerView, TouchInterceptCoordinatorLayout root, LinearLayout touchInterceptLinearLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.bottomLayout = bottomLayout;
        this.businessDetailsMapPlaceholder = businessDetailsMapPlaceholder;
        this.enableLocationBadge = enableLocationBadge;
        this.exploreMap = exploreMap;
        this.exploreMapRecyclerView = exploreMapRecyclerView;
        this.root = root;
        this.touchInterceptLinearLayout = touchInterceptLinearLayout;
    }

    public static ActivityExploreMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inside this method root is the parent ViewGroup, not the root field, and may be null when
     * attachToRoot is false.
     */
    @NonNull
    public static ActivityExploreMapBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityExploreMapBinding bind(@NonNull View view, Object component) {
        return (ActivityExploreMapBinding)bind(component, view, R.layout.activity_explore_map);
    }

    @Deprecated
    @NonNull
    public static ActivityExploreMapBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityExploreMapBinding)inflateInternal(inflater, R.layout.activity_explore_map, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and unattached, leaving the caller to place the returned binding's
     * root.
     */
    @NonNull
    public static ActivityExploreMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityExploreMapBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return (ActivityExploreMapBinding)inflateInternal(inflater, R.layout.activity_explore_map, null, false, component);
    }
}
