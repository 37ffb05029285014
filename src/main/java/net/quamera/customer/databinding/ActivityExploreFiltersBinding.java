/*
 * Abstract data-binding class for the activity_explore_filters layout. It holds nine final view
 * references: a header, six ExploreFilterItemView rows (distance, online, score, specialOffers,
 * topRated, traveling), and the ok and restoreDefaults ActionButtons. A subclass assigns them once
 * through the constructor. The static inflate and bind factories pass
 * R.layout.activity_explore_filters to ViewDataBinding, which supplies the concrete binding, so
 * callers obtain instances only through these factories.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;
import net.quamera.customer.views.ExploreFilterItemView;
import net.quamera.customer.views.header.TextHeaderView;

public abstract class ActivityExploreFiltersBinding extends ViewDataBinding {
  @NonNull
  public final ExploreFilterItemView distance;

  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final ActionButton ok;

  @NonNull
  public final ExploreFilterItemView online;

  @NonNull
  public final ActionButton restoreDefaults;

  @NonNull
  public final ExploreFilterItemView score;

  @NonNull
  public final ExploreFilterItemView specialOffers;

  @NonNull
  public final ExploreFilterItemView topRated;

  @NonNull
  public final ExploreFilterItemView traveling;

  /**
   * Protected, so only a subclass that has already located all nine views in the layout can
   * construct one.
   */
  protected ActivityExploreFiltersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExploreFilterItemView distance, TextHeaderView header, ActionButton ok,
      ExploreFilterItemView online, ActionButton restoreDefaults, ExploreFilterItemView score,
      ExploreFilterItemView specialOffers, ExploreFilterItemView topRated,
      ExploreFilterItemView traveling) {
    super(_bindingComponent, _root, _localFieldCount);
    this.distance = distance;
    this.header = header;
    this.ok = ok;
    this.online = online;
    this.restoreDefaults = restoreDefaults;
    this.score = score;
    this.specialOffers = specialOffers;
    this.topRated = topRated;
    this.traveling = traveling;
  }

  @NonNull
  public static ActivityExploreFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component pass DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExploreFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters and the layout is not added
    // to it.
    return (ActivityExploreFiltersBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_explore_filters, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExploreFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExploreFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, layout parameters declared on the layout's root element are not applied
    // by the inflater.
    return (ActivityExploreFiltersBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_explore_filters, null, false, component);
  }

  public static ActivityExploreFiltersBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExploreFiltersBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create for the view.
    return (ActivityExploreFiltersBinding)bind(component, view, R.layout.activity_explore_filters);
  }
}
