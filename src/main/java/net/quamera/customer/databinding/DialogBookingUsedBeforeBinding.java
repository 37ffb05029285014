/*
 * Gives typed access to the dialog_booking_used_before layout: a title, yes and no radio buttons
 * in a group, an error text, privacy texts with a checkbox, and a book button. The inflate
 * overloads create the tree and the bind overloads wrap an existing one. The result holds each
 * view in a public final field set once in the constructor. The field named root is the
 * RelativeLayout at the top of the layout and differs from the root parent parameter of inflate.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;
import net.quamera.customer.views.ClickableSpanTextView;

public abstract class DialogBookingUsedBeforeBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton book;

  @NonNull
  public final LinearLayout content;

  /**
   * Plain text view for an error message; whether it is shown is left to the caller.
   */
  @NonNull
  public final AppCompatTextView error;

  /**
   * Radio button taken as the no answer; yes and no are separate fields, and radioGroup is the
   * group that holds them.
   */
  @NonNull
  public final AppCompatRadioButton no;

  /**
   * ClickableSpanTextView, so parts of its text can be handled as spans; the spans are set through
   * that view and not here.
   */
  @NonNull
  public final ClickableSpanTextView privacyAgreement;

  @NonNull
  public final AppCompatCheckBox privacyAgreementCheckBox;

  /**
   * Container for the privacy checkbox and its text, letting the pair be shown or hidden as one.
   */
  @NonNull
  public final LinearLayout privacyAgreementLayout;

  @NonNull
  public final ClickableSpanTextView privacyDescription;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Same view that getRoot returns, typed as RelativeLayout.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatRadioButton yes;

  /**
   * Parameters follow alphabetical field order, from book to yes; a subclass must pass the views
   * in this order.
   */
  protected DialogBookingUsedBeforeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton book, LinearLayout content, AppCompatTextView error,
      AppCompatRadioButton no, ClickableSpanTextView privacyAgreement,
      AppCompatCheckBox privacyAgreementCheckBox, LinearLayout privacyAgreementLayout,
      ClickableSpanTextView privacyDescription, RadioGroup radioGroup, RelativeLayout root,
      AppCompatTextView title, AppCompatRadioButton yes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.book = book;
    this.content = content;
    this.error = error;
    this.no = no;
    this.privacyAgreement = privacyAgreement;
    this.privacyAgreementCheckBox = privacyAgreementCheckBox;
    this.privacyAgreementLayout = privacyAgreementLayout;
    this.privacyDescription = privacyDescription;
    this.radioGroup = radioGroup;
    this.root = root;
    this.title = title;
    this.yes = yes;
  }

  /**
   * Here root is the parent to inflate into; with attachToRoot false it only supplies layout
   * parameters for the dialog's top view.
   */
  @NonNull
  public static DialogBookingUsedBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBookingUsedBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_booking_used_before, root, attachToRoot, component);
  }

  /**
   * Uses a null parent, so the dialog tree comes back detached and ready to be set as a dialog's
   * content.
   */
  @NonNull
  public static DialogBookingUsedBeforeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBookingUsedBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_booking_used_before, null, false, component);
  }

  /**
   * The view must come from dialog_booking_used_before, as the binding found for it is cast to
   * this type.
   */
  public static DialogBookingUsedBeforeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the component and this layout's id to ViewDataBinding.bind, which returns the binding
   * for the view.
   */
  @Deprecated
  public static DialogBookingUsedBeforeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogBookingUsedBeforeBinding)bind(component, view, R.layout.dialog_booking_used_before);
  }
}
