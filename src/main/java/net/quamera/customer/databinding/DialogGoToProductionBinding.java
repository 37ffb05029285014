/*
 * Typed handle on the dialog_go_to_production layout, exposing a close view, a content
 * LinearLayout, a production action button and the RelativeLayout container as root. Each static
 * factory either inflates that layout or binds an existing view, and all of them pass
 * R.layout.dialog_go_to_production to ViewDataBinding. Overloads without a component take
 * DataBindingUtil.getDefaultComponent(). The views come only through the protected constructor, in
 * its parameter order.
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

public abstract class DialogGoToProductionBinding extends ViewDataBinding {
  @NonNull
  public final View close;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ActionButton production;

  @NonNull
  public final RelativeLayout root;

  /**
   * Each view goes once into the final field of the same name. _localFieldCount is forwarded for
   * the base class's observable-field tracking.
   */
  protected DialogGoToProductionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View close, LinearLayout content, ActionButton production, RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.content = content;
    this.production = production;
    this.root = root;
  }

  @NonNull
  public static DialogGoToProductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. When attachToRoot is true the inflated view is added to it; otherwise it
    // only shapes layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGoToProductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGoToProductionBinding>inflateInternal(inflater, R.layout.dialog_go_to_production, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGoToProductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent and attachToRoot false, so the caller places the returned view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGoToProductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogGoToProductionBinding>inflateInternal(inflater, R.layout.dialog_go_to_production, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_go_to_production instead of inflating a new copy.
   */
  public static DialogGoToProductionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGoToProductionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogGoToProductionBinding)bind(component, view, R.layout.dialog_go_to_production);
  }
}
