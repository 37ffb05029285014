/*
 * Exposes the button, recyclerView and titleView views of the view_blog_links_horizontal layout
 * and the static ways to get this binding. The inflate overloads reach
 * ViewDataBinding.inflateInternal with this layout id and differ only in parent, attach flag and
 * component. bind wraps an already inflated tree. An implementing subclass passes the three views
 * to the protected constructor.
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
 * Binding for R.layout.view_blog_links_horizontal: each field is the view of that id in the layout.
 */
public abstract class ViewBlogLinksHorizontalBinding extends ViewDataBinding {

    /**
     * Typed as android.widget.ImageView, unlike the AppCompat text view beside it.
     */
    @NonNull
    public final android.widget.ImageView button;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;

    /**
     * Parameters follow alphabetical field order: button, recyclerView, then titleView. Each has a
     * different type, so a misordered argument fails its cast rather than binding the wrong view.
     */
    protected ViewBlogLinksHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView button
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , androidx.appcompat.widget.AppCompatTextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    @NonNull
    public static ViewBlogLinksHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component. With a false attach flag, the caller must add the root
        // to a container.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewBlogLinksHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.view_blog_links_horizontal under the given parent and
        // returns the binding for its root.
        return ViewDataBinding.<ViewBlogLinksHorizontalBinding>inflateInternal(inflater, R.layout.view_blog_links_horizontal, root, attachToRoot, component);
    }

    @NonNull
    public static ViewBlogLinksHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewBlogLinksHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and false attach return a detached tree.
        return ViewDataBinding.<ViewBlogLinksHorizontalBinding>inflateInternal(inflater, R.layout.view_blog_links_horizontal, null, false, component);
    }

    public static ViewBlogLinksHorizontalBinding bind(@NonNull View view) {
        // Binds an existing tree with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewBlogLinksHorizontalBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup uses the layout id view_blog_links_horizontal, and the cast assumes the view
        // is that layout's root.
        return (ViewBlogLinksHorizontalBinding)bind(component, view, R.layout.view_blog_links_horizontal);
    }
}
