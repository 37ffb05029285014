/*
 * Gives typed access to the header and login views of the activity_login_welcome layout. A tree is
 * either inflated fresh through the inflate overloads or wrapped after the fact through bind. The
 * result exposes the TextHeaderView and LoginWelcomeView as public fields, set once in the
 * constructor.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.LoginWelcomeView;
import net.quamera.customer.views.header.TextHeaderView;

public abstract class ActivityLoginWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final LoginWelcomeView login;

  /**
   * The subclass supplies both views already cast to their custom types, after locating them in
   * the inflated tree.
   */
  protected ActivityLoginWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextHeaderView header, LoginWelcomeView login) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.login = login;
  }

  /**
   * Uses the default component; if attachToRoot is false, root only supplies layout parameters and
   * the caller must add the returned root view itself.
   */
  @NonNull
  public static ActivityLoginWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_welcome, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the returned tree is detached and its top-level layout parameters are not
   * resolved.
   */
  @NonNull
  public static ActivityLoginWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_welcome, null, false, component);
  }

  /**
   * The view should be the root of an activity_login_welcome tree; a tree from another layout does
   * not yield this type and the cast fails.
   */
  public static ActivityLoginWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginWelcomeBinding)bind(component, view, R.layout.activity_login_welcome);
  }
}
