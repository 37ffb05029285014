/*
 * Holds typed references to the views of the dialog_hint layout and offers static factories that
 * either inflate that layout or bind a view that already exists. Each factory without a component
 * argument passes DataBindingUtil.getDefaultComponent() to its matching overload. The inflate
 * overloads then call ViewDataBinding.inflateInternal with R.layout.dialog_hint, and bind calls
 * ViewDataBinding.bind with the same layout id. The fields are final and are set once by the
 * protected constructor, so a subclass must hand over every view already looked up.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;

public abstract class DialogHintBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatTextView hint;

  @NonNull
  public final ActionButton ok;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final ActionButton searchView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ImageView topImage;

  /**
   * A subclass passes each view cast from a slot of its lookup array, so the order of these
   * parameters must match the order of that subclass's casts, or views land in the wrong fields.
   */
  protected DialogHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bottomImage, LinearLayout content, AppCompatTextView hint, ActionButton ok,
      RelativeLayout root, ScrollView scrollView, AppCompatEditText searchEditText,
      LinearLayout searchLayout, ActionButton searchView, AppCompatTextView title,
      ImageView topImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomImage = bottomImage;
    this.content = content;
    this.hint = hint;
    this.ok = ok;
    this.root = root;
    this.scrollView = scrollView;
    this.searchEditText = searchEditText;
    this.searchLayout = searchLayout;
    this.searchView = searchView;
    this.title = title;
    this.topImage = topImage;
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The caller need not pick a component; this passes the default one to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates dialog_hint into root, attaching it only when attachToRoot is true,
    // and returns the binding typed as DialogHintBinding.
    return ViewDataBinding.<DialogHintBinding>inflateInternal(inflater, R.layout.dialog_hint, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree has no parent and takes no layout
    // params from one.
    return ViewDataBinding.<DialogHintBinding>inflateInternal(inflater, R.layout.dialog_hint, null, false, component);
  }

  public static DialogHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general binding type; the layout
    // id names the layout the view is expected to come from.
    return (DialogHintBinding)bind(component, view, R.layout.dialog_hint);
  }
}
