/*
 * Gives typed access to the views of the dialog_donation_enabled layout, and can inflate that
 * layout or attach to an existing copy of it. Each bind or inflate overload without a component
 * argument fetches DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload
 * that takes one. That overload hands the layout id to ViewDataBinding and casts the result back
 * to this abstract type. The view fields are filled once through the protected constructor and
 * cannot change after that.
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
 * A subclass must pass the views in the constructor's parameter order, because each argument is
 * copied straight into the final field of the same position.
 */
public abstract class DialogDonationEnabledBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView description2;

  @NonNull
  public final AppCompatTextView donation;

  @NonNull
  public final ActionButton ok;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView title;

  /**
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding unchanged; the remaining
   * nine arguments become the public view fields.
   */
  protected DialogDonationEnabledBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, LinearLayout content, AppCompatTextView description,
      AppCompatTextView description2, AppCompatTextView donation, ActionButton ok,
      RelativeLayout root, ScrollView scrollView, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.content = content;
    this.description = description;
    this.description2 = description2;
    this.donation = donation;
    this.ok = ok;
    this.root = root;
    this.scrollView = scrollView;
    this.title = title;
  }

  /**
   * Uses the component returned by DataBindingUtil.getDefaultComponent(). The view passed in must be the root of a
   * dialog_donation_enabled hierarchy.
   */
  public static DialogDonationEnabledBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * binding's root view itself; with true the inflated view is added to root.
   */
  @NonNull
  public static DialogDonationEnabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDonationEnabledBinding bind(@NonNull View view, Object component) {
    // The layout id lets ViewDataBinding pick the binding class for dialog_donation_enabled; the
    // returned object is cast to this type.
    return (DialogDonationEnabledBinding)ViewDataBinding.bind(component, view, R.layout.dialog_donation_enabled);
  }

  @Deprecated
  @NonNull
  public static DialogDonationEnabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return (DialogDonationEnabledBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_donation_enabled, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument inflate with a null parent and attachToRoot false, so the returned
   * root view has no parent until the caller adds it.
   */
  @NonNull
  public static DialogDonationEnabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDonationEnabledBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // With a null parent, no container supplies layout parameters and nothing is attached.
    return (DialogDonationEnabledBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_donation_enabled, null, false, component);
  }
}
