/*
 * Gives typed access to the views of the activity_share_inspiration layout: ten public final
 * fields, one per view, filled once by the protected constructor from a subclass that has already
 * located them. The static inflate and bind methods without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those overloads do the work,
 * inflating through ViewDataBinding.inflateInternal or attaching to an existing view tree through
 * ViewDataBinding.bind, each keyed by R.layout.activity_share_inspiration.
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
import net.quamera.customer.views.CoverImageView;
import net.quamera.customer.views.header.TextHeaderView;

public abstract class ActivityShareInspirationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView download;

  @NonNull
  public final AppCompatTextView email;

  @NonNull
  public final AppCompatTextView facebook;

  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final CoverImageView image;

  @NonNull
  public final AppCompatTextView instagram;

  @NonNull
  public final AppCompatTextView messenger;

  @NonNull
  public final AppCompatTextView sms;

  @NonNull
  public final AppCompatTextView twitter;

  @NonNull
  public final AppCompatTextView whatsapp;

  /**
   * The view arguments come in alphabetical order of field name, not layout order, so a subclass
   * must match this order exactly; _localFieldCount tells ViewDataBinding how many observable
   * fields it tracks.
   */
  protected ActivityShareInspirationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull AppCompatTextView download, @NonNull AppCompatTextView email,
      @NonNull AppCompatTextView facebook, @NonNull TextHeaderView header,
      @NonNull CoverImageView image, @NonNull AppCompatTextView instagram,
      @NonNull AppCompatTextView messenger, @NonNull AppCompatTextView sms,
      @NonNull AppCompatTextView twitter, @NonNull AppCompatTextView whatsapp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.download = download;
    this.email = email;
    this.facebook = facebook;
    this.header = header;
    this.image = image;
    this.instagram = instagram;
    this.messenger = messenger;
    this.sms = sms;
    this.twitter = twitter;
    this.whatsapp = whatsapp;
  }

  @NonNull
  public static ActivityShareInspirationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
    // inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShareInspirationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Reuses a view tree already inflated from this layout instead of creating a new one.
   */
  public static ActivityShareInspirationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShareInspirationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShareInspirationBinding>inflateInternal(inflater, R.layout.activity_share_inspiration, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityShareInspirationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot return a detached tree, which the caller must add to a
    // parent or set as content itself.
    return ViewDataBinding.<ActivityShareInspirationBinding>inflateInternal(inflater, R.layout.activity_share_inspiration, null, false, component);
  }

  @Deprecated
  public static ActivityShareInspirationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityShareInspirationBinding)bind(component, view, R.layout.activity_share_inspiration);
  }
}
