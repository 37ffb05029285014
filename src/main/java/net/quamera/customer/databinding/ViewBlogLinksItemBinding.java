/*
 * Declares the image, nested RecyclerView and text view fields of the view_blog_links_item layout,
 * along with static factories that inflate the layout or bind an existing root. The non-deprecated
 * overloads only add DataBindingUtil.getDefaultComponent() before forwarding to deprecated ones,
 * which give ViewDataBinding the layout id. ViewBlogLinksItemBindingImpl reads the three views
 * from a four-slot array and passes them to the protected constructor.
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
public abstract class ViewBlogLinksItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView subLinksRecycler;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView;

    /**
     * Each field is filled once. The implementation supplies slot 1 for imageView, slot 3 for
     * subLinksRecycler and slot 2 for textView, so the parameter order is not the slot order.
     */
    protected ViewBlogLinksItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageView, androidx.recyclerview.widget.RecyclerView subLinksRecycler, androidx.appcompat.widget.AppCompatTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.subLinksRecycler = subLinksRecycler;
        this.textView = textView;
    }

    @NonNull
    public static ViewBlogLinksItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBlogLinksItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. Whether the result is attached depends on
        // attachToRoot, as in LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBlogLinksItemBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static ViewBlogLinksItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is false, a given root only shapes the layout parameters; when it is
        // true, the inflated item is added to root.
        return ViewDataBinding.<ViewBlogLinksItemBinding>inflateInternal(inflater, net.quamera.customer.R.layout.view_blog_links_item, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @Nullable
    public static ViewBlogLinksItemBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast relies on root having come from view_blog_links_item, because that is the
        // layout id handed to ViewDataBinding.bind.
        return (ViewBlogLinksItemBinding) ViewDataBinding.bind(bindingComponent, root, net.quamera.customer.R.layout.view_blog_links_item);
    }

    @Deprecated
    public static ViewBlogLinksItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent)
    {
        // With a null parent and no attachment, the caller must add getRoot() to a container
        // itself.
        return ViewDataBinding.<ViewBlogLinksItemBinding>inflateInternal(inflater, net.quamera.customer.R.layout.view_blog_links_item, null, false, bindingComponent);
    }
}
