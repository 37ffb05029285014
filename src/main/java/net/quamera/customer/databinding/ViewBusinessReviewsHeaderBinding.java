/*
 * Holds typed, final references to the twelve id-carrying views of the
 * view_business_reviews_header layout. These cover the rank, mark and count views, a divider, an
 * externalReviewsLayout with googleRank, googleCount, yelpRank and yelpCount rows, and a
 * reviewNumPerRank view. Static bind and inflate overloads resolve the binding through
 * ViewDataBinding.bind or inflateInternal with R.layout.view_business_reviews_header and cast it
 * to this type. They use DataBindingUtil.getDefaultComponent() when no component is given, and all
 * fields are assigned once, in the constructor.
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
import net.quamera.customer.views.ReviewMarkView;
import net.quamera.customer.views.ReviewNumPerRankView;

public abstract class ViewBusinessReviewsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout externalReviewsLayout;

  @NonNull
  public final AppCompatTextView googleCount;

  @NonNull
  public final AppCompatTextView googleRank;

  @NonNull
  public final LinearLayout googleRankLayout;

  @NonNull
  public final ReviewMarkView mark;

  @NonNull
  public final AppCompatTextView rank;

  @NonNull
  public final ReviewNumPerRankView reviewNumPerRank;

  @NonNull
  public final AppCompatTextView yelpCount;

  @NonNull
  public final AppCompatTextView yelpRank;

  @NonNull
  public final LinearLayout yelpRankLayout;

  /**
   * Arguments must arrive in this exact order, because six of them share the AppCompatTextView
   * type; if the subclass's casts were reordered, views such as rank and googleRank would be
   * swapped with no error.
   */
  protected ViewBusinessReviewsHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView count, View divider,
      LinearLayout externalReviewsLayout, AppCompatTextView googleCount,
      AppCompatTextView googleRank, LinearLayout googleRankLayout, ReviewMarkView mark,
      AppCompatTextView rank, ReviewNumPerRankView reviewNumPerRank, AppCompatTextView yelpCount,
      AppCompatTextView yelpRank, LinearLayout yelpRankLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.count = count;
    this.divider = divider;
    this.externalReviewsLayout = externalReviewsLayout;
    this.googleCount = googleCount;
    this.googleRank = googleRank;
    this.googleRankLayout = googleRankLayout;
    this.mark = mark;
    this.rank = rank;
    this.reviewNumPerRank = reviewNumPerRank;
    this.yelpCount = yelpCount;
    this.yelpRank = yelpRank;
    this.yelpRankLayout = yelpRankLayout;
  }

  /**
   * Wraps a view that was already inflated from view_business_reviews_header, using the default
   * component.
   */
  public static ViewBusinessReviewsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBusinessReviewsHeaderBinding bind(@NonNull View view, Object bindingComponent) {
    // The deprecated overloads take an explicit binding component, which the other forms fill in
    // with the default.
    return (ViewBusinessReviewsHeaderBinding)bind(bindingComponent, view, R.layout.view_business_reviews_header);
  }

  @NonNull
  public static ViewBusinessReviewsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBusinessReviewsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // Inflates the header layout under the given parent and casts the resulting binding.
    return (ViewBusinessReviewsHeaderBinding)inflateInternal(inflater, R.layout.view_business_reviews_header, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewBusinessReviewsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBusinessReviewsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // With a null parent and attachToRoot false, the caller attaches binding.getRoot() to a
    // container itself.
    return (ViewBusinessReviewsHeaderBinding)inflateInternal(inflater, R.layout.view_business_reviews_header, null, false, bindingComponent);
  }
}
