/*
 * Declares the two view fields of the view_blog_links_horizontal_footer layout and the static ways
 * to get a binding for it, either by inflating the layout or by wrapping an already inflated root.
 * Each non-deprecated overload supplies DataBindingUtil.getDefaultComponent() and forwards to a
 * deprecated overload, which hands the layout id to ViewDataBinding.
 * ViewBlogLinksHorizontalFooterBindingImpl extracts the views from the tree and passes them to the
 * protected constructor.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * This class holds all {@link android.view.View} fields with ids as public members.
 */
public abstract class ViewBlogLinksHorizontalFooterBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView button;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView;

    /**
     * Each field is final and set once here. The implementation passes 0 as _localFieldCount, so
     * no observed fields are tracked.
     */
    protected ViewBlogLinksHorizontalFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView button, androidx.appcompat.widget.AppCompatTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.textView = textView;
    }

    @NonNull
    public static ViewBlogLinksHorizontalFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument deprecated overload, which inflates with no parent and
        // does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBlogLinksHorizontalFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBlogLinksHorizontalFooterBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static ViewBlogLinksHorizontalFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated view is added to root. When it is false, root,
        // if given, only shapes the layout parameters.
        return ViewDataBinding.<ViewBlogLinksHorizontalFooterBinding>inflateInternal(inflater, net.quamera.customer.R.layout.view_blog_links_horizontal_footer, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @Nullable
    public static ViewBlogLinksHorizontalFooterBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast relies on root having been inflated from view_blog_links_horizontal_footer, so
        // that ViewDataBinding.bind yields this binding type.
        return (ViewBlogLinksHorizontalFooterBinding) ViewDataBinding.bind(bindingComponent, root, net.quamera.customer.R.layout.view_blog_links_horizontal_footer);
    }

    @Deprecated
    public static ViewBlogLinksHorizontalFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent)
    {
        // With a null parent and no attachment, the inflated root stays detached until the caller
        // adds getRoot() to a container.
        return ViewDataBinding.<ViewBlogLinksHorizontalFooterBinding>inflateInternal(inflater, net.quamera.customer.R.layout.view_blog_links_horizontal_footer, null, false, bindingComponent);
    }
}
