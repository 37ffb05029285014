/*
 * Holds the six views of a business list item layout as public final fields, filled once by the
 * constructor: cover image, name, address, reviews, badges and a LinearLayout root. The static
 * inflate and bind methods all resolve to ViewDataBinding calls keyed by
 * R.layout.view_business_item. The shorter overloads supply DataBindingUtil's default component,
 * so callers need not pick the implementing class.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.CoverImageView;
import net.quamera.customer.views.ReviewRankAndCountView;
import net.quamera.customer.views.businessdetails.BusinessBadgesView;

public abstract class ViewBusinessItemBinding extends ViewDataBinding {
  @NonNull
  public final BusinessBadgesView badges;

  @NonNull
  public final AppCompatTextView businessListItemAddress;

  @NonNull
  public final CoverImageView businessListItemImage;

  @NonNull
  public final AppCompatTextView businessListItemName;

  @NonNull
  public final ReviewRankAndCountView reviews;

  /**
   * Although it is named root, this field is separate from the _root parameter passed up to
   * ViewDataBinding. The implementing class fills it from slot 0 of its view array, which holds
   * the layout's root view.
   */
  @NonNull
  public final LinearLayout root;

  protected ViewBusinessItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BusinessBadgesView badges, AppCompatTextView businessListItemAddress,
      CoverImageView businessListItemImage, AppCompatTextView businessListItemName,
      ReviewRankAndCountView reviews, LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badges = badges;
    this.businessListItemAddress = businessListItemAddress;
    this.businessListItemImage = businessListItemImage;
    this.businessListItemName = businessListItemName;
    this.reviews = reviews;
    this.root = root;
  }

  @NonNull
  public static ViewBusinessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. root supplies layout parameters and, when attachToRoot
    // is true, also becomes the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBusinessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBusinessItemBinding>inflateInternal(inflater, R.layout.view_business_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBusinessItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBusinessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewBusinessItemBinding>inflateInternal(inflater, R.layout.view_business_item, null, false, component);
  }

  public static ViewBusinessItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBusinessItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a view inflated from view_business_item; the result is cast
    // to this type.
    return (ViewBusinessItemBinding)bind(component, view, R.layout.view_business_item);
  }
}
