/*
 * Holds typed references to the six views of the dialog_short_review layout and offers static
 * factories that inflate or bind that layout through the data-binding runtime. The overloads
 * without a component use DataBindingUtil's default component and delegate to the component-taking
 * overloads. The runtime supplies the concrete subclass. The layout declares no variables, so the
 * binding only exposes its views.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.StarsRatingView;

public abstract class DialogShortReviewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView business;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final StarsRatingView rating;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView title;

  /**
   * _localFieldCount is the number of observable fields the base class tracks; the concrete
   * subclass passes 0.
   */
  protected DialogShortReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView business, ImageView close, LinearLayout content, StarsRatingView rating,
      RelativeLayout root, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.business = business;
    this.close = close;
    this.content = content;
    this.rating = rating;
    this.root = root;
    this.title = title;
  }

  @NonNull
  public static DialogShortReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater rules: with attachToRoot false, the parent only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogShortReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShortReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, always with R.layout.dialog_short_review.
    return ViewDataBinding.<DialogShortReviewBinding>inflateInternal(inflater, R.layout.dialog_short_review, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogShortReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, which suits setContentView(binding.getRoot())
    // as used by the activity.
    return ViewDataBinding.<DialogShortReviewBinding>inflateInternal(inflater, R.layout.dialog_short_review, null, false, component);
  }

  public static DialogShortReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShortReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of dialog_short_review.
    return (DialogShortReviewBinding)bind(component, view, R.layout.dialog_short_review);
  }
}
