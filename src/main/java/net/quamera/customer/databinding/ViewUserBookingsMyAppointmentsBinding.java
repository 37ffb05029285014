/*
 * Gives typed access to a bookings list view, a no-results layout and two buttons from the
 * view_user_bookings_my_appointments layout. Callers create it through inflate, optionally into a
 * parent, or through bind on a view already inflated from that layout. The short overloads supply
 * DataBindingUtil's default component and delegate to the deprecated overloads, which make the
 * ViewDataBinding call and do the cast.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;
import net.quamera.customer.views.BookingsRecyclerView;

public abstract class ViewUserBookingsMyAppointmentsBinding extends ViewDataBinding {
  public final ActionButton noResultsButton;

  public final LinearLayout noResultsLayout;

  public final AppCompatTextView noResultsLoginButton;

  public final BookingsRecyclerView recyclerView;

  /**
   * The parameters after _localFieldCount follow the alphabetical order of the fields, and the
   * concrete subclass must pass its views in that same order.
   */
  protected ViewUserBookingsMyAppointmentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton noResultsButton, LinearLayout noResultsLayout,
      AppCompatTextView noResultsLoginButton, BookingsRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noResultsButton = noResultsButton;
    this.noResultsLayout = noResultsLayout;
    this.noResultsLoginButton = noResultsLoginButton;
    this.recyclerView = recyclerView;
  }

  public static ViewUserBookingsMyAppointmentsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the caller still gets layout params from root but must add the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUserBookingsMyAppointmentsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ViewUserBookingsMyAppointmentsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_user_bookings_my_appointments, root, attachToRoot, component);
  }

  public static ViewUserBookingsMyAppointmentsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUserBookingsMyAppointmentsBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ViewUserBookingsMyAppointmentsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_user_bookings_my_appointments, null, false, component);
  }

  /**
   * Expects a view inflated from this layout; bind finds or creates the binding for it using the
   * default component.
   */
  public static ViewUserBookingsMyAppointmentsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUserBookingsMyAppointmentsBinding bind(View view,
      Object component) {
    return (ViewUserBookingsMyAppointmentsBinding)bind(component, view, R.layout.view_user_bookings_my_appointments);
  }
}
