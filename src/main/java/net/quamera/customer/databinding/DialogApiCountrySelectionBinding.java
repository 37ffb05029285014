/*
 * Gives typed access to the views of the dialog_api_country_selection layout: a value picker in a
 * content area, with cancel and ok buttons. The inflate overloads create the tree and the bind
 * overloads wrap an existing one. The field named root is the layout's top RelativeLayout; it is
 * set only from the constructor and is not the parent ViewGroup taken by the inflate methods.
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
import net.quamera.customer.views.ValuePickerView;

public abstract class DialogApiCountrySelectionBinding extends ViewDataBinding {
  /**
   * ActionButton for cancel, taken from slot 3 of the mapped array.
   */
  @NonNull
  public final ActionButton cancel;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ActionButton ok;

  /**
   * Custom ValuePickerView; what it holds and how it reports a choice is set through its own API,
   * not through this binding.
   */
  @NonNull
  public final ValuePickerView picker;

  /**
   * Holds the same view that getRoot returns, typed as RelativeLayout so layout-specific methods
   * can be called without a cast.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * The parameter order is alphabetical by field name; the subclass matches each one to its slot.
   */
  protected DialogApiCountrySelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton cancel, LinearLayout content, ActionButton ok,
      ValuePickerView picker, RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.content = content;
    this.ok = ok;
    this.picker = picker;
    this.root = root;
  }

  /**
   * Here root is the parent to inflate into, not the root field; with attachToRoot false it only
   * supplies layout parameters.
   */
  @NonNull
  public static DialogApiCountrySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogApiCountrySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_api_country_selection, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the dialog tree is returned detached.
   */
  @NonNull
  public static DialogApiCountrySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogApiCountrySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_api_country_selection, null, false, component);
  }

  /**
   * Expects a view inflated from dialog_api_country_selection, usually the RelativeLayout at its
   * top.
   */
  public static DialogApiCountrySelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogApiCountrySelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogApiCountrySelectionBinding)bind(component, view, R.layout.dialog_api_country_selection);
  }
}
