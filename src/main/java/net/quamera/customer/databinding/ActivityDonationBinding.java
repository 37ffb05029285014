/*
 * Holds typed references to the views of the activity_donation layout and offers static factories
 * that inflate that layout or bind an existing view to it. Each public final field is set once in
 * the constructor and marked non-null, so callers can use it directly after inflate or bind. The
 * concrete subclass finds the views and hands them to the constructor. The static methods route
 * every call to the base class with R.layout.activity_donation.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;
import net.quamera.customer.views.ClickableSpanTextView;
import net.quamera.customer.views.DonationSelectionView;
import net.quamera.customer.views.header.TextHeaderView;

public abstract class ActivityDonationBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton addCardButton;

  @NonNull
  public final AppCompatTextView businessAddress;

  @NonNull
  public final AppCompatTextView businessName;

  @NonNull
  public final AppCompatTextView cardDetails;

  @NonNull
  public final AppCompatTextView cardExpDate;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final DonationSelectionView donationSelection;

  /**
   * googlePay is a RelativeLayout container rather than a button type, so any click handling
   * attaches to the whole layout.
   */
  @NonNull
  public final RelativeLayout googlePay;

  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final ActionButton pay;

  /**
   * This root is a LinearLayout with its own id inside the layout; it is a different view from the
   * top-level root the binding is created for.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ClickableSpanTextView terms;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView total;

  /**
   * The parameters after _localFieldCount follow alphabetical field order. A subclass must pass
   * views in exactly this order: swapping two views of the same type, such as two
   * AppCompatTextView, would still compile but point a field at the wrong widget.
   */
  protected ActivityDonationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionButton addCardButton, AppCompatTextView businessAddress,
      AppCompatTextView businessName, AppCompatTextView cardDetails,
      AppCompatTextView cardExpDate, AppCompatTextView description,
      DonationSelectionView donationSelection, RelativeLayout googlePay, TextHeaderView header,
      ActionButton pay, LinearLayout root, ClickableSpanTextView terms, AppCompatTextView title,
      AppCompatTextView total) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCardButton = addCardButton;
    this.businessAddress = businessAddress;
    this.businessName = businessName;
    this.cardDetails = cardDetails;
    this.cardExpDate = cardExpDate;
    this.description = description;
    this.donationSelection = donationSelection;
    this.googlePay = googlePay;
    this.header = header;
    this.pay = pay;
    this.root = root;
    this.terms = terms;
    this.title = title;
    this.total = total;
  }

  /**
   * The three short overloads forward to the deprecated ones, passing DataBindingUtil.getDefaultComponent() as the component.
   */
  @NonNull
  public static ActivityDonationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent and no attaching, the caller must add the returned root view to a container
   * itself.
   */
  @NonNull
  public static ActivityDonationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  public static ActivityDonationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDonationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object _componentTag) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return (ActivityDonationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_donation, root, attachToRoot, _componentTag);
  }

  @NonNull
  @Deprecated
  public static ActivityDonationBinding inflate(@NonNull LayoutInflater inflater,
      Object _componentTag) {
    return (ActivityDonationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_donation, null, false, _componentTag);
  }

  @Deprecated
  public static ActivityDonationBinding bind(@NonNull View view, Object _componentTag) {
    // The layout id tells the base class which layout the given view is expected to come from.
    return (ActivityDonationBinding)bind(_componentTag, view, R.layout.activity_donation);
  }
}
