/*
 * Exposes the eight views of the business services layout as public final fields. These are the
 * listing views (a NestedScrollView, a title, a Space and two ActionButtons), a RecyclerView, and
 * an empty-state layout with its description text. The constructor stores them once. The inflate
 * and bind overloads all reach ViewDataBinding with R.layout.view_business_services, and those
 * without a component use DataBindingUtil's default.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;

public abstract class ViewBusinessServicesBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton bListingClaim;

  @NonNull
  public final ActionButton bListingInvite;

  @NonNull
  public final NestedScrollView bListingLayout;

  @NonNull
  public final Space bListingSpace;

  @NonNull
  public final AppCompatTextView bListingTitle;

  @NonNull
  public final AppCompatTextView emptyDescription;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameters follow the field names in alphabetical order, not the view order of the layout. A
   * subclass must match this order. Two ActionButtons share a type, as do two text views, so a
   * swapped pair would still compile and land in the wrong fields.
   */
  protected ViewBusinessServicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionButton bListingClaim, ActionButton bListingInvite, NestedScrollView bListingLayout,
      Space bListingSpace, AppCompatTextView bListingTitle, AppCompatTextView emptyDescription,
      LinearLayout emptyLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bListingClaim = bListingClaim;
    this.bListingInvite = bListingInvite;
    this.bListingLayout = bListingLayout;
    this.bListingSpace = bListingSpace;
    this.bListingTitle = bListingTitle;
    this.emptyDescription = emptyDescription;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ViewBusinessServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBusinessServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBusinessServicesBinding>inflateInternal(inflater, R.layout.view_business_services, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBusinessServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBusinessServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewBusinessServicesBinding>inflateInternal(inflater, R.layout.view_business_services, null, false, component);
  }

  public static ViewBusinessServicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBusinessServicesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a view inflated from view_business_services; the result is
    // cast to this type.
    return (ViewBusinessServicesBinding)bind(component, view, R.layout.view_business_services);
  }
}
