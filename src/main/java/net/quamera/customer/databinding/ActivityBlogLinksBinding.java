/*
 * Gives typed access to the back image and the recycler list of the activity_blog_links layout.
 * The inflate overloads build a new view tree from that layout, and the bind overloads wrap a tree
 * that was already inflated from it. Either way the result holds the layout's views in public
 * fields, so callers read back and recycler directly instead of searching by id.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.customer.R;

public abstract class ActivityBlogLinksBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Subclasses pass in the views they found in the tree; the observed-field count is handed to
   * ViewDataBinding unchanged.
   */
  protected ActivityBlogLinksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.recycler = recycler;
  }

  /**
   * Supplies the default component so callers need not pass one; with attachToRoot true the new
   * tree is added to root, otherwise root only shapes its layout parameters.
   */
  @NonNull
  public static ActivityBlogLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBlogLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_blog_links, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so layout parameters on the layout's top
   * element are not resolved against any container.
   */
  @NonNull
  public static ActivityBlogLinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBlogLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_blog_links, null, false, component);
  }

  /**
   * The view must be the top of a tree inflated from activity_blog_links, since the result is cast
   * to this type.
   */
  public static ActivityBlogLinksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBlogLinksBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBlogLinksBinding)bind(component, view, R.layout.activity_blog_links);
  }
}
