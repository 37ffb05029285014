/*
 * Holds typed references to the views of the country-changed dialog layout, and creates them from
 * an existing view or by inflating that layout. Every bind and inflate overload ends in
 * ViewDataBinding's bind or inflateInternal with R.layout.dialog_country_changed. The overloads
 * without a component pass DataBindingUtil's default one. The constructor only stores the views it
 * is given, so the concrete subclass decides which view goes to which field.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;

@SuppressWarnings("unchecked")
public abstract class DialogCountryChangedBinding extends ViewDataBinding {

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatTextView country;

  @NonNull
  public final ActionButton countryMain;

  @NonNull
  public final ActionButton countrySecondary;

  @NonNull
  public final RelativeLayout root;

  protected DialogCountryChangedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, LinearLayout content, AppCompatTextView country, ActionButton countryMain,
      ActionButton countrySecondary, RelativeLayout root) {
    // _localFieldCount is the number of observable fields the binding tracks; the concrete
    // subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.content = content;
    this.country = country;
    this.countryMain = countryMain;
    this.countrySecondary = countrySecondary;
    this.root = root;
  }

  public static DialogCountryChangedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCountryChangedBinding bind(@NonNull View view, Object component) {
    // Expects view to be the root of a dialog_country_changed layout, since the result is cast to
    // this type.
    return (DialogCountryChangedBinding)bind(component, view, R.layout.dialog_country_changed);
  }

  @NonNull
  public static DialogCountryChangedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCountryChangedBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Passing attachToRoot as true adds the inflated layout to root; with a null root nothing is
    // attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCountryChangedBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (DialogCountryChangedBinding)inflateInternal(inflater, R.layout.dialog_country_changed, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogCountryChangedBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Same as the four-argument inflate with no parent, so the returned root is not attached
    // anywhere.
    return (DialogCountryChangedBinding)inflateInternal(inflater, R.layout.dialog_country_changed, null, false, component);
  }
}
