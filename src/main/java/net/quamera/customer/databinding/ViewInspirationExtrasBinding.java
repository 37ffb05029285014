/*
 * Typed holder for the view_inspiration_extras layout. It exposes the comments and like text views
 * and the share image view, and offers static factories that either inflate the layout or attach
 * to a view that is already inflated. Each factory returns the binding chosen by the data binding
 * library. The overloads that take no component pass DataBindingUtil's default component to the
 * overloads that do.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public abstract class ViewInspirationExtrasBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView comments;

  @NonNull
  public final AppCompatTextView like;

  @NonNull
  public final ImageView share;

  /**
   * Called by the concrete subclass with the views already located. _localFieldCount is the number
   * of observable fields that subclass tracks.
   */
  protected ViewInspirationExtrasBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView comments, AppCompatTextView like, ImageView share) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comments = comments;
    this.like = like;
    this.share = share;
  }

  @NonNull
  public static ViewInspirationExtrasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewInspirationExtrasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<ViewInspirationExtrasBinding>inflateInternal(inflater, R.layout.view_inspiration_extras, root, attachToRoot, component);
  }

  @NonNull
  public static ViewInspirationExtrasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewInspirationExtrasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflated view is detached and gets no layout parameters
    // from a parent.
    return ViewDataBinding.<ViewInspirationExtrasBinding>inflateInternal(inflater, R.layout.view_inspiration_extras, null, false, component);
  }

  public static ViewInspirationExtrasBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewInspirationExtrasBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from view_inspiration_extras.
    return (ViewInspirationExtrasBinding)bind(component, view, R.layout.view_inspiration_extras);
  }
}
