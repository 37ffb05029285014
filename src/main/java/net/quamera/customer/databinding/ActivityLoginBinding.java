/*
 * Holds typed references to the views of the activity_login layout and offers static factories
 * that inflate it or bind an existing view to it. The concrete subclass looks the views up and
 * hands them to the constructor, which stores each one in a final non-null field. LoginActivityOld
 * reads these fields to attach listeners and to read the password.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;
import net.quamera.customer.views.InputWithLabelAndImageView;
import net.quamera.customer.views.PasswordInputView;
import net.quamera.customer.views.header.TextHeaderView;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView changeEmail;

  /**
   * This is a custom input view, and LoginActivityOld fills it with the intent's email through
   * setText.
   */
  @NonNull
  public final InputWithLabelAndImageView email;

  @NonNull
  public final AppCompatTextView forgotPassword;

  @NonNull
  public final TextHeaderView header;

  /**
   * LoginActivityOld relies on this view's getText, showError, setFocus and clearFocus.
   */
  @NonNull
  public final PasswordInputView password;

  @NonNull
  public final LinearLayout scrollViewContent;

  @NonNull
  public final ActionButton signIn;

  /**
   * Views are passed in alphabetical field order, so the subclass must supply them in exactly this
   * sequence.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView changeEmail, InputWithLabelAndImageView email,
      AppCompatTextView forgotPassword, TextHeaderView header, PasswordInputView password,
      LinearLayout scrollViewContent, ActionButton signIn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeEmail = changeEmail;
    this.email = email;
    this.forgotPassword = forgotPassword;
    this.header = header;
    this.password = password;
    this.scrollViewContent = scrollViewContent;
    this.signIn = signIn;
  }

  /**
   * The short overloads forward to the deprecated ones, passing DataBindingUtil.getDefaultComponent() as the component.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object _componentTag) {
    // The layout id fixed here ties every factory to activity_login, whatever view tree the caller
    // expects.
    return (ActivityLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, _componentTag);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      Object _componentTag) {
    return (ActivityLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, null, false, _componentTag);
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, Object _componentTag) {
    // Wraps an existing view; the layout id tells the base class which layout that view should
    // come from.
    return (ActivityLoginBinding)bind(_componentTag, view, R.layout.activity_login);
  }
}
