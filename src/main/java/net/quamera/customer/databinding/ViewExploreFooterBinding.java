/*
 * Base binding for the view_explore_footer layout. It holds typed references to the layout's
 * ReferralView and Space children and offers static factories that either inflate the layout or
 * bind a view that is already inflated. Each overload without a component gets the default
 * component from DataBindingUtil and passes it to the overload that takes one. That overload hands
 * the layout id to inflateInternal, or to the inherited bind. A concrete subclass fills both
 * fields through the protected constructor.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.ReferralView;

public abstract class ViewExploreFooterBinding extends ViewDataBinding {
  @NonNull
  public final ReferralView referral;

  @NonNull
  public final Space space;

  /**
   * _localFieldCount is passed up unchanged; it tells the base class how many observable fields
   * the subclass tracks.
   */
  protected ViewExploreFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ReferralView referral, Space space) {
    super(_bindingComponent, _root, _localFieldCount);
    this.referral = referral;
    this.space = space;
  }

  @NonNull
  public static ViewExploreFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewExploreFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewExploreFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.view_explore_footer and returns the binding for the new views. When
    // attachToRoot is false, root only supplies layout parameters and the view is not added to it.
    return ViewDataBinding.<ViewExploreFooterBinding>inflateInternal(inflater, R.layout.view_explore_footer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewExploreFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ViewExploreFooterBinding>inflateInternal(inflater, R.layout.view_explore_footer, null, false, component);
  }

  public static ViewExploreFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewExploreFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the inherited bind produces a binding for this layout id.
    return (ViewExploreFooterBinding)bind(component, view, R.layout.view_explore_footer);
  }
}
