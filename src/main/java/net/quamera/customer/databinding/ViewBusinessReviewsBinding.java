/*
 * Holds typed, final references to the seven id-carrying views of the view_business_reviews
 * layout, and offers static factories that either wrap an existing view or inflate the layout.
 * Every bind and inflate overload ends in ViewDataBinding.bind or inflateInternal with
 * R.layout.view_business_reviews and casts the result, so the concrete subclass comes from what
 * the data binding library maps to that layout id. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(), and the fields are set once, in the constructor.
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
import net.quamera.customer.views.ActionButton;
import net.quamera.customer.views.UpdateOnScrollRecyclerView;

public abstract class ViewBusinessReviewsBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton addReview;

  @NonNull
  public final LinearLayout addReviewLayout;

  @NonNull
  public final ActionButton book;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final AppCompatTextView lastVisit;

  @NonNull
  public final LinearLayout lastVisitLayout;

  @NonNull
  public final UpdateOnScrollRecyclerView recyclerView;

  /**
   * Only stores the view references the subclass hands in; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ViewBusinessReviewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionButton addReview, LinearLayout addReviewLayout, ActionButton book,
      LinearLayout emptyLayout, AppCompatTextView lastVisit, LinearLayout lastVisitLayout,
      UpdateOnScrollRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addReview = addReview;
    this.addReviewLayout = addReviewLayout;
    this.book = book;
    this.emptyLayout = emptyLayout;
    this.lastVisit = lastVisit;
    this.lastVisitLayout = lastVisitLayout;
    this.recyclerView = recyclerView;
  }

  /**
   * Wraps a view that was already inflated from view_business_reviews, using the default binding
   * component.
   */
  public static ViewBusinessReviewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBusinessReviewsBinding bind(@NonNull View view, Object bindingComponent) {
    // Resolves the binding by layout id and casts it to this type.
    return (ViewBusinessReviewsBinding)bind(bindingComponent, view, R.layout.view_business_reviews);
  }

  @NonNull
  public static ViewBusinessReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBusinessReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (ViewBusinessReviewsBinding)inflateInternal(inflater, R.layout.view_business_reviews, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewBusinessReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBusinessReviewsBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // With a null parent and attachToRoot false, the caller must add binding.getRoot() to a
    // container itself.
    return (ViewBusinessReviewsBinding)inflateInternal(inflater, R.layout.view_business_reviews, null, false, bindingComponent);
  }
}
