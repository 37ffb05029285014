/*
 * Typed view holder for the picker dialog layout, exposing the title, the ValuePickerView, the
 * save and cancel buttons, the content container and the root RelativeLayout. Every static factory
 * reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind with the dialog_picker layout.
 * It supplies DataBindingUtil's default component when the caller passes none and returns the
 * binding as this type. The constructor is reachable only from subclasses, which supply views they
 * have already located.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;
import net.quamera.customer.views.ValuePickerView;

public abstract class DialogPickerBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton cancel;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ValuePickerView picker;

  /**
   * This is the root view of the dialog layout itself, unrelated to the root ViewGroup parameter
   * of the inflate methods.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ActionButton save;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Parameters follow the alphabetical order of the field names: cancel, content, picker, root,
   * save, title. A subclass must pass its views in exactly this order.
   */
  protected DialogPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionButton cancel, LinearLayout content, ValuePickerView picker, RelativeLayout root,
      ActionButton save, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.content = content;
    this.picker = picker;
    this.root = root;
    this.save = save;
    this.title = title;
  }

  @NonNull
  public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater,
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
  public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot has no effect and the returned view is detached.
    return ViewDataBinding.<DialogPickerBinding>inflateInternal(inflater, R.layout.dialog_picker, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. Use DataBindingUtil.getDefaultComponent() to get a
   * default DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false for attachToRoot, so the hierarchy comes back unattached and
    // without parent layout parameters.
    return ViewDataBinding.<DialogPickerBinding>inflateInternal(inflater, R.layout.dialog_picker, null, false, component);
  }

  public static DialogPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. Use DataBindingUtil.getDefaultComponent() to get a
   * default DataBindingComponent.
   */
  @Deprecated
  public static DialogPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The passed view should be the dialog_picker root; the result of ViewDataBinding.bind is
    // downcast to this type.
    return (DialogPickerBinding)bind(component, view, R.layout.dialog_picker);
  }
}
