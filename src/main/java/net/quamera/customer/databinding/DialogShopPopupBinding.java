/*
 * Exposes the single FrameLayout of the dialog_shop_popup layout as popupContentLayout, and
 * provides static factories that inflate that layout or bind an existing tree. The overloads
 * without a component argument delegate to the deprecated ones with
 * DataBindingUtil.getDefaultComponent(). Those call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, keyed by R.layout.dialog_shop_popup.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public abstract class DialogShopPopupBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout popupContentLayout;

  /**
   * The FrameLayout is stored once here, and since the subclass passes bindings[0], it is the
   * layout's top view.
   */
  protected DialogShopPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull FrameLayout popupContentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popupContentLayout = popupContentLayout;
  }

  @NonNull
  public static DialogShopPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogShopPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogShopPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShopPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogShopPopupBinding>inflateInternal(inflater, R.layout.dialog_shop_popup, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogShopPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the tree detached, because root is null and attachToRoot is false.
    return ViewDataBinding.<DialogShopPopupBinding>inflateInternal(inflater, R.layout.dialog_shop_popup, null, false, component);
  }

  @Deprecated
  public static DialogShopPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind producing this binding type for the
    // dialog_shop_popup layout id.
    return (DialogShopPopupBinding)bind(component, view, R.layout.dialog_shop_popup);
  }
}
