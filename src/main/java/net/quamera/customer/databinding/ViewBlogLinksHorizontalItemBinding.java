/*
 * Declares the image and text view fields of the view_blog_links_horizontal_item layout, plus the
 * static factories that either inflate the layout fresh or wrap a root that is already inflated.
 * The three non-deprecated factories add DataBindingUtil.getDefaultComponent() and forward to
 * deprecated ones that pass the layout id to ViewDataBinding.
 * ViewBlogLinksHorizontalItemBindingImpl pulls the two views out of the tree and hands them to the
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
public abstract class ViewBlogLinksHorizontalItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView;

    /**
     * The views go once into final fields. The implementation supplies the ImageView from slot 1
     * and the text view from slot 2, with 0 as the local field count.
     */
    protected ViewBlogLinksHorizontalItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageView, androidx.appcompat.widget.AppCompatTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    public static ViewBlogLinksHorizontalItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBlogLinksHorizontalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Only fills in the default component. Parent and attachment handling are left to
        // LayoutInflater through inflateInternal.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBlogLinksHorizontalItemBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static ViewBlogLinksHorizontalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // If attachToRoot is false, a given root is used only for layout parameters. If it is
        // true, the inflated item is added to root.
        return ViewDataBinding.<ViewBlogLinksHorizontalItemBinding>inflateInternal(inflater, net.quamera.customer.R.layout.view_blog_links_horizontal_item, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @Nullable
    public static ViewBlogLinksHorizontalItemBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast holds only when root came from view_blog_links_horizontal_item, because
        // ViewDataBinding.bind is asked for that layout id's binding.
        return (ViewBlogLinksHorizontalItemBinding) ViewDataBinding.bind(bindingComponent, root, net.quamera.customer.R.layout.view_blog_links_horizontal_item);
    }

    @Deprecated
    public static ViewBlogLinksHorizontalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent)
    {
        // Inflates with no parent and without attaching, which leaves the caller to place
        // getRoot() in a container.
        return ViewDataBinding.<ViewBlogLinksHorizontalItemBinding>inflateInternal(inflater, net.quamera.customer.R.layout.view_blog_links_horizontal_item, null, false, bindingComponent);
    }
}
