/*
 * Exposes the five views of the view_login_welcome layout as public final fields and provides the
 * static ways to obtain them: inflating the layout, with or without a parent, or binding a view
 * that was already inflated from it. The component-free overloads pass DataBindingUtil's default
 * component to the deprecated overloads, which call ViewDataBinding with the layout id and cast
 * the returned binding.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;
import net.quamera.customer.views.InputWithLabelAndImageView;

public abstract class ViewLoginWelcomeBinding extends ViewDataBinding {
  public final ActionButton continueButton;

  public final InputWithLabelAndImageView email;

  public final AppCompatTextView facebook;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field.
   */
  public final View or;

  public final AppCompatTextView privacy;

  protected ViewLoginWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionButton continueButton, InputWithLabelAndImageView email, AppCompatTextView facebook,
      View or, AppCompatTextView privacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.email = email;
    this.facebook = facebook;
    this.or = or;
    this.privacy = privacy;
  }

  public static ViewLoginWelcomeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root; with false, root only supplies
    // its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLoginWelcomeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ViewLoginWelcomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_login_welcome, root, attachToRoot, component);
  }

  public static ViewLoginWelcomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLoginWelcomeBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ViewLoginWelcomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_login_welcome, null, false, component);
  }

  public static ViewLoginWelcomeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLoginWelcomeBinding bind(View view, Object component) {
    // The component goes first to match ViewDataBinding's own bind signature, not this overload's
    // parameter order.
    return (ViewLoginWelcomeBinding)bind(component, view, R.layout.view_login_welcome);
  }
}
