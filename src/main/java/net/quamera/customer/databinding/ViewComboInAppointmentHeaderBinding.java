/*
 * Holds typed references to the eight views of the view_combo_in_appointment_header layout and
 * offers static factories that inflate the layout or wrap an existing instance of it. Overloads
 * without a component argument look up DataBindingUtil's default component and delegate to the
 * deprecated overload that takes one. That overload passes the layout id to ViewDataBinding. The
 * fields are final and set only by the protected constructor.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public abstract class ViewComboInAppointmentHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final LinearLayout priceAndDurationLayout;

  /**
   * Holds slot 0, the layout's root view, typed as a LinearLayout rather than a plain View.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Kept as a plain View, so without a cast only View methods such as setVisibility are available.
   */
  @NonNull
  public final View topDivider;

  /**
   * Parameters are in alphabetical order by field name, and the subclass must pass the views in
   * that order.
   */
  protected ViewComboInAppointmentHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout content, AppCompatTextView description,
      AppCompatTextView duration, AppCompatTextView name, AppCompatTextView price,
      LinearLayout priceAndDurationLayout, LinearLayout root, View topDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.description = description;
    this.duration = duration;
    this.name = name;
    this.price = price;
    this.priceAndDurationLayout = priceAndDurationLayout;
    this.root = root;
    this.topDivider = topDivider;
  }

  @NonNull
  public static ViewComboInAppointmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewComboInAppointmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false returns the root detached from any container.
    return ViewDataBinding.<ViewComboInAppointmentHeaderBinding>inflateInternal(inflater, R.layout.view_combo_in_appointment_header, null, false, component);
  }

  @NonNull
  public static ViewComboInAppointmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewComboInAppointmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ViewComboInAppointmentHeaderBinding>inflateInternal(inflater, R.layout.view_combo_in_appointment_header, root, attachToRoot, component);
  }

  public static ViewComboInAppointmentHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewComboInAppointmentHeaderBinding bind(@NonNull View view, Object component) {
    return (ViewComboInAppointmentHeaderBinding)bind(component, view, R.layout.view_combo_in_appointment_header);
  }
}
