/*
 * Gives typed access to the four views of the photo-swipe screen: a complex header, a share image,
 * a list and a service item view. It also creates bindings for
 * R.layout.activity_service_photos_swipe. New trees come from inflate and existing ones from bind.
 * Both reach a concrete subclass that resolves the views and calls the protected constructor.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.activity_service_photos_swipe: each field is the view of that id in the layout.
 */
public abstract class ActivityServicePhotosSwipeBinding extends ViewDataBinding {

    /**
     * A ComplexHeaderView, unlike the TextHeaderView used by the other screens' bindings, so
     * header code cannot be shared between them.
     */
    @NonNull
    public final net.quamera.customer.views.header.ComplexHeaderView header;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final net.quamera.customer.views.ServiceListServiceItemView serviceView;

    @NonNull
    public final android.widget.ImageView share;

    /**
     * Arguments follow the alphabetical order of the fields, so a subclass must match that order
     * when passing the views.
     */
    protected ActivityServicePhotosSwipeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , net.quamera.customer.views.header.ComplexHeaderView header
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , net.quamera.customer.views.ServiceListServiceItemView serviceView
            , android.widget.ImageView share
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
        this.serviceView = serviceView;
        this.share = share;
    }

    @NonNull
    public static ActivityServicePhotosSwipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the caller adds the
        // returned root itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityServicePhotosSwipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A component that is neither null nor a DataBindingComponent makes the library throw
        // IllegalArgumentException.
        return ViewDataBinding.<ActivityServicePhotosSwipeBinding>inflateInternal(inflater, R.layout.activity_service_photos_swipe, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityServicePhotosSwipeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the tree is inflated detached and without parent layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityServicePhotosSwipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityServicePhotosSwipeBinding>inflateInternal(inflater, R.layout.activity_service_photos_swipe, null, false, component);
    }

    public static ActivityServicePhotosSwipeBinding bind(@NonNull View view) {
        // The view must be the root of a tree inflated from activity_service_photos_swipe.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityServicePhotosSwipeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityServicePhotosSwipeBinding)bind(component, view, R.layout.activity_service_photos_swipe);
    }
}
