/*
 * Typed holder for the view_my_work_comment layout. It exposes a round avatar image plus the name,
 * date, comment and edit text views, and follows the usual data binding factory pattern. Each
 * inflate or bind call either inflates the layout or wraps a view inflated from it. The overloads
 * without a component use DataBindingUtil's default component.
 */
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
import net.quamera.customer.views.RoundImageView;

public abstract class ViewMyWorkCommentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView comment;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView edit;

  @NonNull
  public final RoundImageView image;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Called by the generated subclass. The views arrive in the order comment, date, edit, image,
   * name, which is also how the subclass must index its bindings array.
   */
  protected ViewMyWorkCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView comment, AppCompatTextView date, AppCompatTextView edit,
      RoundImageView image, AppCompatTextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comment = comment;
    this.date = date;
    this.edit = edit;
    this.image = image;
    this.name = name;
  }

  @NonNull
  public static ViewMyWorkCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMyWorkCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root is used only for layout parameters and the new view is not
    // added to it.
    return ViewDataBinding.<ViewMyWorkCommentBinding>inflateInternal(inflater, R.layout.view_my_work_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMyWorkCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMyWorkCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent, so it takes no parent layout parameters and stays
    // detached.
    return ViewDataBinding.<ViewMyWorkCommentBinding>inflateInternal(inflater, R.layout.view_my_work_comment, null, false, component);
  }

  public static ViewMyWorkCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMyWorkCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's root was inflated from view_my_work_comment.
    return (ViewMyWorkCommentBinding)bind(component, view, R.layout.view_my_work_comment);
  }
}
