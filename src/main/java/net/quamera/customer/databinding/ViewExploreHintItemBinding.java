/*
 * Holds typed references to the three views of the view_explore_hint_item layout and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Each overload
 * without a component argument passes DataBindingUtil's default component to its deprecated twin,
 * which hands the layout id to ViewDataBinding and casts the result back to this type.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public abstract class ViewExploreHintItemBinding extends ViewDataBinding {
  public final AppCompatTextView address;

  public final ImageView image;

  public final AppCompatTextView name;

  /**
   * The views arrive already resolved by the concrete subclass, and this constructor only stores
   * them, so each field is set once.
   */
  protected ViewExploreHintItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView address, ImageView image, AppCompatTextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.image = image;
    this.name = name;
  }

  public static ViewExploreHintItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewExploreHintItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ViewExploreHintItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_explore_hint_item, root, attachToRoot, component);
  }

  public static ViewExploreHintItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewExploreHintItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false returns the inflated view detached, so the caller must
    // add it to a parent.
    return (ViewExploreHintItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_explore_hint_item, null, false, component);
  }

  public static ViewExploreHintItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewExploreHintItemBinding bind(View view, Object component) {
    return (ViewExploreHintItemBinding)bind(component, view, R.layout.view_explore_hint_item);
  }
}
