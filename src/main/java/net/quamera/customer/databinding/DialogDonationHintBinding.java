/*
 * Gives typed access to the views of the dialog_donation_hint layout, which has two action
 * buttons, later and ok. Overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
 * Those pass the layout id to ViewDataBinding and cast the result to this abstract type. The
 * protected constructor fills each final view field once.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;

/**
 * A subclass must supply the views in the constructor's parameter order; later and ok have the
 * same type, so swapping them would compile but assign the wrong buttons.
 */
public abstract class DialogDonationHintBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ActionButton later;

  @NonNull
  public final ActionButton ok;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView title;

  /**
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding unchanged; the other eight
   * arguments become the view fields.
   */
  protected DialogDonationHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, LinearLayout content, AppCompatTextView description, ActionButton later,
      ActionButton ok, RelativeLayout root, ScrollView scrollView, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.content = content;
    this.description = description;
    this.later = later;
    this.ok = ok;
    this.root = root;
    this.scrollView = scrollView;
    this.title = title;
  }

  /**
   * Binds an existing dialog_donation_hint root using the component from DataBindingUtil.getDefaultComponent().
   */
  public static DialogDonationHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether the inflated view is added to root or whether root only supplies
   * layout parameters.
   */
  @NonNull
  public static DialogDonationHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDonationHintBinding bind(@NonNull View view, Object component) {
    // The layout id selects the binding class for dialog_donation_hint; the returned object is
    // cast to this type.
    return (DialogDonationHintBinding)ViewDataBinding.bind(component, view, R.layout.dialog_donation_hint);
  }

  @Deprecated
  @NonNull
  public static DialogDonationHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return (DialogDonationHintBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_donation_hint, root, attachToRoot, component);
  }

  /**
   * Same as inflating with a null parent and attachToRoot false; the caller attaches the returned
   * root view.
   */
  @NonNull
  public static DialogDonationHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDonationHintBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // With a null parent, the inflated view gets no container layout parameters and stays
    // detached.
    return (DialogDonationHintBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_donation_hint, null, false, component);
  }
}
