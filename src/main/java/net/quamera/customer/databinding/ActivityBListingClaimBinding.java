/*
 * Typed handle on the views of the activity_b_listing_claim layout: six final view fields plus
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Every factory ends in ViewDataBinding, through inflateInternal or bind, keyed by
 * R.layout.activity_b_listing_claim. The overloads without a component argument fill it from
 * DataBindingUtil.getDefaultComponent(). The abstract class holds no binding logic; a subclass
 * hands the views in through the protected constructor, in that constructor's parameter order.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;
import net.quamera.customer.views.ClickableSpanTextView;
import net.quamera.customer.views.InputWithLabelAndImageView;
import net.quamera.customer.views.header.TextHeaderView;

public abstract class ActivityBListingClaimBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton claim;

  @NonNull
  public final InputWithLabelAndImageView email;

  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final InputWithLabelAndImageView name;

  @NonNull
  public final InputWithLabelAndImageView phone;

  @NonNull
  public final ClickableSpanTextView terms;

  /**
   * Each view argument is stored once in the final field of the same name. _localFieldCount goes
   * to the base class, which sizes its tracking of observable fields by it.
   */
  protected ActivityBListingClaimBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionButton claim, InputWithLabelAndImageView email, TextHeaderView header,
      InputWithLabelAndImageView name, InputWithLabelAndImageView phone,
      ClickableSpanTextView terms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.claim = claim;
    this.email = email;
    this.header = header;
    this.name = name;
    this.phone = phone;
    this.terms = terms;
  }

  @NonNull
  public static ActivityBListingClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root. Otherwise root, which may be
    // null, only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBListingClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBListingClaimBinding>inflateInternal(inflater, R.layout.activity_b_listing_claim, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBListingClaimBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated view stays detached and gets no layout parameters from
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBListingClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBListingClaimBinding>inflateInternal(inflater, R.layout.activity_b_listing_claim, null, false, component);
  }

  /**
   * Attaches to a view that was already inflated from activity_b_listing_claim instead of
   * inflating a new one.
   */
  public static ActivityBListingClaimBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBListingClaimBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBListingClaimBinding)bind(component, view, R.layout.activity_b_listing_claim);
  }
}
