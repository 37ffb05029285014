/*
 * Declares typed references to the fourteen views of the home gallery layout, together with the
 * static methods that create them. Besides the label, list and divider, the layout holds a title
 * placeholder and two business placeholder groups, each with cover, name and address views. The
 * inflate and bind overloads without a component use DataBindingUtil's default component and
 * delegate to the overloads that take one. Those overloads call the library with
 * R.layout.view_home_gallery. The constructor stores views found by a subclass in final fields.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.customer.R;

/**
 * Eight of the fourteen fields are plain View or LinearLayout. Because of that, a wrong argument
 * order in a subclass compiles and silently swaps placeholders.
 */
public abstract class ViewHomeGalleryBinding extends ViewDataBinding {
  @NonNull
  public final View business1AddressPlaceholder;

  @NonNull
  public final View business1CoverPlaceholder;

  @NonNull
  public final View business1NamePlaceholder;

  /**
   * Parent of business 1's cover, name and address placeholders. business2PlaceholderLayout has
   * the same structure.
   */
  @NonNull
  public final LinearLayout business1PlaceholderLayout;

  @NonNull
  public final View business2AddressPlaceholder;

  @NonNull
  public final View business2CoverPlaceholder;

  @NonNull
  public final View business2NamePlaceholder;

  @NonNull
  public final LinearLayout business2PlaceholderLayout;

  /**
   * Contains both business placeholder layouts, at slot 3 in the Impl against slots 4 and 8 for
   * the two groups.
   */
  @NonNull
  public final LinearLayout galleryPlaceholderLayout;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The Impl fills this from slot 0, the top-level LinearLayout passed as _root.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View titlePlaceholder;

  @NonNull
  public final View topDivider;

  protected ViewHomeGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View business1AddressPlaceholder, View business1CoverPlaceholder,
      View business1NamePlaceholder, LinearLayout business1PlaceholderLayout,
      View business2AddressPlaceholder, View business2CoverPlaceholder,
      View business2NamePlaceholder, LinearLayout business2PlaceholderLayout,
      LinearLayout galleryPlaceholderLayout, AppCompatTextView label, RecyclerView recyclerView,
      LinearLayout root, View titlePlaceholder, View topDivider) {
    // The Impl passes 0 because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.business1AddressPlaceholder = business1AddressPlaceholder;
    this.business1CoverPlaceholder = business1CoverPlaceholder;
    this.business1NamePlaceholder = business1NamePlaceholder;
    this.business1PlaceholderLayout = business1PlaceholderLayout;
    this.business2AddressPlaceholder = business2AddressPlaceholder;
    this.business2CoverPlaceholder = business2CoverPlaceholder;
    this.business2NamePlaceholder = business2NamePlaceholder;
    this.business2PlaceholderLayout = business2PlaceholderLayout;
    this.galleryPlaceholderLayout = galleryPlaceholderLayout;
    this.label = label;
    this.recyclerView = recyclerView;
    this.root = root;
    this.titlePlaceholder = titlePlaceholder;
    this.topDivider = topDivider;
  }

  @NonNull
  public static ViewHomeGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only provides layout params, and the caller adds the
    // root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewHomeGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates view_home_gallery and returns the binding typed by the generic argument.
    return ViewDataBinding.<ViewHomeGalleryBinding>inflateInternal(inflater, R.layout.view_home_gallery, parent, attachToParent, component);
  }

  @NonNull
  public static ViewHomeGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewHomeGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root gets no container layout params.
    return ViewDataBinding.<ViewHomeGalleryBinding>inflateInternal(inflater, R.layout.view_home_gallery, null, false, component);
  }

  public static ViewHomeGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHomeGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from view_home_gallery. The cast relies on the base bind resolving
    // that layout's binding class.
    return (ViewHomeGalleryBinding)bind(component, view, R.layout.view_home_gallery);
  }
}
