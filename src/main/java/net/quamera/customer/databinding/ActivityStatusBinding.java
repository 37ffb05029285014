/*
 * Typed handle on the activity_status layout, exposing nine views: two action buttons, three text
 * views, an image, an oval view, a plain View named dot, and the RelativeLayout container as root.
 * The static inflate and bind factories route through ViewDataBinding with
 * R.layout.activity_status. The component-less overloads substitute
 * DataBindingUtil.getDefaultComponent(). A subclass supplies every view through the protected
 * constructor, whose parameter order it must follow.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;
import net.quamera.customer.views.TransparentOvalView;

public abstract class ActivityStatusBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton confirm;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final View dot;

  @NonNull
  public final ActionButton extra;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TransparentOvalView oval;

  @NonNull
  public final AppCompatTextView progress;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Nine views arrive in one call and each goes into the final field of the same name.
   * _localFieldCount sizes the base class's observable-field tracking.
   */
  protected ActivityStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionButton confirm, AppCompatTextView description, View dot, ActionButton extra,
      ImageView image, TransparentOvalView oval, AppCompatTextView progress, RelativeLayout root,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.description = description;
    this.dot = dot;
    this.extra = extra;
    this.image = image;
    this.oval = oval;
    this.progress = progress;
    this.root = root;
    this.title = title;
  }

  @NonNull
  public static ActivityStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view becomes a child of root. With false, root, which
    // may be null, only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStatusBinding>inflateInternal(inflater, R.layout.activity_status, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false are passed, so the result has no container and no parent-derived
    // layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStatusBinding>inflateInternal(inflater, R.layout.activity_status, null, false, component);
  }

  /**
   * Binds an existing view inflated from activity_status rather than inflating one.
   */
  public static ActivityStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStatusBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityStatusBinding)bind(component, view, R.layout.activity_status);
  }
}
