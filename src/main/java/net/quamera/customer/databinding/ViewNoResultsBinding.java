/*
 * Holds the image, title and description views of the no-results layout. It provides static ways
 * to get an instance, either by inflating R.layout.view_no_results or by binding a root view
 * already inflated from it. Overloads without a component forward to deprecated ones using
 * DataBindingUtil's default component. Those call ViewDataBinding's inflateInternal or bind with
 * this layout id.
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
 * Binding for R.layout.view_no_results: each field is the view of that id in the layout.
 */
public abstract class ViewNoResultsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView descriptionView;

    @NonNull
    public final android.widget.ImageView imageView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;

    /**
     * Views arrive in name order: descriptionView, imageView, titleView. ViewNoResultsBindingImpl
     * fills them from slots 3, 1 and 2 in that sequence.
     */
    protected ViewNoResultsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView descriptionView
            , android.widget.ImageView imageView
            , androidx.appcompat.widget.AppCompatTextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionView = descriptionView;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    @NonNull
    public static ViewNoResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewNoResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The view is attached to root only when attachToRoot is true. Otherwise root only
        // supplies layout parameters.
        return ViewDataBinding.<ViewNoResultsBinding>inflateInternal(inflater, R.layout.view_no_results, root, attachToRoot, component);
    }

    @NonNull
    public static ViewNoResultsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewNoResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and nothing is attached, so the caller must add the returned root to
        // a view group.
        return ViewDataBinding.<ViewNoResultsBinding>inflateInternal(inflater, R.layout.view_no_results, null, false, component);
    }

    public static ViewNoResultsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewNoResultsBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root of a view_no_results inflation, and casts the returned binding to this
        // type.
        return (ViewNoResultsBinding)bind(component, view, R.layout.view_no_results);
    }
}
