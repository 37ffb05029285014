package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.header.TextHeaderView;

/**
 * Binding for the activity_licences layout. It holds the header and the licences text view, both
 * set once in the constructor.
 */
public abstract class ActivityLicencesBinding extends ViewDataBinding {
  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final AppCompatTextView licences;

  protected ActivityLicencesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextHeaderView header, AppCompatTextView licences) {
    // The local field count is the number of observable fields the base class tracks. The
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.licences = licences;
  }

  @NonNull
  public static ActivityLicencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. Use DataBindingUtil.getDefaultComponent() to get a
   * default DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityLicencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout parameters and the returned view is not
    // attached.
    return ViewDataBinding.<ActivityLicencesBinding>inflateInternal(inflater, R.layout.activity_licences, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLicencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. Use DataBindingUtil.getDefaultComponent() to get a
   * default DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityLicencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout parameters are applied.
    return ViewDataBinding.<ActivityLicencesBinding>inflateInternal(inflater, R.layout.activity_licences, null, false, component);
  }

  public static ActivityLicencesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. Use DataBindingUtil.getDefaultComponent() to get a
   * default DataBindingComponent.
   */
  @Deprecated
  public static ActivityLicencesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_licences layout, because the cast assumes a binding
    // of this type.
    return (ActivityLicencesBinding)bind(component, view, R.layout.activity_licences);
  }
}
