/*
 * Exposes the description and options text views and the recycler view of the service details
 * header layout as typed fields. Static factories either inflate
 * R.layout.view_service_details_header or bind a view inflated from it earlier. All of them
 * delegate to ViewDataBinding, which creates the concrete subclass that locates the three views.
 * The deprecated overloads accept a component; the others supply DataBindingUtil's default and
 * otherwise act alike.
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
 * Binding for R.layout.view_service_details_header: each field is the view of that id in the layout.
 */
public abstract class ViewServiceDetailsHeaderBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView description;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView options;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Parameters are ordered description, options, recyclerView; the concrete subclass must pass
     * its slots in that order and reports zero observed fields.
     */
    protected ViewServiceDetailsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView description
            , androidx.appcompat.widget.AppCompatTextView options
            , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.options = options;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ViewServiceDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot chooses between adding the tree to root and using root only for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewServiceDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewServiceDetailsHeaderBinding>inflateInternal(inflater, R.layout.view_service_details_header, root, attachToRoot, component);
    }

    @NonNull
    public static ViewServiceDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewServiceDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller gets a detached root view to place.
        return ViewDataBinding.<ViewServiceDetailsHeaderBinding>inflateInternal(inflater, R.layout.view_service_details_header, null, false, component);
    }

    public static ViewServiceDetailsHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewServiceDetailsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from this layout.
        return (ViewServiceDetailsHeaderBinding)bind(component, view, R.layout.view_service_details_header);
    }
}
