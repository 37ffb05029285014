/*
 * Abstract view binding for the address entry layout. It holds typed references to the header,
 * four labelled inputs (street, apartment, city, zipCode) and the clear and save buttons, and
 * offers static inflate and bind methods. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_address, while bind resolves a view that
 * has already been inflated.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;
import net.quamera.customer.views.InputWithLabelView;
import net.quamera.customer.views.header.TextHeaderView;

public abstract class ActivityAddressBinding extends ViewDataBinding {

  public final InputWithLabelView apartment;

  public final InputWithLabelView city;

  /**
   * clear and save share the ActionButton type, so only the field name tells them apart.
   */
  public final ActionButton clear;

  public final TextHeaderView header;

  public final ActionButton save;

  public final InputWithLabelView street;

  public final InputWithLabelView zipCode;

  /**
   * Parameters arrive in alphabetical order of field name, and the subclass must follow that order
   * when passing its views.
   */
  protected ActivityAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InputWithLabelView apartment, InputWithLabelView city, ActionButton clear,
      TextHeaderView header, ActionButton save, InputWithLabelView street,
      InputWithLabelView zipCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apartment = apartment;
    this.city = city;
    this.clear = clear;
    this.header = header;
    this.save = save;
    this.street = street;
    this.zipCode = zipCode;
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Form used with a parent; it goes through the four-argument overload with the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityAddressBinding>inflateInternal(inflater, R.layout.activity_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is neither attached nor given parent layout
    // parameters.
    return ViewDataBinding.<ActivityAddressBinding>inflateInternal(inflater, R.layout.activity_address, null, false, component);
  }

  public static ActivityAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // Nothing is inflated here; the cast assumes view came from activity_address.
    return (ActivityAddressBinding)bind(component, view, R.layout.activity_address);
  }
}
