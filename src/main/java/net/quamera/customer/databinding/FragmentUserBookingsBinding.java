/*
 * Gives typed access to the header, option selector and view pager of the fragment_user_bookings
 * layout. The overloads without a component argument fetch DataBindingUtil.getDefaultComponent()
 * and forward to the deprecated ones. Those pass the layout id to ViewDataBinding and cast the
 * result to this type. The layout's root is not exposed as a field; callers can reach it through
 * the binding's root view.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.views.OptionSelectorView;
import net.quamera.customer.views.SwipeableViewPager;
import net.quamera.customer.views.header.SimpleTextHeaderView;

/**
 * Only three views are exposed, each set once by the protected constructor.
 */
public abstract class FragmentUserBookingsBinding extends ViewDataBinding {
  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final OptionSelectorView optionSelectorView;

  @NonNull
  public final SwipeableViewPager viewPager;

  /**
   * The three view arguments must come in header, selector, pager order to land in the matching
   * fields.
   */
  protected FragmentUserBookingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleTextHeaderView header, OptionSelectorView optionSelectorView,
      SwipeableViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.optionSelectorView = optionSelectorView;
    this.viewPager = viewPager;
  }

  /**
   * The view must be the root of a fragment_user_bookings hierarchy. The component comes from
   * DataBindingUtil.getDefaultComponent().
   */
  public static FragmentUserBookingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated view is added to root; otherwise root only provides
   * layout parameters.
   */
  @NonNull
  public static FragmentUserBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserBookingsBinding bind(@NonNull View view, Object component) {
    // Uses the fragment_user_bookings layout id to find the binding class, then casts to this
    // type.
    return (FragmentUserBookingsBinding)ViewDataBinding.bind(component, view, R.layout.fragment_user_bookings);
  }

  @Deprecated
  @NonNull
  public static FragmentUserBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentUserBookingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_bookings, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, as the overload below does.
   */
  @NonNull
  public static FragmentUserBookingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserBookingsBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // The null parent and false flag leave the inflated view detached and without container layout
    // parameters.
    return (FragmentUserBookingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_bookings, null, false, component);
  }
}
