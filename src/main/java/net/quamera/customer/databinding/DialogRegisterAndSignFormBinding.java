/*
 * Gives typed access to the views of the register-and-sign dialog layout. inflate creates that
 * layout and bind wraps a view already made from it. Both return an object whose five final fields
 * hold the cancel and register buttons, the content container, the root layout and the title. The
 * overloads without a component forward to the deprecated ones, passing
 * DataBindingUtil.getDefaultComponent().
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;

public abstract class DialogRegisterAndSignFormBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton cancel;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ActionButton register;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Each field is assigned once here from a view the subclass has already located, and
   * _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected DialogRegisterAndSignFormBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton cancel, LinearLayout content, ActionButton register,
      RelativeLayout root, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.content = content;
    this.register = register;
    this.root = root;
    this.title = title;
  }

  @NonNull
  public static DialogRegisterAndSignFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component from DataBindingUtil.getDefaultComponent(). The overloads that take a component are deprecated.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRegisterAndSignFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view stays detached
    // until the caller adds it to a hierarchy.
    return ViewDataBinding.<DialogRegisterAndSignFormBinding>inflateInternal(inflater, R.layout.dialog_register_and_sign_form, null, false, component);
  }

  @NonNull
  public static DialogRegisterAndSignFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload, with the component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRegisterAndSignFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated view is added to that parent; with
    // attachToRoot false the parent is only used for layout parameters.
    return ViewDataBinding.<DialogRegisterAndSignFormBinding>inflateInternal(inflater, R.layout.dialog_register_and_sign_form, root, attachToRoot, component);
  }

  public static DialogRegisterAndSignFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRegisterAndSignFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from dialog_register_and_sign_form, because the cast
    // assumes the binding ViewDataBinding returns for that layout id is of this type.
    return (DialogRegisterAndSignFormBinding)bind(component, view, R.layout.dialog_register_and_sign_form);
  }
}
