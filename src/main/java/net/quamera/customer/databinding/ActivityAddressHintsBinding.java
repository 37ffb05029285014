/*
 * Abstract view binding for the address hints layout. It exposes ten views: a search field, a
 * hints ListView, a current location view, three LinearLayout containers (add address, empty,
 * splash), two text views, the enter button and a header. Every static inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.activity_address_hints, and bind maps an inflated
 * view to this type. The fields are final and set once in the constructor.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;
import net.quamera.customer.views.CurrentLocationView;
import net.quamera.customer.views.SearchView;
import net.quamera.customer.views.header.TextHeaderView;

public abstract class ActivityAddressHintsBinding extends ViewDataBinding {

  public final androidx.appcompat.widget.AppCompatTextView addAddress;

  public final LinearLayout addAddressLayout;

  /**
   * emptyLayout, addAddressLayout and splashLayout are containers only; this binding never
   * switches their visibility.
   */
  public final LinearLayout emptyLayout;

  public final ActionButton enter;

  public final androidx.appcompat.widget.AppCompatTextView enterAddressDescription;

  public final TextHeaderView header;

  /**
   * A plain ListView, so its rows come from whatever adapter the holder sets.
   */
  public final ListView hintsList;

  public final SearchView search;

  public final LinearLayout splashLayout;

  public final CurrentLocationView yourLocation;

  /**
   * As in the other bindings, parameters come in alphabetical field order, and the subclass must
   * match that order when casting its slots.
   */
  protected ActivityAddressHintsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView addAddress, LinearLayout addAddressLayout,
      LinearLayout emptyLayout, ActionButton enter,
      androidx.appcompat.widget.AppCompatTextView enterAddressDescription, TextHeaderView header,
      ListView hintsList, SearchView search, LinearLayout splashLayout,
      CurrentLocationView yourLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAddress = addAddress;
    this.addAddressLayout = addAddressLayout;
    this.emptyLayout = emptyLayout;
    this.enter = enter;
    this.enterAddressDescription = enterAddressDescription;
    this.header = header;
    this.hintsList = hintsList;
    this.search = search;
    this.splashLayout = splashLayout;
    this.yourLocation = yourLocation;
  }

  @NonNull
  public static ActivityAddressHintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Goes through the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddressHintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false uses root only for layout parameters.
    return ViewDataBinding.<ActivityAddressHintsBinding>inflateInternal(inflater, R.layout.activity_address_hints, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddressHintsBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form that forwards the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddressHintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityAddressHintsBinding>inflateInternal(inflater, R.layout.activity_address_hints, null, false, component);
  }

  public static ActivityAddressHintsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddressHintsBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from activity_address_hints; nothing new is
    // created.
    return (ActivityAddressHintsBinding)bind(component, view, R.layout.activity_address_hints);
  }
}
