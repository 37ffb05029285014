/*
 * Gives typed access to the views of the view_appointment_subbooking_discount layout: seven
 * AppCompatTextViews and the top LinearLayout, held in public final fields set once by the
 * protected constructor. The inflate and bind methods without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those inflate through
 * ViewDataBinding.inflateInternal or bind an existing tree through ViewDataBinding.bind with
 * R.layout.view_appointment_subbooking_discount.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public abstract class ViewAppointmentSubbookingDiscountBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView promotion;

  @NonNull
  public final AppCompatTextView promotionName;

  @NonNull
  public final AppCompatTextView regularPrice;

  /**
   * The top LinearLayout of the layout, which the subclass fills from bindings[0]; it is not the
   * ViewGroup parameter named root in the inflate methods.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView serviceName;

  @NonNull
  public final AppCompatTextView stafferName;

  @NonNull
  public final AppCompatTextView time;

  /**
   * Arguments follow alphabetical field order, price through time, so the subclass must pass its
   * slots in that order rather than layout order.
   */
  protected ViewAppointmentSubbookingDiscountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull AppCompatTextView price,
      @NonNull AppCompatTextView promotion, @NonNull AppCompatTextView promotionName,
      @NonNull AppCompatTextView regularPrice, @NonNull LinearLayout root,
      @NonNull AppCompatTextView serviceName, @NonNull AppCompatTextView stafferName,
      @NonNull AppCompatTextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.price = price;
    this.promotion = promotion;
    this.promotionName = promotionName;
    this.regularPrice = regularPrice;
    this.root = root;
    this.serviceName = serviceName;
    this.stafferName = stafferName;
    this.time = time;
  }

  @NonNull
  public static ViewAppointmentSubbookingDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout parameters and, when attachToRoot is true, receives the inflated tree as a
    // child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAppointmentSubbookingDiscountBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to a tree already inflated from this layout instead of inflating a new one.
   */
  public static ViewAppointmentSubbookingDiscountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAppointmentSubbookingDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewAppointmentSubbookingDiscountBinding>inflateInternal(inflater, R.layout.view_appointment_subbooking_discount, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewAppointmentSubbookingDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the tree comes back without a parent.
    return ViewDataBinding.<ViewAppointmentSubbookingDiscountBinding>inflateInternal(inflater, R.layout.view_appointment_subbooking_discount, null, false, component);
  }

  @Deprecated
  public static ViewAppointmentSubbookingDiscountBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewAppointmentSubbookingDiscountBinding)bind(component, view, R.layout.view_appointment_subbooking_discount);
  }
}
