/*
 * Gives typed access to the four views of the dialog_user_profile_photo_edit layout: two
 * ActionButtons, a LinearLayout and the top RelativeLayout, set once by the protected constructor.
 * The inflate and bind overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * the deprecated overloads. Those inflate through ViewDataBinding.inflateInternal or bind an
 * existing tree through ViewDataBinding.bind, keyed by R.layout.dialog_user_profile_photo_edit.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;

public abstract class DialogUserProfilePhotoEditBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton change;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ActionButton remove;

  /**
   * The field root holds the layout's top RelativeLayout, the same view the subclass passes as the
   * binding root; it is unrelated to the ViewGroup parameter named root in the inflate methods.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Arguments follow alphabetical field order: change, content, remove, root.
   */
  protected DialogUserProfilePhotoEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull ActionButton change, @NonNull LinearLayout content,
      @NonNull ActionButton remove, @NonNull RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.change = change;
    this.content = content;
    this.remove = remove;
    this.root = root;
  }

  @NonNull
  public static DialogUserProfilePhotoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Here root is the prospective parent, used for layout parameters and, if attachToRoot is
    // true, as the parent of the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUserProfilePhotoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogUserProfilePhotoEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUserProfilePhotoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUserProfilePhotoEditBinding>inflateInternal(inflater, R.layout.dialog_user_profile_photo_edit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogUserProfilePhotoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogUserProfilePhotoEditBinding>inflateInternal(inflater, R.layout.dialog_user_profile_photo_edit, null, false, component);
  }

  @Deprecated
  public static DialogUserProfilePhotoEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogUserProfilePhotoEditBinding)bind(component, view, R.layout.dialog_user_profile_photo_edit);
  }
}
