/*
 * Holds the header and list views of the activity_select_staffer layout and offers static
 * factories that inflate it or bind an existing view. Both fields are set once by the constructor,
 * which the concrete subclass calls with the views it has looked up.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.views.header.TextHeaderView;

public abstract class ActivitySelectStafferBinding extends ViewDataBinding {
  @NonNull
  public final TextHeaderView header;

  /**
   * A plain ListView, so whoever uses the binding must set its adapter and item listeners.
   */
  @NonNull
  public final ListView listView;

  /**
   * The header comes before listView; the subclass must pass them in this order.
   */
  protected ActivitySelectStafferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextHeaderView header, ListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.listView = listView;
  }

  @NonNull
  public static ActivitySelectStafferBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The short overloads forward to the deprecated ones, passing DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectStafferBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySelectStafferBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectStafferBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object _componentTag) {
    // When attachToRoot is false, root only supplies layout parameters.
    return (ActivitySelectStafferBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_staffer, root, attachToRoot, _componentTag);
  }

  @NonNull
  @Deprecated
  public static ActivitySelectStafferBinding inflate(@NonNull LayoutInflater inflater,
      Object _componentTag) {
    return (ActivitySelectStafferBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_staffer, null, false, _componentTag);
  }

  @Deprecated
  public static ActivitySelectStafferBinding bind(@NonNull View view, Object _componentTag) {
    return (ActivitySelectStafferBinding)bind(_componentTag, view, R.layout.activity_select_staffer);
  }
}
