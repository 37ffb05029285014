/*
 * Abstract data-binding class for the activity_account_and_settings layout, used by
 * AccountAndSettingsActivityOld to reach the header and the five menu rows. The constructor
 * assigns the six views once to final public fields. The static inflate and bind factories all
 * route through ViewDataBinding with R.layout.activity_account_and_settings, which creates the
 * concrete subclass.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.views.header.TextHeaderView;

public abstract class ActivityAccountAndSettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView account;

  @NonNull
  public final AppCompatTextView address;

  @NonNull
  public final AppCompatTextView customForms;

  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final AppCompatTextView privacy;

  @NonNull
  public final AppCompatTextView settings;

  /**
   * Only a subclass calls this, handing over the views it has already located in the inflated
   * layout.
   */
  protected ActivityAccountAndSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView account, AppCompatTextView address,
      AppCompatTextView customForms, TextHeaderView header, AppCompatTextView privacy,
      AppCompatTextView settings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.account = account;
    this.address = address;
    this.customForms = customForms;
    this.header = header;
    this.privacy = privacy;
    this.settings = settings;
  }

  @NonNull
  public static ActivityAccountAndSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component pass DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountAndSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root or root only supplies
    // layout parameters.
    return (ActivityAccountAndSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_and_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountAndSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, by way of the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountAndSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityAccountAndSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_and_settings, null, false, component);
  }

  public static ActivityAccountAndSettingsBinding bind(@NonNull View view) {
    // Use this for a view already inflated from this layout, when there is no need to inflate
    // again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountAndSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class that ViewDataBinding builds for the view.
    return (ActivityAccountAndSettingsBinding)bind(component, view, R.layout.activity_account_and_settings);
  }
}
