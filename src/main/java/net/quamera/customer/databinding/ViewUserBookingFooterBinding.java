/*
 * Gives typed access to the three views of the view_user_booking_footer layout, two of them
 * PosTransactionInfoView instances, and supplies static inflate and bind factories. Each factory
 * without a component argument fetches the default component and forwards to the deprecated form.
 * That form passes the layout id to ViewDataBinding to build the concrete binding.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.PosTransactionInfoView;

public abstract class ViewUserBookingFooterBinding extends ViewDataBinding {
  @NonNull
  public final PosTransactionInfoView deposit;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final PosTransactionInfoView payment;

  /**
   * deposit comes before label and payment because parameters are alphabetical. deposit and
   * payment share a type, so swapping them would still compile and bind each field to the other
   * view.
   */
  protected ViewUserBookingFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PosTransactionInfoView deposit, AppCompatTextView label,
      PosTransactionInfoView payment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deposit = deposit;
    this.label = label;
    this.payment = payment;
  }

  @NonNull
  public static ViewUserBookingFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewUserBookingFooterBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent and false return the inflated root unattached.
    return ViewDataBinding.<ViewUserBookingFooterBinding>inflateInternal(inflater, R.layout.view_user_booking_footer, null, false, component);
  }

  @NonNull
  public static ViewUserBookingFooterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewUserBookingFooterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ViewUserBookingFooterBinding>inflateInternal(inflater, R.layout.view_user_booking_footer, root, attachToRoot, component);
  }

  public static ViewUserBookingFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUserBookingFooterBinding bind(@NonNull View view, Object component) {
    // The cast relies on this layout id producing a ViewUserBookingFooterBinding.
    return (ViewUserBookingFooterBinding)bind(component, view, R.layout.view_user_booking_footer);
  }
}
