/*
 * Exposes the two views of the business contractors layout, a list and an empty-state container,
 * as public final fields, and offers static ways to create the binding. Every inflate and bind
 * overload ends in a ViewDataBinding call keyed by R.layout.view_business_contractors. The
 * overloads without a component pass DataBindingUtil's default component.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.customer.R;

public abstract class ViewBusinessContractorsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The local field count goes to ViewDataBinding, and the two views are stored as given. A
   * subclass must pass non-null views to honour the NonNull annotations.
   */
  protected ViewBusinessContractorsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ViewBusinessContractorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBusinessContractorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBusinessContractorsBinding>inflateInternal(inflater, R.layout.view_business_contractors, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBusinessContractorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBusinessContractorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated layout comes back unattached, and the
    // caller adds its root to a container.
    return ViewDataBinding.<ViewBusinessContractorsBinding>inflateInternal(inflater, R.layout.view_business_contractors, null, false, component);
  }

  public static ViewBusinessContractorsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBusinessContractorsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a view inflated from this layout; the result is cast to this
    // type.
    return (ViewBusinessContractorsBinding)bind(component, view, R.layout.view_business_contractors);
  }
}
