/*
 * Gives typed access to three layout and amount-text pairs in the view_donation_selection layout.
 * Overloads without a component argument fetch DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated overloads. Those hand the layout id to ViewDataBinding and cast the result to
 * this abstract type. The six final view fields are set once through the protected constructor.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;

/**
 * Each position has a LinearLayout field and an AppCompatTextView field, named first, second and
 * third.
 */
public abstract class ViewDonationSelectionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView firstDonationAmount;

  @NonNull
  public final LinearLayout firstDonationLayout;

  @NonNull
  public final AppCompatTextView secondDonationAmount;

  @NonNull
  public final LinearLayout secondDonationLayout;

  @NonNull
  public final AppCompatTextView thirdDonationAmount;

  @NonNull
  public final LinearLayout thirdDonationLayout;

  /**
   * The view arguments alternate text then layout for each position; since all three texts share a
   * type, a subclass must keep this order or the amounts end up in the wrong fields.
   */
  protected ViewDonationSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView firstDonationAmount, LinearLayout firstDonationLayout,
      AppCompatTextView secondDonationAmount, LinearLayout secondDonationLayout,
      AppCompatTextView thirdDonationAmount, LinearLayout thirdDonationLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstDonationAmount = firstDonationAmount;
    this.firstDonationLayout = firstDonationLayout;
    this.secondDonationAmount = secondDonationAmount;
    this.secondDonationLayout = secondDonationLayout;
    this.thirdDonationAmount = thirdDonationAmount;
    this.thirdDonationLayout = thirdDonationLayout;
  }

  /**
   * Binds an existing view_donation_selection root using the component from DataBindingUtil.getDefaultComponent().
   */
  public static ViewDonationSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot chooses between adding the inflated view to root or only using root's layout
   * parameters.
   */
  @NonNull
  public static ViewDonationSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDonationSelectionBinding bind(@NonNull View view, Object component) {
    // The view_donation_selection layout id selects the binding class; the result is cast back to
    // this type.
    return (ViewDonationSelectionBinding)ViewDataBinding.bind(component, view, R.layout.view_donation_selection);
  }

  @Deprecated
  @NonNull
  public static ViewDonationSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return (ViewDonationSelectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_donation_selection, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, as the overload below does.
   */
  @NonNull
  public static ViewDonationSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewDonationSelectionBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // The null parent means no container layout parameters are applied and nothing is attached.
    return (ViewDonationSelectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_donation_selection, null, false, component);
  }
}
