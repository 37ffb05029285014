/*
 * Typed handle on the activity_consent_form_signing layout, exposing a header, a save text view
 * and a signature box. The static factories either inflate that layout or attach to an already
 * inflated copy, and all of them pass R.layout.activity_consent_form_signing to ViewDataBinding.
 * Overloads without a component use DataBindingUtil.getDefaultComponent(). The views arrive only
 * through the protected constructor, in the order header, save, signature.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.customforms.SignatureBoxView;
import net.quamera.customer.views.header.TextHeaderView;

public abstract class ActivityConsentFormSigningBinding extends ViewDataBinding {
  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final AppCompatTextView save;

  @NonNull
  public final SignatureBoxView signature;

  /**
   * Stores each view once in its final field. _localFieldCount is forwarded so the base class can
   * size its observable-field tracking.
   */
  protected ActivityConsentFormSigningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextHeaderView header, AppCompatTextView save,
      SignatureBoxView signature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.save = save;
    this.signature = signature;
  }

  @NonNull
  public static ActivityConsentFormSigningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. When attachToRoot is true the inflated view is added to root; otherwise
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConsentFormSigningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConsentFormSigningBinding>inflateInternal(inflater, R.layout.activity_consent_form_signing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConsentFormSigningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the view to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConsentFormSigningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityConsentFormSigningBinding>inflateInternal(inflater, R.layout.activity_consent_form_signing, null, false, component);
  }

  /**
   * Expects a view already inflated from activity_consent_form_signing and wraps it instead of
   * inflating again.
   */
  public static ActivityConsentFormSigningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConsentFormSigningBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityConsentFormSigningBinding)bind(component, view, R.layout.activity_consent_form_signing);
  }
}
