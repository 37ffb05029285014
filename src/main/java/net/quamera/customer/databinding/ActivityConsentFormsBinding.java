package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.UpdateOnScrollRecyclerView;
import net.quamera.customer.views.header.TextHeaderView;

/**
 * Binding for the activity_consent_forms layout. It exposes the header, the list and the
 * zero-state view, and each of them is set once in the constructor.
 */
public abstract class ActivityConsentFormsBinding extends ViewDataBinding {
  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final UpdateOnScrollRecyclerView recyclerView;

  @NonNull
  public final ScrollView zeroState;

  protected ActivityConsentFormsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextHeaderView header, UpdateOnScrollRecyclerView recyclerView, ScrollView zeroState) {
    // The local field count tells the base class how many observable fields it tracks. The
    // implementation passes 0 because this layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.recyclerView = recyclerView;
    this.zeroState = zeroState;
  }

  @NonNull
  public static ActivityConsentFormsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the application's default binding component, so callers never need to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. Use DataBindingUtil.getDefaultComponent() to get a
   * default DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityConsentFormsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only provides layout parameters and the inflated view is
    // returned detached.
    return ViewDataBinding.<ActivityConsentFormsBinding>inflateInternal(inflater, R.layout.activity_consent_forms, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConsentFormsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. Use DataBindingUtil.getDefaultComponent() to get a
   * default DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityConsentFormsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return ViewDataBinding.<ActivityConsentFormsBinding>inflateInternal(inflater, R.layout.activity_consent_forms, null, false, component);
  }

  public static ActivityConsentFormsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. Use DataBindingUtil.getDefaultComponent() to get a
   * default DataBindingComponent.
   */
  @Deprecated
  public static ActivityConsentFormsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from activity_consent_forms. The cast assumes the binding found for that
    // layout is of this type.
    return (ActivityConsentFormsBinding)bind(component, view, R.layout.activity_consent_forms);
  }
}
