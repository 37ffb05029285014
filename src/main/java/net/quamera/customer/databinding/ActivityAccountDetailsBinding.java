/*
 * Abstract view binding for the account details layout. It exposes typed references to thirteen
 * identified views and offers static inflate and bind entry points. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_account_details. bind casts what the base
 * bind lookup returns, so the concrete binding object comes from the data binding library rather
 * than from this class.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;
import net.quamera.customer.views.InputWithLabelAndImageView;
import net.quamera.customer.views.header.TextHeaderView;

public abstract class ActivityAccountDetailsBinding extends ViewDataBinding {

  public final InputWithLabelAndImageView accountBirthday;

  public final InputWithLabelAndImageView accountEmail;

  /**
   * The three gender choices are plain AppCompatTextViews (accountWoman, accountMan,
   * accountNoGender), not a radio group; this binding holds no selection state for them.
   */
  public final androidx.appcompat.widget.AppCompatTextView accountMan;

  public final InputWithLabelAndImageView accountName;

  public final androidx.appcompat.widget.AppCompatTextView accountNoGender;

  public final InputWithLabelAndImageView accountPhone;

  public final androidx.appcompat.widget.AppCompatTextView accountWoman;

  public final androidx.appcompat.widget.AppCompatTextView changeEmailButton;

  public final androidx.appcompat.widget.AppCompatTextView changePhoneButton;

  /**
   * deleteAccount and favouriteCategories are ComposeView hosts, so their content is supplied as
   * Compose UI by the code holding the binding.
   */
  public final androidx.compose.ui.platform.ComposeView deleteAccount;

  public final androidx.compose.ui.platform.ComposeView favouriteCategories;

  public final TextHeaderView header;

  public final ActionButton saveButton;

  /**
   * Receives views the subclass has already located. _localFieldCount tells the base class how
   * many observable fields to track.
   */
  protected ActivityAccountDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InputWithLabelAndImageView accountBirthday, InputWithLabelAndImageView accountEmail,
      androidx.appcompat.widget.AppCompatTextView accountMan,
      InputWithLabelAndImageView accountName,
      androidx.appcompat.widget.AppCompatTextView accountNoGender,
      InputWithLabelAndImageView accountPhone,
      androidx.appcompat.widget.AppCompatTextView accountWoman,
      androidx.appcompat.widget.AppCompatTextView changeEmailButton,
      androidx.appcompat.widget.AppCompatTextView changePhoneButton,
      androidx.compose.ui.platform.ComposeView deleteAccount,
      androidx.compose.ui.platform.ComposeView favouriteCategories, TextHeaderView header,
      ActionButton saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountBirthday = accountBirthday;
    this.accountEmail = accountEmail;
    this.accountMan = accountMan;
    this.accountName = accountName;
    this.accountNoGender = accountNoGender;
    this.accountPhone = accountPhone;
    this.accountWoman = accountWoman;
    this.changeEmailButton = changeEmailButton;
    this.changePhoneButton = changePhoneButton;
    this.deleteAccount = deleteAccount;
    this.favouriteCategories = favouriteCategories;
    this.header = header;
    this.saveButton = saveButton;
  }

  @NonNull
  public static ActivityAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the process-wide default component, so callers need not pick one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only lends
    // layout parameters. The generic cast relies on the layout id belonging to this binding type.
    return ViewDataBinding.<ActivityAccountDetailsBinding>inflateInternal(inflater, R.layout.activity_account_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant; it forwards the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is inflated detached and gets no layout parameters
    // from a parent.
    return ViewDataBinding.<ActivityAccountDetailsBinding>inflateInternal(inflater, R.layout.activity_account_details, null, false, component);
  }

  public static ActivityAccountDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from activity_account_details; nothing new
    // is inflated here.
    return (ActivityAccountDetailsBinding)bind(component, view, R.layout.activity_account_details);
  }
}
