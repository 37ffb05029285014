/*
 * Abstract data-binding class for the activity_about layout. It exposes its eight views as final
 * public fields, assigned once by the constructor. Static factories create it either by inflating
 * the layout or by binding an existing view. Every factory passes R.layout.activity_about to
 * ViewDataBinding, which supplies the concrete binding for that layout, so callers never construct
 * one directly.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.views.header.TextHeaderView;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView appVersion;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AppCompatTextView fcmToken;

  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final AppCompatTextView licenses;

  @NonNull
  public final AppCompatTextView privacyPolicy;

  @NonNull
  public final AppCompatTextView terms;

  @NonNull
  public final AppCompatTextView website;

  /**
   * Called only by a subclass, which supplies each view already found in the layout;
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView appVersion, LinearLayout bottomLayout, AppCompatTextView fcmToken,
      TextHeaderView header, AppCompatTextView licenses, AppCompatTextView privacyPolicy,
      AppCompatTextView terms, AppCompatTextView website) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appVersion = appVersion;
    this.bottomLayout = bottomLayout;
    this.fcmToken = fcmToken;
    this.header = header;
    this.licenses = licenses;
    this.privacyPolicy = privacyPolicy;
    this.terms = terms;
    this.website = website;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component pass DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; with false, root is used only
    // for layout parameters.
    return (ActivityAboutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, as the two-argument overload below shows.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityAboutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from activity_about instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create for the given view.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
