/*
 * Gives typed access to the card entry form of the activity_new_credit_card layout: header, name,
 * card number, expiry, CVC and its help icon, ZIP code, an autopay separator, a checkbox and a
 * save button. The inflate overloads create the tree and the bind overloads wrap an existing one.
 * The returned binding's public final fields are filled once in the constructor and point at views
 * inside that tree.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;
import net.quamera.customer.views.CheckboxWithDescriptionView;
import net.quamera.customer.views.InputWithLabelView;
import net.quamera.customer.views.header.ComplexHeaderView;

public abstract class ActivityNewCreditCardBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only generic View methods are available on it without a cast.
   */
  @NonNull
  public final View autopaySeparator;

  /**
   * Holds the row with the expiry, CVC and help views; the subclass takes it from slot 4, between
   * cardNumber at 3 and expirationDate at 5.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final InputWithLabelView cardNumber;

  @NonNull
  public final CheckboxWithDescriptionView checkBox;

  @NonNull
  public final InputWithLabelView cvc;

  @NonNull
  public final AppCompatImageView cvcHelp;

  @NonNull
  public final InputWithLabelView expirationDate;

  @NonNull
  public final ComplexHeaderView header;

  @NonNull
  public final InputWithLabelView name;

  @NonNull
  public final ActionButton save;

  @NonNull
  public final InputWithLabelView zipCode;

  /**
   * Parameters arrive in alphabetical order of field name, not in layout order; the subclass picks
   * each from the slot its id was given in its table.
   */
  protected ActivityNewCreditCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View autopaySeparator, LinearLayout bottomLayout, InputWithLabelView cardNumber,
      CheckboxWithDescriptionView checkBox, InputWithLabelView cvc, AppCompatImageView cvcHelp,
      InputWithLabelView expirationDate, ComplexHeaderView header, InputWithLabelView name,
      ActionButton save, InputWithLabelView zipCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autopaySeparator = autopaySeparator;
    this.bottomLayout = bottomLayout;
    this.cardNumber = cardNumber;
    this.checkBox = checkBox;
    this.cvc = cvc;
    this.cvcHelp = cvcHelp;
    this.expirationDate = expirationDate;
    this.header = header;
    this.name = name;
    this.save = save;
    this.zipCode = zipCode;
  }

  /**
   * Uses the default component; with attachToRoot true the form is added to root, otherwise root
   * only supplies layout parameters.
   */
  @NonNull
  public static ActivityNewCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_new_credit_card, root, attachToRoot, component);
  }

  /**
   * Builds a detached tree with no parent, leaving the caller to attach the returned root view.
   */
  @NonNull
  public static ActivityNewCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_new_credit_card, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_new_credit_card, as the binding
   * found for it is cast to this type.
   */
  public static ActivityNewCreditCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component as an Object and passes it through to ViewDataBinding.bind together with
   * this layout's id.
   */
  @Deprecated
  public static ActivityNewCreditCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNewCreditCardBinding)bind(component, view, R.layout.activity_new_credit_card);
  }
}
