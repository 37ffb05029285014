/*
 * Exposes the seven views of the scrolling business list item layout as public final fields: cover
 * image, reviews, a details LinearLayout, name, address, badges and a RelativeLayout root. The
 * constructor stores them once. All inflate and bind overloads reach ViewDataBinding with
 * R.layout.view_business_list_item_scroll, and the overloads without a component use
 * DataBindingUtil's default.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.CoverImageView;
import net.quamera.customer.views.ReviewRankAndCountView;
import net.quamera.customer.views.businessdetails.BusinessBadgesView;

public abstract class ViewBusinessListItemScrollBinding extends ViewDataBinding {
  @NonNull
  public final BusinessBadgesView badges;

  @NonNull
  public final AppCompatTextView businessListItemAddress;

  @NonNull
  public final LinearLayout businessListItemDetailsLayout;

  @NonNull
  public final CoverImageView businessListItemImage;

  @NonNull
  public final AppCompatTextView businessListItemName;

  @NonNull
  public final ReviewRankAndCountView reviews;

  /**
   * This field is the RelativeLayout at slot 0 of the implementation's view array. The superclass
   * holds the binding's root view separately, through _root.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the implementing
   * class passes 0.
   */
  protected ViewBusinessListItemScrollBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BusinessBadgesView badges, AppCompatTextView businessListItemAddress,
      LinearLayout businessListItemDetailsLayout, CoverImageView businessListItemImage,
      AppCompatTextView businessListItemName, ReviewRankAndCountView reviews,
      RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badges = badges;
    this.businessListItemAddress = businessListItemAddress;
    this.businessListItemDetailsLayout = businessListItemDetailsLayout;
    this.businessListItemImage = businessListItemImage;
    this.businessListItemName = businessListItemName;
    this.reviews = reviews;
    this.root = root;
  }

  @NonNull
  public static ViewBusinessListItemScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBusinessListItemScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ViewBusinessListItemScrollBinding>inflateInternal(inflater, R.layout.view_business_list_item_scroll, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBusinessListItemScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBusinessListItemScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the result is detached and has no parent
    // layout parameters.
    return ViewDataBinding.<ViewBusinessListItemScrollBinding>inflateInternal(inflater, R.layout.view_business_list_item_scroll, null, false, component);
  }

  public static ViewBusinessListItemScrollBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBusinessListItemScrollBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of a view inflated from view_business_list_item_scroll.
    return (ViewBusinessListItemScrollBinding)bind(component, view, R.layout.view_business_list_item_scroll);
  }
}
