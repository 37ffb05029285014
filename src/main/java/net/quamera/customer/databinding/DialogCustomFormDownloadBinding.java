/*
 * Typed view holder for the custom form download dialog, holding final references to the content
 * container, the email and pdf action buttons and the root RelativeLayout. Each inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind against the
 * dialog_custom_form_download layout. DataBindingUtil's default component is used when none is
 * passed, and the binding is returned as this type.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;

public abstract class DialogCustomFormDownloadBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ActionButton email;

  @NonNull
  public final ActionButton pdf;

  @NonNull
  public final RelativeLayout root;

  /**
   * Fields are assigned straight from the parameters. A subclass must pass them in the order
   * content, email, pdf, root, which need not match the order of its binding slots.
   */
  protected DialogCustomFormDownloadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout content, ActionButton email, ActionButton pdf,
      RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.email = email;
    this.pdf = pdf;
    this.root = root;
  }

  @NonNull
  public static DialogCustomFormDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. Use DataBindingUtil.getDefaultComponent() to get a
   * default DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogCustomFormDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. With attachToRoot true and a non-null root, the new hierarchy is added to
    // it; otherwise the layout root is returned unattached.
    return ViewDataBinding.<DialogCustomFormDownloadBinding>inflateInternal(inflater, R.layout.dialog_custom_form_download, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCustomFormDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. Use DataBindingUtil.getDefaultComponent() to get a
   * default DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogCustomFormDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, inflation cannot take layout parameters from one, and the returned root is
    // attached to nothing.
    return ViewDataBinding.<DialogCustomFormDownloadBinding>inflateInternal(inflater, R.layout.dialog_custom_form_download, null, false, component);
  }

  public static DialogCustomFormDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. Use DataBindingUtil.getDefaultComponent() to get a
   * default DataBindingComponent.
   */
  @Deprecated
  public static DialogCustomFormDownloadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of this layout; the generic binding returned by
    // ViewDataBinding.bind is downcast here.
    return (DialogCustomFormDownloadBinding)bind(component, view, R.layout.dialog_custom_form_download);
  }
}
