/*
 * Declares typed handles for the fourteen views of the view_booking_total_and_notes layout, along
 * with the static factories that produce a binding for it. Each inflate and bind overload without
 * a component argument fetches DataBindingUtil's default component and forwards to its deprecated
 * twin. That twin hands the layout id to ViewDataBinding so the matching concrete binding is
 * built. The fields are final and typed to the app's own view classes where the layout uses them,
 * so callers reach children without lookups.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.BookingOnlineServiceRedirectView;
import net.quamera.customer.views.InputWithLabelView;
import net.quamera.customer.views.SimpleRoundImageView;
import net.quamera.customer.views.TravelingServiceView;

public abstract class ViewBookingTotalAndNotesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView additionalInfoLabel;

  @NonNull
  public final InputWithLabelView businessNote;

  @NonNull
  public final InputWithLabelView customerNote;

  @NonNull
  public final LinearLayout familyAndFriendsMemberLayout;

  @NonNull
  public final AppCompatTextView familyAndFriendsMemberName;

  @NonNull
  public final SimpleRoundImageView familyAndFriendsMemberPhoto;

  @NonNull
  public final AppCompatTextView familyAndFriendsMemberTitle;

  @NonNull
  public final BookingOnlineServiceRedirectView onlineServiceRedirect;

  @NonNull
  public final LinearLayout totalLayout;

  @NonNull
  public final AppCompatTextView totalView;

  @NonNull
  public final TravelingServiceView traveling;

  @NonNull
  public final AppCompatTextView travelingAddress;

  @NonNull
  public final AppCompatTextView travelingAddressHint;

  @NonNull
  public final AppCompatTextView travelingAddressLabel;

  /**
   * The subclass must pass views in this exact order, which is alphabetical by field name rather
   * than by position in the layout. Swapping two arguments of the same type, such as businessNote
   * and customerNote, still compiles but binds each field to the other view.
   */
  protected ViewBookingTotalAndNotesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView additionalInfoLabel, InputWithLabelView businessNote,
      InputWithLabelView customerNote, LinearLayout familyAndFriendsMemberLayout,
      AppCompatTextView familyAndFriendsMemberName, SimpleRoundImageView familyAndFriendsMemberPhoto,
      AppCompatTextView familyAndFriendsMemberTitle,
      BookingOnlineServiceRedirectView onlineServiceRedirect, LinearLayout totalLayout,
      AppCompatTextView totalView, TravelingServiceView traveling,
      AppCompatTextView travelingAddress, AppCompatTextView travelingAddressHint,
      AppCompatTextView travelingAddressLabel) {
    // _localFieldCount sizes the parent's table of observed fields; the concrete binding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalInfoLabel = additionalInfoLabel;
    this.businessNote = businessNote;
    this.customerNote = customerNote;
    this.familyAndFriendsMemberLayout = familyAndFriendsMemberLayout;
    this.familyAndFriendsMemberName = familyAndFriendsMemberName;
    this.familyAndFriendsMemberPhoto = familyAndFriendsMemberPhoto;
    this.familyAndFriendsMemberTitle = familyAndFriendsMemberTitle;
    this.onlineServiceRedirect = onlineServiceRedirect;
    this.totalLayout = totalLayout;
    this.totalView = totalView;
    this.traveling = traveling;
    this.travelingAddress = travelingAddress;
    this.travelingAddressHint = travelingAddressHint;
    this.travelingAddressLabel = travelingAddressLabel;
  }

  @NonNull
  public static ViewBookingTotalAndNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBookingTotalAndNotesBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false, so the root comes back detached and its layout width and
    // height attributes have no parent to build layout params from.
    return ViewDataBinding.<ViewBookingTotalAndNotesBinding>inflateInternal(inflater, R.layout.view_booking_total_and_notes, null, false, component);
  }

  @NonNull
  public static ViewBookingTotalAndNotesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With a parent given and attachToRoot false, the root gets layout params from the parent but
    // is not added to it, so the caller must add it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBookingTotalAndNotesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ViewBookingTotalAndNotesBinding>inflateInternal(inflater, R.layout.view_booking_total_and_notes, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, looking up the default component the
   * same way inflate does.
   */
  public static ViewBookingTotalAndNotesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBookingTotalAndNotesBinding bind(@NonNull View view, Object component) {
    // The cast relies on the binding built for this layout id being a
    // ViewBookingTotalAndNotesBinding.
    return (ViewBookingTotalAndNotesBinding)bind(component, view, R.layout.view_booking_total_and_notes);
  }
}
