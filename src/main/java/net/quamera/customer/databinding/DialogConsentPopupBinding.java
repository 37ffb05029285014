/*
 * Typed view holder for the consent popup dialog layout, exposing the description text, the
 * content container, the continue and discard buttons and the root RelativeLayout as final fields.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the dialog_consent_popup layout. When the caller gives no component, DataBindingUtil's
 * default component is filled in, and the result comes back as this type.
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
import net.quamera.customer.views.ActionButton;

public abstract class DialogConsentPopupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView consentPopupDescription;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ActionButton continueButton;

  @NonNull
  public final ActionButton discard;

  /**
   * This is the layout's own root view, not the parent ViewGroup named root that the inflate
   * methods take.
   */
  @NonNull
  public final RelativeLayout root;

  protected DialogConsentPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView consentPopupDescription, LinearLayout content,
      ActionButton continueButton, ActionButton discard, RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consentPopupDescription = consentPopupDescription;
    this.content = content;
    this.continueButton = continueButton;
    this.discard = discard;
    this.root = root;
  }

  /**
   * If attachToRoot is true and root is non-null, the inflated layout is added to root. Otherwise
   * a non-null root only supplies layout parameters, and the returned view stays detached.
   */
  @NonNull
  public static DialogConsentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. Use DataBindingUtil.getDefaultComponent() to get a
   * default DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogConsentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogConsentPopupBinding>inflateInternal(inflater, R.layout.dialog_consent_popup, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConsentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. Use DataBindingUtil.getDefaultComponent() to get a
   * default DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogConsentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is attached to nothing. For
    // example, inflate(inflater) reaches here through the default component and yields an
    // unparented popup hierarchy.
    return ViewDataBinding.<DialogConsentPopupBinding>inflateInternal(inflater, R.layout.dialog_consent_popup, null, false, component);
  }

  public static DialogConsentPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. Use DataBindingUtil.getDefaultComponent() to get a
   * default DataBindingComponent.
   */
  @Deprecated
  public static DialogConsentPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a dialog_consent_popup hierarchy; the generic binding
    // returned by bind is cast to this type.
    return (DialogConsentPopupBinding)bind(component, view, R.layout.dialog_consent_popup);
  }
}
