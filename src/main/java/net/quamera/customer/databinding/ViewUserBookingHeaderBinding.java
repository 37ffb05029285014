/*
 * Exposes the seven views of the view_user_booking_header layout as typed final fields, including
 * the map, booking status, business details and review views. It also holds the static factories
 * that create or attach the binding. Inflate and bind overloads without a component fetch
 * DataBindingUtil's default component and forward to the deprecated overloads, which pass
 * R.layout.view_user_booking_header to ViewDataBinding. The protected constructor is the only
 * place the fields are set.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.BookingStatusView;
import net.quamera.customer.views.BusinessDetailsView;
import net.quamera.customer.views.InterceptTouchMapView;
import net.quamera.customer.views.ReviewMarkView;

public abstract class ViewUserBookingHeaderBinding extends ViewDataBinding {
  @NonNull
  public final BookingStatusView bookingStatus;

  @NonNull
  public final BusinessDetailsView businessDetails;

  @NonNull
  public final InterceptTouchMapView map;

  /**
   * mapLayout and mapPlaceholder are both RelativeLayout, so passing them in swapped order would
   * still compile.
   */
  @NonNull
  public final RelativeLayout mapLayout;

  @NonNull
  public final RelativeLayout mapPlaceholder;

  @NonNull
  public final ReviewMarkView reviewMark;

  @NonNull
  public final AppCompatTextView reviewTitle;

  /**
   * The subclass must supply views in this alphabetical order, each already cast to the field's
   * type.
   */
  protected ViewUserBookingHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BookingStatusView bookingStatus, BusinessDetailsView businessDetails,
      InterceptTouchMapView map, RelativeLayout mapLayout, RelativeLayout mapPlaceholder,
      ReviewMarkView reviewMark, AppCompatTextView reviewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingStatus = bookingStatus;
    this.businessDetails = businessDetails;
    this.map = map;
    this.mapLayout = mapLayout;
    this.mapPlaceholder = mapPlaceholder;
    this.reviewMark = reviewMark;
    this.reviewTitle = reviewTitle;
  }

  @NonNull
  public static ViewUserBookingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewUserBookingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent and false give back the root detached, without parent layout params.
    return ViewDataBinding.<ViewUserBookingHeaderBinding>inflateInternal(inflater, R.layout.view_user_booking_header, null, false, component);
  }

  @NonNull
  public static ViewUserBookingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewUserBookingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated root is added to root, and the returned binding still
    // wraps the inflated layout rather than the parent.
    return ViewDataBinding.<ViewUserBookingHeaderBinding>inflateInternal(inflater, R.layout.view_user_booking_header, root, attachToRoot, component);
  }

  public static ViewUserBookingHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUserBookingHeaderBinding bind(@NonNull View view, Object component) {
    // The cast relies on the binding built for this layout id being a
    // ViewUserBookingHeaderBinding.
    return (ViewUserBookingHeaderBinding)bind(component, view, R.layout.view_user_booking_header);
  }
}
