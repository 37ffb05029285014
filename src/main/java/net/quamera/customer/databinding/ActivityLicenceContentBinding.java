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
 * Binding for the activity_licence_content layout. It holds the header and the licence text view,
 * both assigned once in the constructor.
 */
public abstract class ActivityLicenceContentBinding extends ViewDataBinding {
  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final AppCompatTextView licence;

  protected ActivityLicenceContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextHeaderView header, AppCompatTextView licence) {
    // The local field count sets how many observable fields the base class tracks. The
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.licence = licence;
  }

  @NonNull
  public static ActivityLicenceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers do not have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. Use DataBindingUtil.getDefaultComponent() to get a
   * default DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityLicenceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only contributes layout parameters and the view comes back
    // detached.
    return ViewDataBinding.<ActivityLicenceContentBinding>inflateInternal(inflater, R.layout.activity_licence_content, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLicenceContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. Use DataBindingUtil.getDefaultComponent() to get a
   * default DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityLicenceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no container layout parameters and stays unattached.
    return ViewDataBinding.<ActivityLicenceContentBinding>inflateInternal(inflater, R.layout.activity_licence_content, null, false, component);
  }

  public static ActivityLicenceContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. Use DataBindingUtil.getDefaultComponent() to get a
   * default DataBindingComponent.
   */
  @Deprecated
  public static ActivityLicenceContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be inflated from activity_licence_content. The cast relies on the binding for
    // that layout being of this type.
    return (ActivityLicenceContentBinding)bind(component, view, R.layout.activity_licence_content);
  }
}
