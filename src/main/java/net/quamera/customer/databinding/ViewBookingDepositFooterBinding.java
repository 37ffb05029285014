/*
 * Gives typed access to the views of the view_booking_deposit_footer layout. Thirteen public final
 * fields, set once by the protected constructor, hold the views: AppCompatTextViews, two
 * ClickableSpanTextView descriptions, four LinearLayout containers, a plain View and a
 * PosTipsAndPaymentMethodSelectorView. The inflate and bind overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.view_booking_deposit_footer.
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
import net.quamera.customer.views.ClickableSpanTextView;
import net.quamera.customer.views.PosTipsAndPaymentMethodSelectorView;

public abstract class ViewBookingDepositFooterBinding extends ViewDataBinding {
  /**
   * The capitalised name is the field's real name and must be used as written.
   */
  @NonNull
  public final AppCompatTextView PrepaymentValueLabel;

  @NonNull
  public final ClickableSpanTextView cancellationFeeDescription;

  @NonNull
  public final AppCompatTextView cancellationFeeLabel;

  @NonNull
  public final LinearLayout cancellationFeeLayout;

  @NonNull
  public final LinearLayout cancellationFeeSummaryLayout;

  @NonNull
  public final AppCompatTextView cancellationFeeValue;

  @NonNull
  public final ClickableSpanTextView prepaymentDescription;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View prepaymentDivider;

  @NonNull
  public final LinearLayout prepaymentLayout;

  @NonNull
  public final LinearLayout prepaymentSummaryLayout;

  @NonNull
  public final AppCompatTextView prepaymentValue;

  @NonNull
  public final PosTipsAndPaymentMethodSelectorView tipsAndPayments;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Views arrive in the field order above, with PrepaymentValueLabel first because an uppercase
   * letter sorts before lowercase ones. A subclass that passes arguments out of order would put
   * views into the wrong fields, and since many parameters share a type, such swaps still compile.
   */
  protected ViewBookingDepositFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull AppCompatTextView PrepaymentValueLabel,
      @NonNull ClickableSpanTextView cancellationFeeDescription,
      @NonNull AppCompatTextView cancellationFeeLabel,
      @NonNull LinearLayout cancellationFeeLayout,
      @NonNull LinearLayout cancellationFeeSummaryLayout,
      @NonNull AppCompatTextView cancellationFeeValue,
      @NonNull ClickableSpanTextView prepaymentDescription, @NonNull View prepaymentDivider,
      @NonNull LinearLayout prepaymentLayout,
      @NonNull LinearLayout prepaymentSummaryLayout, @NonNull AppCompatTextView prepaymentValue,
      @NonNull PosTipsAndPaymentMethodSelectorView tipsAndPayments,
      @NonNull AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.PrepaymentValueLabel = PrepaymentValueLabel;
    this.cancellationFeeDescription = cancellationFeeDescription;
    this.cancellationFeeLabel = cancellationFeeLabel;
    this.cancellationFeeLayout = cancellationFeeLayout;
    this.cancellationFeeSummaryLayout = cancellationFeeSummaryLayout;
    this.cancellationFeeValue = cancellationFeeValue;
    this.prepaymentDescription = prepaymentDescription;
    this.prepaymentDivider = prepaymentDivider;
    this.prepaymentLayout = prepaymentLayout;
    this.prepaymentSummaryLayout = prepaymentSummaryLayout;
    this.prepaymentValue = prepaymentValue;
    this.tipsAndPayments = tipsAndPayments;
    this.title = title;
  }

  @NonNull
  public static ViewBookingDepositFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout parameters and, when attachToRoot is true, becomes the parent of the
    // inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewBookingDepositFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ViewBookingDepositFooterBinding bind(@NonNull View view) {
    // Reuses a tree already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBookingDepositFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBookingDepositFooterBinding>inflateInternal(inflater, R.layout.view_booking_deposit_footer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewBookingDepositFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot leave the returned tree without a parent.
    return ViewDataBinding.<ViewBookingDepositFooterBinding>inflateInternal(inflater, R.layout.view_booking_deposit_footer, null, false, component);
  }

  @Deprecated
  public static ViewBookingDepositFooterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning this binding type for the
    // view_booking_deposit_footer layout id.
    return (ViewBookingDepositFooterBinding)bind(component, view, R.layout.view_booking_deposit_footer);
  }
}
