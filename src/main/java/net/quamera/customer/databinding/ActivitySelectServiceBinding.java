/*
 * Gives typed access to the five views of the select-service screen and creates bindings for its
 * layout. The inflate methods build a new view tree from R.layout.activity_select_service, while
 * bind wraps a tree that already exists. Both paths end in a concrete subclass whose constructor
 * finds each view and passes it to the protected constructor here. The overloads without a
 * component argument forward to those that take one, supplying
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.activity_select_service: each field is the view of that id in the layout.
 */
public abstract class ActivitySelectServiceBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout emptyLayout;

    @NonNull
    public final net.quamera.customer.views.header.TextHeaderView header;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final net.quamera.customer.views.SearchView searchView;

    @NonNull
    public final net.quamera.customer.views.ExploreFilterItemView traveling;

    /**
     * Protected, so a subclass must resolve the views first and pass them in. The fields are
     * final, so a binding keeps the same view objects for its whole life.
     */
    protected ActivitySelectServiceBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout emptyLayout
            , net.quamera.customer.views.header.TextHeaderView header
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , net.quamera.customer.views.SearchView searchView
            , net.quamera.customer.views.ExploreFilterItemView traveling
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.header = header;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.traveling = traveling;
    }

    @NonNull
    public static ActivitySelectServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller must add
        // the returned root view itself. With true, the inflated tree is added to root at once.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component must be a DataBindingComponent or null. Any other object makes the library
        // throw IllegalArgumentException before anything is inflated.
        return ViewDataBinding.<ActivitySelectServiceBinding>inflateInternal(inflater, R.layout.activity_select_service, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySelectServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no layout parameters from a container and
        // is attached nowhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySelectServiceBinding>inflateInternal(inflater, R.layout.activity_select_service, null, false, component);
    }

    public static ActivitySelectServiceBinding bind(@NonNull View view) {
        // The view must be the root of a tree inflated from activity_select_service, because the
        // lookup is keyed by that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySelectServiceBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySelectServiceBinding)bind(component, view, R.layout.activity_select_service);
    }
}
