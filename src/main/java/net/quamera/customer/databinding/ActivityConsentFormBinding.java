/*
 * Typed handle on the activity_consent_form layout, exposing four views, including the container
 * in the field named root. The static inflate and bind factories all reach ViewDataBinding with
 * R.layout.activity_consent_form. Those without a component argument take
 * DataBindingUtil.getDefaultComponent(). A subclass passes the views in through the protected
 * constructor, in its parameter order; this class does no binding itself.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.customer.R;
import net.quamera.customer.views.header.TextHeaderView;

public abstract class ActivityConsentFormBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView consentForm;

  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final LinearLayout root;

  /**
   * Each argument is stored once in the matching final field. _localFieldCount is handed to the
   * base class to size its observable-field tracking.
   */
  protected ActivityConsentFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView consentForm, TextHeaderView header, ImageView photo, LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consentForm = consentForm;
    this.header = header;
    this.photo = photo;
    this.root = root;
  }

  @NonNull
  public static ActivityConsentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root. Otherwise root, which may be
    // null, only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConsentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConsentFormBinding>inflateInternal(inflater, R.layout.activity_consent_form, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConsentFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConsentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityConsentFormBinding>inflateInternal(inflater, R.layout.activity_consent_form, null, false, component);
  }

  /**
   * Attaches to a view already inflated from activity_consent_form rather than inflating a new
   * one.
   */
  public static ActivityConsentFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConsentFormBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityConsentFormBinding)bind(component, view, R.layout.activity_consent_form);
  }
}
