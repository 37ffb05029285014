/*
 * Declares typed references to the twelve views of the home favorites layout, plus the static
 * methods that create them. The inflate and bind overloads without a component supply
 * DataBindingUtil's default component and delegate to their component-taking counterparts. Those
 * counterparts call the library with R.layout.view_home_favorites, either inflating that layout or
 * wrapping a view already inflated from it. The protected constructor copies views already found
 * by a subclass into final fields.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.customer.R;
import net.quamera.customer.views.HomeSearchView;
import net.quamera.customer.views.HomeUpcomingAppointmentView;
import net.quamera.customer.views.MyQuameraHeaderView;

/**
 * Views reach this class only through the constructor. Adding a view id to the layout means adding
 * a field, a parameter and an argument in the Impl, all in matching order.
 */
public abstract class ViewHomeFavoritesBinding extends ViewDataBinding {
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final View favoritesDivider;

  @NonNull
  public final AppCompatTextView favoritesLabel;

  /**
   * A second RecyclerView next to categoriesRecyclerView. Both share a type, so the constructor
   * order alone keeps them apart.
   */
  @NonNull
  public final RecyclerView favoritesVisitedRecyclerView;

  @NonNull
  public final MyQuameraHeaderView header;

  @NonNull
  public final ImageView homeGradient;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final LinearLayout labelContainer;

  @NonNull
  public final HomeSearchView search;

  @NonNull
  public final HomeUpcomingAppointmentView upcomingAppointment;

  /**
   * A plain View like favoritesDivider, so the two dividers are told apart only by parameter
   * position.
   */
  @NonNull
  public final View upcomingAppointmentDivider;

  protected ViewHomeFavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Space bottomSpace, RecyclerView categoriesRecyclerView, View favoritesDivider,
      AppCompatTextView favoritesLabel, RecyclerView favoritesVisitedRecyclerView,
      MyQuameraHeaderView header, ImageView homeGradient, ImageView infoButton,
      LinearLayout labelContainer, HomeSearchView search,
      HomeUpcomingAppointmentView upcomingAppointment, View upcomingAppointmentDivider) {
    // The Impl passes 0 because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSpace = bottomSpace;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.favoritesDivider = favoritesDivider;
    this.favoritesLabel = favoritesLabel;
    this.favoritesVisitedRecyclerView = favoritesVisitedRecyclerView;
    this.header = header;
    this.homeGradient = homeGradient;
    this.infoButton = infoButton;
    this.labelContainer = labelContainer;
    this.search = search;
    this.upcomingAppointment = upcomingAppointment;
    this.upcomingAppointmentDivider = upcomingAppointmentDivider;
  }

  @NonNull
  public static ViewHomeFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false lets the parent supply layout params while leaving the caller to add
    // the returned root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewHomeFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates view_home_favorites and returns its binding, typed through the generic argument.
    return ViewDataBinding.<ViewHomeFavoritesBinding>inflateInternal(inflater, R.layout.view_home_favorites, parent, attachToParent, component);
  }

  @NonNull
  public static ViewHomeFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewHomeFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves the root detached, with no container layout params.
    return ViewDataBinding.<ViewHomeFavoritesBinding>inflateInternal(inflater, R.layout.view_home_favorites, null, false, component);
  }

  public static ViewHomeFavoritesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHomeFavoritesBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from view_home_favorites. The cast trusts the base bind to
    // return this layout's binding class.
    return (ViewHomeFavoritesBinding)bind(component, view, R.layout.view_home_favorites);
  }
}
