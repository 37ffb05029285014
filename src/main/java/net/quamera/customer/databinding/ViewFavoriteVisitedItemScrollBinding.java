/*
 * Declares typed references to the views of the favorite/visited scroll item layout, along with
 * the static methods that create them. Each inflate or bind overload without a component forwards
 * to its counterpart with DataBindingUtil's default component. The component overloads reach the
 * library through R.layout.view_favorite_visited_item_scroll: inflate by inflating that layout,
 * bind by wrapping a view already inflated from it. The constructor only stores views that a
 * subclass has already located, and every field is final, so the references never change after
 * construction.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.RecentAppointmentView;
import net.quamera.customer.views.ReviewRankAndCountView;
import net.quamera.customer.views.SingleRoundCornerImageView;

/**
 * Subclasses must pass views in this constructor's parameter order. Mixing it up would silently
 * swap fields of the same type, such as the three AppCompatTextView fields.
 */
public abstract class ViewFavoriteVisitedItemScrollBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bookmarked;

  @NonNull
  public final AppCompatTextView businessListItemAddress;

  @NonNull
  public final SingleRoundCornerImageView businessListItemImage;

  @NonNull
  public final AppCompatTextView businessListItemName;

  @NonNull
  public final RecentAppointmentView recentAppointment;

  @NonNull
  public final AppCompatTextView recommended;

  @NonNull
  public final ReviewRankAndCountView reviews;

  /**
   * The Impl fills this from slot 0 of mapBindings, which is the layout's top-level view, the same
   * view passed as _root.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View shadow;

  protected ViewFavoriteVisitedItemScrollBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bookmarked, AppCompatTextView businessListItemAddress,
      SingleRoundCornerImageView businessListItemImage, AppCompatTextView businessListItemName,
      RecentAppointmentView recentAppointment, AppCompatTextView recommended,
      ReviewRankAndCountView reviews, RelativeLayout root, View shadow) {
    // _localFieldCount sizes the base class's table of observed fields. The Impl passes 0 because
    // it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmarked = bookmarked;
    this.businessListItemAddress = businessListItemAddress;
    this.businessListItemImage = businessListItemImage;
    this.businessListItemName = businessListItemName;
    this.recentAppointment = recentAppointment;
    this.recommended = recommended;
    this.reviews = reviews;
    this.root = root;
    this.shadow = shadow;
  }

  @NonNull
  public static ViewFavoriteVisitedItemScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only supplies layout params, and the caller adds the
    // returned root itself.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFavoriteVisitedItemScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewFavoriteVisitedItemScrollBinding>inflateInternal(inflater, R.layout.view_favorite_visited_item_scroll, parent, attachToParent, component);
  }

  @NonNull
  public static ViewFavoriteVisitedItemScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFavoriteVisitedItemScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated without layout params from a container, so it is not
    // attached anywhere.
    return ViewDataBinding.<ViewFavoriteVisitedItemScrollBinding>inflateInternal(inflater, R.layout.view_favorite_visited_item_scroll, null, false, component);
  }

  public static ViewFavoriteVisitedItemScrollBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFavoriteVisitedItemScrollBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from view_favorite_visited_item_scroll. The base bind
    // resolves the binding class from that layout id.
    return (ViewFavoriteVisitedItemScrollBinding)bind(component, view, R.layout.view_favorite_visited_item_scroll);
  }
}
