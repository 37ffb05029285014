package net.quamera.customer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.quamera.customer.databinding.ActivityAccountDetailsBindingImpl;
import net.quamera.customer.databinding.ActivityAddressBindingImpl;
import net.quamera.customer.databinding.ActivityAddressHintsBindingImpl;
import net.quamera.customer.databinding.ActivityAddressInputHintsBindingImpl;
import net.quamera.customer.databinding.ActivityBusinessDetailsBindingImpl;
import net.quamera.customer.databinding.ActivityFamilyAndFriendsBindingImpl;
import net.quamera.customer.databinding.ActivityFamilyAndFriendsFirstMemberBindingImpl;
import net.quamera.customer.databinding.ActivityFamilyAndFriendsIntroPopUpBindingImpl;
import net.quamera.customer.databinding.ActivityFamilyAndFriendsInvitationPopUpBindingImpl;
import net.quamera.customer.databinding.ActivityFamilyAndFriendsMemberBindingImpl;
import net.quamera.customer.databinding.ActivityFamilyAndFriendsMemberBookingsBindingImpl;
import net.quamera.customer.databinding.ActivityFamilyAndFriendsMemberEditBindingImpl;
import net.quamera.customer.databinding.ActivityFamilyAndFriendsMemberReinviteBindingImpl;
import net.quamera.customer.databinding.ActivityImageCropBindingImpl;
import net.quamera.customer.databinding.ActivityLoyaltyCardDetailsBindingImpl;
import net.quamera.customer.databinding.ActivityLoyaltyCardsBindingImpl;
import net.quamera.customer.databinding.ActivityMainBindingImpl;
import net.quamera.customer.databinding.ActivityPhotoBindingImpl;
import net.quamera.customer.databinding.ActivityReviewBindingImpl;
import net.quamera.customer.databinding.ActivitySelectServiceBindingImpl;
import net.quamera.customer.databinding.ActivityServiceDetailsBindingImpl;
import net.quamera.customer.databinding.ActivityServicePhotosSwipeBindingImpl;
import net.quamera.customer.databinding.ActivityShareReferralBindingImpl;
import net.quamera.customer.databinding.ActivityStafferAndCustomerBindingImpl;
import net.quamera.customer.databinding.ActivityStafferAndCustomerSelectBindingImpl;
import net.quamera.customer.databinding.ActivityTimeSlotsBindingImpl;
import net.quamera.customer.databinding.ActivityUserReviewsBindingImpl;
import net.quamera.customer.databinding.ActivityWebViewBindingImpl;
import net.quamera.customer.databinding.DialogAddonsBindingImpl;
import net.quamera.customer.databinding.DialogAvatarEditBindingImpl;
import net.quamera.customer.databinding.DialogBirthdayBindingImpl;
import net.quamera.customer.databinding.DialogEnterTextBindingImpl;
import net.quamera.customer.databinding.DialogFamilyAndFriendsTimeSlotsIntroBindingImpl;
import net.quamera.customer.databinding.ViewAddOnItemBindingImpl;
import net.quamera.customer.databinding.ViewAddOnServiceItemBindingImpl;
import net.quamera.customer.databinding.ViewAmenitiesBindingImpl;
import net.quamera.customer.databinding.ViewAmenityItemBindingImpl;
import net.quamera.customer.databinding.ViewBookingItemBindingImpl;
import net.quamera.customer.databinding.ViewBusinessContractorsBindingImpl;
import net.quamera.customer.databinding.ViewBusinessItemBindingImpl;
import net.quamera.customer.databinding.ViewBusinessListItemScrollBindingImpl;
import net.quamera.customer.databinding.ViewBusinessServicesBindingImpl;
import net.quamera.customer.databinding.ViewBusinessShopBindingImpl;
import net.quamera.customer.databinding.ViewCalendarTileBindingImpl;
import net.quamera.customer.databinding.ViewComboChildItemBindingImpl;
import net.quamera.customer.databinding.ViewComboServiceItemBindingImpl;
import net.quamera.customer.databinding.ViewComplexHeaderBindingImpl;
import net.quamera.customer.databinding.ViewComposeBindingImpl;
import net.quamera.customer.databinding.ViewContractorBindingImpl;
import net.quamera.customer.databinding.ViewCurrentLocationBindingImpl;
import net.quamera.customer.databinding.ViewFamilyAndFriendsHeaderBindingImpl;
import net.quamera.customer.databinding.ViewFamilyAndFriendsItemBindingImpl;
import net.quamera.customer.databinding.ViewInputWithLabelAndImageBindingImpl;
import net.quamera.customer.databinding.ViewItemVithValueBindingImpl;
import net.quamera.customer.databinding.ViewLoyaltyCardsWalletBindingImpl;
import net.quamera.customer.databinding.ViewNoResultsBindingImpl;
import net.quamera.customer.databinding.ViewOptionSelectorBindingImpl;
import net.quamera.customer.databinding.ViewPhoneWithPrefixInputBindingImpl;
import net.quamera.customer.databinding.ViewPhotoWithTextBindingImpl;
import net.quamera.customer.databinding.ViewRecentAppointmentBindingImpl;
import net.quamera.customer.databinding.ViewReferralBindingImpl;
import net.quamera.customer.databinding.ViewReviewRankAndCountBindingImpl;
import net.quamera.customer.databinding.ViewRoundedCornersImageBindingImpl;
import net.quamera.customer.databinding.ViewSalonNetworkBindingImpl;
import net.quamera.customer.databinding.ViewServiceDetailsHeaderBindingImpl;
import net.quamera.customer.databinding.ViewServiceListServiceItemBindingImpl;
import net.quamera.customer.databinding.ViewServiceListServiceVariantItemBindingImpl;
import net.quamera.customer.databinding.ViewServiceStafferAndCustomerBindingImpl;
import net.quamera.customer.databinding.ViewServiceVariantItemBindingImpl;
import net.quamera.customer.databinding.ViewSimpleTextHeaderBindingImpl;
import net.quamera.customer.databinding.ViewStafferAndCustomerItemBindingImpl;
import net.quamera.customer.databinding.ViewStafferImageBindingImpl;
import net.quamera.customer.databinding.ViewStafferSimpleItemBindingImpl;
import net.quamera.customer.databinding.ViewStreetHintBindingImpl;
import net.quamera.customer.databinding.ViewTimeSlotBindingImpl;
import net.quamera.customer.databinding.ViewTimeSlotsServiceItemBindingImpl;
import net.quamera.customer.databinding.ViewTravelingServiceBindingImpl;
import net.quamera.customer.databinding.ViewWalletCardBindingImpl;

/**
 * Maps this app's layout resources to their binding classes. It answers three lookups: which
 * binding to build for an inflated root view, which layout a root tag belongs to, and which
 * property name a BR id stands for. Layouts and ids it does not know produce null or 0 rather than
 * an exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Numbering starts at 1, not 0, because 0 is what INTERNAL_LAYOUT_ID_LOOKUP.get returns for an
   * unknown id. A constant of 0 would make its layout look unknown, and it would never be bound.
   * Values must also stay unique, since duplicate case labels in getDataBinder would not compile.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTDETAILS = 1;

  private static final int LAYOUT_ACTIVITYADDRESS = 2;

  private static final int LAYOUT_ACTIVITYADDRESSHINTS = 3;

  private static final int LAYOUT_ACTIVITYADDRESSINPUTHINTS = 4;

  private static final int LAYOUT_ACTIVITYBUSINESSDETAILS = 5;

  private static final int LAYOUT_ACTIVITYFAMILYANDFRIENDS = 6;

  private static final int LAYOUT_ACTIVITYFAMILYANDFRIENDSFIRSTMEMBER = 7;

  private static final int LAYOUT_ACTIVITYFAMILYANDFRIENDSINTROPOPUP = 8;

  private static final int LAYOUT_ACTIVITYFAMILYANDFRIENDSINVITATIONPOPUP = 9;

  private static final int LAYOUT_ACTIVITYFAMILYANDFRIENDSMEMBER = 10;

  private static final int LAYOUT_ACTIVITYFAMILYANDFRIENDSMEMBERBOOKINGS = 11;

  private static final int LAYOUT_ACTIVITYFAMILYANDFRIENDSMEMBEREDIT = 12;

  private static final int LAYOUT_ACTIVITYFAMILYANDFRIENDSMEMBERREINVITE = 13;

  private static final int LAYOUT_ACTIVITYIMAGECROP = 14;

  private static final int LAYOUT_ACTIVITYLOYALTYCARDDETAILS = 15;

  private static final int LAYOUT_ACTIVITYLOYALTYCARDS = 16;

  private static final int LAYOUT_ACTIVITYMAIN = 17;

  private static final int LAYOUT_ACTIVITYPHOTO = 18;

  private static final int LAYOUT_ACTIVITYREVIEW = 19;

  private static final int LAYOUT_ACTIVITYSELECTSERVICE = 20;

  private static final int LAYOUT_ACTIVITYSERVICEDETAILS = 21;

  private static final int LAYOUT_ACTIVITYSERVICEPHOTOSSWIPE = 22;

  private static final int LAYOUT_ACTIVITYSHAREREFERRAL = 23;

  private static final int LAYOUT_ACTIVITYSTAFFERANDCUSTOMER = 24;

  private static final int LAYOUT_ACTIVITYSTAFFERANDCUSTOMERSELECT = 25;

  private static final int LAYOUT_ACTIVITYTIMESLOTS = 26;

  private static final int LAYOUT_ACTIVITYUSERREVIEWS = 27;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 28;

  private static final int LAYOUT_DIALOGADDONS = 29;

  private static final int LAYOUT_DIALOGAVATAREDIT = 30;

  private static final int LAYOUT_DIALOGBIRTHDAY = 31;

  private static final int LAYOUT_DIALOGENTERTEXT = 32;

  private static final int LAYOUT_DIALOGFAMILYANDFRIENDSTIMESLOTSINTRO = 33;

  private static final int LAYOUT_VIEWADDONITEM = 34;

  private static final int LAYOUT_VIEWADDONSERVICEITEM = 35;

  private static final int LAYOUT_VIEWAMENITIES = 36;

  private static final int LAYOUT_VIEWAMENITYITEM = 37;

  private static final int LAYOUT_VIEWBOOKINGITEM = 38;

  private static final int LAYOUT_VIEWBUSINESSCONTRACTORS = 39;

  private static final int LAYOUT_VIEWBUSINESSITEM = 40;

  private static final int LAYOUT_VIEWBUSINESSLISTITEMSCROLL = 41;

  private static final int LAYOUT_VIEWBUSINESSSERVICES = 42;

  private static final int LAYOUT_VIEWBUSINESSSHOP = 43;

  private static final int LAYOUT_VIEWCALENDARTILE = 44;

  private static final int LAYOUT_VIEWCOMBOCHILDITEM = 45;

  private static final int LAYOUT_VIEWCOMBOSERVICEITEM = 46;

  private static final int LAYOUT_VIEWCOMPLEXHEADER = 47;

  private static final int LAYOUT_VIEWCOMPOSE = 48;

  private static final int LAYOUT_VIEWCONTRACTOR = 49;

  private static final int LAYOUT_VIEWCURRENTLOCATION = 50;

  private static final int LAYOUT_VIEWFAMILYANDFRIENDSHEADER = 51;

  private static final int LAYOUT_VIEWFAMILYANDFRIENDSITEM = 52;

  private static final int LAYOUT_VIEWINPUTWITHLABELANDIMAGE = 53;

  private static final int LAYOUT_VIEWITEMVITHVALUE = 54;

  private static final int LAYOUT_VIEWLOYALTYCARDSWALLET = 55;

  private static final int LAYOUT_VIEWNORESULTS = 56;

  private static final int LAYOUT_VIEWOPTIONSELECTOR = 57;

  private static final int LAYOUT_VIEWPHONEWITHPREFIXINPUT = 58;

  private static final int LAYOUT_VIEWPHOTOWITHTEXT = 59;

  private static final int LAYOUT_VIEWRECENTAPPOINTMENT = 60;

  private static final int LAYOUT_VIEWREFERRAL = 61;

  private static final int LAYOUT_VIEWREVIEWRANKANDCOUNT = 62;

  private static final int LAYOUT_VIEWROUNDEDCORNERSIMAGE = 63;

  private static final int LAYOUT_VIEWSALONNETWORK = 64;

  private static final int LAYOUT_VIEWSERVICEDETAILSHEADER = 65;

  private static final int LAYOUT_VIEWSERVICELISTSERVICEITEM = 66;

  private static final int LAYOUT_VIEWSERVICELISTSERVICEVARIANTITEM = 67;

  private static final int LAYOUT_VIEWSERVICESTAFFERANDCUSTOMER = 68;

  private static final int LAYOUT_VIEWSERVICEVARIANTITEM = 69;

  private static final int LAYOUT_VIEWSIMPLETEXTHEADER = 70;

  private static final int LAYOUT_VIEWSTAFFERANDCUSTOMERITEM = 71;

  private static final int LAYOUT_VIEWSTAFFERIMAGE = 72;

  private static final int LAYOUT_VIEWSTAFFERSIMPLEITEM = 73;

  private static final int LAYOUT_VIEWSTREETHINT = 74;

  private static final int LAYOUT_VIEWTIMESLOT = 75;

  private static final int LAYOUT_VIEWTIMESLOTSSERVICEITEM = 76;

  private static final int LAYOUT_VIEWTRAVELINGSERVICE = 77;

  /**
   * Highest local number. INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup are both sized for
   * exactly this many layouts.
   */
  private static final int LAYOUT_VIEWWALLETCARD = 78;

  /**
   * The initial capacity equals the 78 layouts, so the static block fills it without regrowing.
   * Adding a layout takes four edits: a new constant, a put here, a case in getDataBinder and a
   * tag entry in InnerLayoutIdLookup. A layout left out of this map is treated as unknown and
   * yields null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(78);

  static {
    // Keys are the app's R.layout ids, values the local numbers used by the switch. If the same
    // R.layout id were put twice, the later put would overwrite the earlier value, and the first
    // layout would become unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_details, LAYOUT_ACTIVITYACCOUNTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address, LAYOUT_ACTIVITYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_hints, LAYOUT_ACTIVITYADDRESSHINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_input_hints, LAYOUT_ACTIVITYADDRESSINPUTHINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_business_details, LAYOUT_ACTIVITYBUSINESSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_and_friends, LAYOUT_ACTIVITYFAMILYANDFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_and_friends_first_member, LAYOUT_ACTIVITYFAMILYANDFRIENDSFIRSTMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_and_friends_intro_pop_up, LAYOUT_ACTIVITYFAMILYANDFRIENDSINTROPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_and_friends_invitation_pop_up, LAYOUT_ACTIVITYFAMILYANDFRIENDSINVITATIONPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_and_friends_member, LAYOUT_ACTIVITYFAMILYANDFRIENDSMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_and_friends_member_bookings, LAYOUT_ACTIVITYFAMILYANDFRIENDSMEMBERBOOKINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_and_friends_member_edit, LAYOUT_ACTIVITYFAMILYANDFRIENDSMEMBEREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_and_friends_member_reinvite, LAYOUT_ACTIVITYFAMILYANDFRIENDSMEMBERREINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_crop, LAYOUT_ACTIVITYIMAGECROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loyalty_card_details, LAYOUT_ACTIVITYLOYALTYCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loyalty_cards, LAYOUT_ACTIVITYLOYALTYCARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo, LAYOUT_ACTIVITYPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_review, LAYOUT_ACTIVITYREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_service, LAYOUT_ACTIVITYSELECTSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_details, LAYOUT_ACTIVITYSERVICEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_photos_swipe, LAYOUT_ACTIVITYSERVICEPHOTOSSWIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_referral, LAYOUT_ACTIVITYSHAREREFERRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_staffer_and_customer, LAYOUT_ACTIVITYSTAFFERANDCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_staffer_and_customer_select, LAYOUT_ACTIVITYSTAFFERANDCUSTOMERSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_time_slots, LAYOUT_ACTIVITYTIMESLOTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_reviews, LAYOUT_ACTIVITYUSERREVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_addons, LAYOUT_DIALOGADDONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_avatar_edit, LAYOUT_DIALOGAVATAREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_birthday, LAYOUT_DIALOGBIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_enter_text, LAYOUT_DIALOGENTERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_family_and_friends_time_slots_intro, LAYOUT_DIALOGFAMILYANDFRIENDSTIMESLOTSINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_add_on_item, LAYOUT_VIEWADDONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_add_on_service_item, LAYOUT_VIEWADDONSERVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_amenities, LAYOUT_VIEWAMENITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_amenity_item, LAYOUT_VIEWAMENITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_booking_item, LAYOUT_VIEWBOOKINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_business_contractors, LAYOUT_VIEWBUSINESSCONTRACTORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_business_item, LAYOUT_VIEWBUSINESSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_business_list_item_scroll, LAYOUT_VIEWBUSINESSLISTITEMSCROLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_business_services, LAYOUT_VIEWBUSINESSSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_business_shop, LAYOUT_VIEWBUSINESSSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_calendar_tile, LAYOUT_VIEWCALENDARTILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_combo_child_item, LAYOUT_VIEWCOMBOCHILDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_combo_service_item, LAYOUT_VIEWCOMBOSERVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_complex_header, LAYOUT_VIEWCOMPLEXHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_compose, LAYOUT_VIEWCOMPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_contractor, LAYOUT_VIEWCONTRACTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_current_location, LAYOUT_VIEWCURRENTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_family_and_friends_header, LAYOUT_VIEWFAMILYANDFRIENDSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_family_and_friends_item, LAYOUT_VIEWFAMILYANDFRIENDSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_input_with_label_and_image, LAYOUT_VIEWINPUTWITHLABELANDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_vith_value, LAYOUT_VIEWITEMVITHVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_loyalty_cards_wallet, LAYOUT_VIEWLOYALTYCARDSWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_no_results, LAYOUT_VIEWNORESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_option_selector, LAYOUT_VIEWOPTIONSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_phone_with_prefix_input, LAYOUT_VIEWPHONEWITHPREFIXINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_photo_with_text, LAYOUT_VIEWPHOTOWITHTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_recent_appointment, LAYOUT_VIEWRECENTAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_referral, LAYOUT_VIEWREFERRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_review_rank_and_count, LAYOUT_VIEWREVIEWRANKANDCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_rounded_corners_image, LAYOUT_VIEWROUNDEDCORNERSIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_salon_network, LAYOUT_VIEWSALONNETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_service_details_header, LAYOUT_VIEWSERVICEDETAILSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_service_list_service_item, LAYOUT_VIEWSERVICELISTSERVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_service_list_service_variant_item, LAYOUT_VIEWSERVICELISTSERVICEVARIANTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_service_staffer_and_customer, LAYOUT_VIEWSERVICESTAFFERANDCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_service_variant_item, LAYOUT_VIEWSERVICEVARIANTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_simple_text_header, LAYOUT_VIEWSIMPLETEXTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_staffer_and_customer_item, LAYOUT_VIEWSTAFFERANDCUSTOMERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_staffer_image, LAYOUT_VIEWSTAFFERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_staffer_simple_item, LAYOUT_VIEWSTAFFERSIMPLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_street_hint, LAYOUT_VIEWSTREETHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_time_slot, LAYOUT_VIEWTIMESLOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_time_slots_service_item, LAYOUT_VIEWTIMESLOTSSERVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_traveling_service, LAYOUT_VIEWTRAVELINGSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_wallet_card, LAYOUT_VIEWWALLETCARD);
  }

  /**
   * Builds the binding for a single root view inflated from layoutId. For a known layout the view
   * must carry a non-null tag equal to that layout's "_0" tag, otherwise this throws; a mismatch
   * never silently returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id into a small local number so the switch can dispatch on
    // compile-time constants. R.layout fields are not guaranteed to be constant expressions (in
    // library modules they are not), so they cannot serve as case labels.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the id is not one of this module's layouts. SparseIntArray.get returns 0 for a
    // missing key, and every LAYOUT_ constant starts at 1. Such ids skip the tag check and fall
    // through to the null at the end, so a view without a tag fails only when its layout belongs
    // here.
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout file and variant it was inflated from. It is the only
      // thing checked against layoutId before a binding is built.
      final Object tag = view.getTag();
      // A null tag is rejected before the switch. Every known layout therefore fails the same way,
      // with a RuntimeException, rather than with the per-layout IllegalArgumentException below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Every case follows the same rule: an exact tag match builds that layout's binding from
        // the same component and view passed in, and anything else throws. Case order does not
        // matter; each local constant picks exactly one case.
        case  LAYOUT_ACTIVITYACCOUNTDETAILS: {
          // Only the "_0" tag is accepted for each layout. Any other string, or a tag that is not
          // a String, makes equals false and reaches the throw. Calling equals on the literal
          // keeps the comparison free of a NullPointerException whatever the tag is.
          if ("layout/activity_account_details_0".equals(tag)) {
            return new ActivityAccountDetailsBindingImpl(component, view);
          }
          // The message carries the received tag, so the exception text shows which layout or
          // variant the view actually came from.
          throw new IllegalArgumentException("The tag for activity_account_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDRESS: {
          if ("layout/activity_address_0".equals(tag)) {
            return new ActivityAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDRESSHINTS: {
          if ("layout/activity_address_hints_0".equals(tag)) {
            return new ActivityAddressHintsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_address_hints is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDRESSINPUTHINTS: {
          if ("layout/activity_address_input_hints_0".equals(tag)) {
            return new ActivityAddressInputHintsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_address_input_hints is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUSINESSDETAILS: {
          if ("layout/activity_business_details_0".equals(tag)) {
            return new ActivityBusinessDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_business_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAMILYANDFRIENDS: {
          if ("layout/activity_family_and_friends_0".equals(tag)) {
            return new ActivityFamilyAndFriendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_family_and_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAMILYANDFRIENDSFIRSTMEMBER: {
          if ("layout/activity_family_and_friends_first_member_0".equals(tag)) {
            return new ActivityFamilyAndFriendsFirstMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_family_and_friends_first_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAMILYANDFRIENDSINTROPOPUP: {
          if ("layout/activity_family_and_friends_intro_pop_up_0".equals(tag)) {
            return new ActivityFamilyAndFriendsIntroPopUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_family_and_friends_intro_pop_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAMILYANDFRIENDSINVITATIONPOPUP: {
          if ("layout/activity_family_and_friends_invitation_pop_up_0".equals(tag)) {
            return new ActivityFamilyAndFriendsInvitationPopUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_family_and_friends_invitation_pop_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAMILYANDFRIENDSMEMBER: {
          if ("layout/activity_family_and_friends_member_0".equals(tag)) {
            return new ActivityFamilyAndFriendsMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_family_and_friends_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAMILYANDFRIENDSMEMBERBOOKINGS: {
          if ("layout/activity_family_and_friends_member_bookings_0".equals(tag)) {
            return new ActivityFamilyAndFriendsMemberBookingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_family_and_friends_member_bookings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAMILYANDFRIENDSMEMBEREDIT: {
          if ("layout/activity_family_and_friends_member_edit_0".equals(tag)) {
            return new ActivityFamilyAndFriendsMemberEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_family_and_friends_member_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAMILYANDFRIENDSMEMBERREINVITE: {
          if ("layout/activity_family_and_friends_member_reinvite_0".equals(tag)) {
            return new ActivityFamilyAndFriendsMemberReinviteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_family_and_friends_member_reinvite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGECROP: {
          if ("layout/activity_image_crop_0".equals(tag)) {
            return new ActivityImageCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOYALTYCARDDETAILS: {
          if ("layout/activity_loyalty_card_details_0".equals(tag)) {
            return new ActivityLoyaltyCardDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loyalty_card_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOYALTYCARDS: {
          if ("layout/activity_loyalty_cards_0".equals(tag)) {
            return new ActivityLoyaltyCardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loyalty_cards is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTO: {
          if ("layout/activity_photo_0".equals(tag)) {
            return new ActivityPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVIEW: {
          if ("layout/activity_review_0".equals(tag)) {
            return new ActivityReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_review is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTSERVICE: {
          if ("layout/activity_select_service_0".equals(tag)) {
            return new ActivitySelectServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICEDETAILS: {
          if ("layout/activity_service_details_0".equals(tag)) {
            return new ActivityServiceDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICEPHOTOSSWIPE: {
          if ("layout/activity_service_photos_swipe_0".equals(tag)) {
            return new ActivityServicePhotosSwipeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_photos_swipe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREREFERRAL: {
          if ("layout/activity_share_referral_0".equals(tag)) {
            return new ActivityShareReferralBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_referral is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTAFFERANDCUSTOMER: {
          if ("layout/activity_staffer_and_customer_0".equals(tag)) {
            return new ActivityStafferAndCustomerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_staffer_and_customer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTAFFERANDCUSTOMERSELECT: {
          if ("layout/activity_staffer_and_customer_select_0".equals(tag)) {
            return new ActivityStafferAndCustomerSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_staffer_and_customer_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIMESLOTS: {
          if ("layout/activity_time_slots_0".equals(tag)) {
            return new ActivityTimeSlotsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_time_slots is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERREVIEWS: {
          if ("layout/activity_user_reviews_0".equals(tag)) {
            return new ActivityUserReviewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_reviews is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDONS: {
          if ("layout/dialog_addons_0".equals(tag)) {
            return new DialogAddonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_addons is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAVATAREDIT: {
          if ("layout/dialog_avatar_edit_0".equals(tag)) {
            return new DialogAvatarEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_avatar_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBIRTHDAY: {
          if ("layout/dialog_birthday_0".equals(tag)) {
            return new DialogBirthdayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_birthday is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGENTERTEXT: {
          if ("layout/dialog_enter_text_0".equals(tag)) {
            return new DialogEnterTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_enter_text is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFAMILYANDFRIENDSTIMESLOTSINTRO: {
          if ("layout/dialog_family_and_friends_time_slots_intro_0".equals(tag)) {
            return new DialogFamilyAndFriendsTimeSlotsIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_family_and_friends_time_slots_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWADDONITEM: {
          if ("layout/view_add_on_item_0".equals(tag)) {
            return new ViewAddOnItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_add_on_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWADDONSERVICEITEM: {
          if ("layout/view_add_on_service_item_0".equals(tag)) {
            return new ViewAddOnServiceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_add_on_service_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAMENITIES: {
          if ("layout/view_amenities_0".equals(tag)) {
            return new ViewAmenitiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_amenities is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAMENITYITEM: {
          if ("layout/view_amenity_item_0".equals(tag)) {
            return new ViewAmenityItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_amenity_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOOKINGITEM: {
          if ("layout/view_booking_item_0".equals(tag)) {
            return new ViewBookingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_booking_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBUSINESSCONTRACTORS: {
          if ("layout/view_business_contractors_0".equals(tag)) {
            return new ViewBusinessContractorsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_business_contractors is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBUSINESSITEM: {
          if ("layout/view_business_item_0".equals(tag)) {
            return new ViewBusinessItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_business_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBUSINESSLISTITEMSCROLL: {
          if ("layout/view_business_list_item_scroll_0".equals(tag)) {
            return new ViewBusinessListItemScrollBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_business_list_item_scroll is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBUSINESSSERVICES: {
          if ("layout/view_business_services_0".equals(tag)) {
            return new ViewBusinessServicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_business_services is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBUSINESSSHOP: {
          if ("layout/view_business_shop_0".equals(tag)) {
            return new ViewBusinessShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_business_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCALENDARTILE: {
          if ("layout/view_calendar_tile_0".equals(tag)) {
            return new ViewCalendarTileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_calendar_tile is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOMBOCHILDITEM: {
          if ("layout/view_combo_child_item_0".equals(tag)) {
            return new ViewComboChildItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_combo_child_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOMBOSERVICEITEM: {
          if ("layout/view_combo_service_item_0".equals(tag)) {
            return new ViewComboServiceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_combo_service_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOMPLEXHEADER: {
          if ("layout/view_complex_header_0".equals(tag)) {
            return new ViewComplexHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_complex_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOMPOSE: {
          if ("layout/view_compose_0".equals(tag)) {
            return new ViewComposeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_compose is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCONTRACTOR: {
          if ("layout/view_contractor_0".equals(tag)) {
            return new ViewContractorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_contractor is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCURRENTLOCATION: {
          if ("layout/view_current_location_0".equals(tag)) {
            return new ViewCurrentLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_current_location is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFAMILYANDFRIENDSHEADER: {
          if ("layout/view_family_and_friends_header_0".equals(tag)) {
            return new ViewFamilyAndFriendsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_family_and_friends_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFAMILYANDFRIENDSITEM: {
          if ("layout/view_family_and_friends_item_0".equals(tag)) {
            return new ViewFamilyAndFriendsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_family_and_friends_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWINPUTWITHLABELANDIMAGE: {
          if ("layout/view_input_with_label_and_image_0".equals(tag)) {
            return new ViewInputWithLabelAndImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_input_with_label_and_image is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMVITHVALUE: {
          if ("layout/view_item_vith_value_0".equals(tag)) {
            return new ViewItemVithValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_vith_value is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOYALTYCARDSWALLET: {
          if ("layout/view_loyalty_cards_wallet_0".equals(tag)) {
            return new ViewLoyaltyCardsWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_loyalty_cards_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNORESULTS: {
          if ("layout/view_no_results_0".equals(tag)) {
            return new ViewNoResultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_no_results is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWOPTIONSELECTOR: {
          if ("layout/view_option_selector_0".equals(tag)) {
            return new ViewOptionSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_option_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPHONEWITHPREFIXINPUT: {
          if ("layout/view_phone_with_prefix_input_0".equals(tag)) {
            return new ViewPhoneWithPrefixInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_phone_with_prefix_input is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPHOTOWITHTEXT: {
          if ("layout/view_photo_with_text_0".equals(tag)) {
            return new ViewPhotoWithTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_photo_with_text is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRECENTAPPOINTMENT: {
          if ("layout/view_recent_appointment_0".equals(tag)) {
            return new ViewRecentAppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_recent_appointment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREFERRAL: {
          if ("layout/view_referral_0".equals(tag)) {
            return new ViewReferralBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_referral is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREVIEWRANKANDCOUNT: {
          if ("layout/view_review_rank_and_count_0".equals(tag)) {
            return new ViewReviewRankAndCountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_review_rank_and_count is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWROUNDEDCORNERSIMAGE: {
          if ("layout/view_rounded_corners_image_0".equals(tag)) {
            return new ViewRoundedCornersImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_rounded_corners_image is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSALONNETWORK: {
          if ("layout/view_salon_network_0".equals(tag)) {
            return new ViewSalonNetworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_salon_network is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSERVICEDETAILSHEADER: {
          if ("layout/view_service_details_header_0".equals(tag)) {
            return new ViewServiceDetailsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_service_details_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSERVICELISTSERVICEITEM: {
          if ("layout/view_service_list_service_item_0".equals(tag)) {
            return new ViewServiceListServiceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_service_list_service_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSERVICELISTSERVICEVARIANTITEM: {
          if ("layout/view_service_list_service_variant_item_0".equals(tag)) {
            return new ViewServiceListServiceVariantItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_service_list_service_variant_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSERVICESTAFFERANDCUSTOMER: {
          if ("layout/view_service_staffer_and_customer_0".equals(tag)) {
            return new ViewServiceStafferAndCustomerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_service_staffer_and_customer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSERVICEVARIANTITEM: {
          if ("layout/view_service_variant_item_0".equals(tag)) {
            return new ViewServiceVariantItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_service_variant_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSIMPLETEXTHEADER: {
          if ("layout/view_simple_text_header_0".equals(tag)) {
            return new ViewSimpleTextHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_simple_text_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTAFFERANDCUSTOMERITEM: {
          if ("layout/view_staffer_and_customer_item_0".equals(tag)) {
            return new ViewStafferAndCustomerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_staffer_and_customer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTAFFERIMAGE: {
          if ("layout/view_staffer_image_0".equals(tag)) {
            return new ViewStafferImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_staffer_image is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTAFFERSIMPLEITEM: {
          if ("layout/view_staffer_simple_item_0".equals(tag)) {
            return new ViewStafferSimpleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_staffer_simple_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTREETHINT: {
          if ("layout/view_street_hint_0".equals(tag)) {
            return new ViewStreetHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_street_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTIMESLOT: {
          if ("layout/view_time_slot_0".equals(tag)) {
            return new ViewTimeSlotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_time_slot is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTIMESLOTSSERVICEITEM: {
          if ("layout/view_time_slots_service_item_0".equals(tag)) {
            return new ViewTimeSlotsServiceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_time_slots_service_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTRAVELINGSERVICE: {
          if ("layout/view_traveling_service_0".equals(tag)) {
            return new ViewTravelingServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_traveling_service is invalid. Received: " + tag);
        }
        // LAYOUT_VIEWWALLETCARD, at 78, is the highest local number and equals the table size. A
        // new layout would take 79 and needs its own case like this one.
        case  LAYOUT_VIEWWALLETCARD: {
          if ("layout/view_wallet_card_0".equals(tag)) {
            return new ViewWalletCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_wallet_card is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every case above
    // either returns a binding or throws. For such ids the view is never touched, so even a null
    // view gets null back rather than an exception.
    return null;
  }

  /**
   * Variant for a layout inflated as several sibling root views. A null or empty array returns
   * null before any lookup, so views[0] below cannot go out of bounds.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the remaining roots are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so a known layout whose first view has a tag still ends in null.
      // No layout in this mapper gets a binding through this overload, yet a null tag on a known
      // layout still throws above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: "layout/activity_main_0" maps back to
   * R.layout.activity_main. Null or unknown tags return 0, the same "not found" value
   * INTERNAL_LAYOUT_ID_LOOKUP uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept a null key, but none is stored, so the result would be 0 either way;
    // this return just skips the lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before unboxing avoids a NullPointerException when the tag has no entry.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a BR id. Ids outside 0 to 3 yield null, since SparseArray.get
   * returns null for a missing key, and the value is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on, so their layouts and BR ids can be resolved as well. A
   * new list and a new mapper instance are created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for its single entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class shares the simple name
    // DataBinderMapperImpl with this one. Writing the simple name here would refer to this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keys are BR ids, values their property names; id 0 is the "_all" entry. The table holds
   * exactly four names, so any other id has no name here.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 4 matches the four entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Entry 0 is "_all", the name for id 0. It is the lowest key, and the three property names
      // follow at 1 to 3.
      sKeys.put(0, "_all");
      sKeys.put(1, "hint");
      sKeys.put(2, "isCity");
      sKeys.put(3, "text");
    }
  }

  /**
   * Tag-to-layout table used by getLayoutId. Every key must equal, character for character, the
   * tag literal tested in the matching case of getDataBinder. Otherwise getLayoutId and
   * getDataBinder disagree about which tag a layout has.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 78 up to 128. At the default load factor of 0.75
     * its resize threshold is 96, so all 78 entries fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(78);

    static {
      // Each key is "layout/", then the layout file name, then "_0". For example,
      // activity_account_details becomes "layout/activity_account_details_0", the literal tested
      // in its case in getDataBinder.
      sKeys.put("layout/activity_account_details_0", R.layout.activity_account_details);
      sKeys.put("layout/activity_address_0", R.layout.activity_address);
      sKeys.put("layout/activity_address_hints_0", R.layout.activity_address_hints);
      sKeys.put("layout/activity_address_input_hints_0", R.layout.activity_address_input_hints);
      sKeys.put("layout/activity_business_details_0", R.layout.activity_business_details);
      sKeys.put("layout/activity_family_and_friends_0", R.layout.activity_family_and_friends);
      sKeys.put("layout/activity_family_and_friends_first_member_0", R.layout.activity_family_and_friends_first_member);
      sKeys.put("layout/activity_family_and_friends_intro_pop_up_0", R.layout.activity_family_and_friends_intro_pop_up);
      sKeys.put("layout/activity_family_and_friends_invitation_pop_up_0", R.layout.activity_family_and_friends_invitation_pop_up);
      sKeys.put("layout/activity_family_and_friends_member_0", R.layout.activity_family_and_friends_member);
      sKeys.put("layout/activity_family_and_friends_member_bookings_0", R.layout.activity_family_and_friends_member_bookings);
      sKeys.put("layout/activity_family_and_friends_member_edit_0", R.layout.activity_family_and_friends_member_edit);
      sKeys.put("layout/activity_family_and_friends_member_reinvite_0", R.layout.activity_family_and_friends_member_reinvite);
      sKeys.put("layout/activity_image_crop_0", R.layout.activity_image_crop);
      sKeys.put("layout/activity_loyalty_card_details_0", R.layout.activity_loyalty_card_details);
      sKeys.put("layout/activity_loyalty_cards_0", R.layout.activity_loyalty_cards);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_photo_0", R.layout.activity_photo);
      sKeys.put("layout/activity_review_0", R.layout.activity_review);
      sKeys.put("layout/activity_select_service_0", R.layout.activity_select_service);
      sKeys.put("layout/activity_service_details_0", R.layout.activity_service_details);
      sKeys.put("layout/activity_service_photos_swipe_0", R.layout.activity_service_photos_swipe);
      sKeys.put("layout/activity_share_referral_0", R.layout.activity_share_referral);
      sKeys.put("layout/activity_staffer_and_customer_0", R.layout.activity_staffer_and_customer);
      sKeys.put("layout/activity_staffer_and_customer_select_0", R.layout.activity_staffer_and_customer_select);
      sKeys.put("layout/activity_time_slots_0", R.layout.activity_time_slots);
      sKeys.put("layout/activity_user_reviews_0", R.layout.activity_user_reviews);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/dialog_addons_0", R.layout.dialog_addons);
      sKeys.put("layout/dialog_avatar_edit_0", R.layout.dialog_avatar_edit);
      sKeys.put("layout/dialog_birthday_0", R.layout.dialog_birthday);
      sKeys.put("layout/dialog_enter_text_0", R.layout.dialog_enter_text);
      sKeys.put("layout/dialog_family_and_friends_time_slots_intro_0", R.layout.dialog_family_and_friends_time_slots_intro);
      sKeys.put("layout/view_add_on_item_0", R.layout.view_add_on_item);
      sKeys.put("layout/view_add_on_service_item_0", R.layout.view_add_on_service_item);
      sKeys.put("layout/view_amenities_0", R.layout.view_amenities);
      sKeys.put("layout/view_amenity_item_0", R.layout.view_amenity_item);
      sKeys.put("layout/view_booking_item_0", R.layout.view_booking_item);
      sKeys.put("layout/view_business_contractors_0", R.layout.view_business_contractors);
      sKeys.put("layout/view_business_item_0", R.layout.view_business_item);
      sKeys.put("layout/view_business_list_item_scroll_0", R.layout.view_business_list_item_scroll);
      sKeys.put("layout/view_business_services_0", R.layout.view_business_services);
      sKeys.put("layout/view_business_shop_0", R.layout.view_business_shop);
      sKeys.put("layout/view_calendar_tile_0", R.layout.view_calendar_tile);
      sKeys.put("layout/view_combo_child_item_0", R.layout.view_combo_child_item);
      sKeys.put("layout/view_combo_service_item_0", R.layout.view_combo_service_item);
      sKeys.put("layout/view_complex_header_0", R.layout.view_complex_header);
      sKeys.put("layout/view_compose_0", R.layout.view_compose);
      sKeys.put("layout/view_contractor_0", R.layout.view_contractor);
      sKeys.put("layout/view_current_location_0", R.layout.view_current_location);
      sKeys.put("layout/view_family_and_friends_header_0", R.layout.view_family_and_friends_header);
      sKeys.put("layout/view_family_and_friends_item_0", R.layout.view_family_and_friends_item);
      sKeys.put("layout/view_input_with_label_and_image_0", R.layout.view_input_with_label_and_image);
      sKeys.put("layout/view_item_vith_value_0", R.layout.view_item_vith_value);
      sKeys.put("layout/view_loyalty_cards_wallet_0", R.layout.view_loyalty_cards_wallet);
      sKeys.put("layout/view_no_results_0", R.layout.view_no_results);
      sKeys.put("layout/view_option_selector_0", R.layout.view_option_selector);
      sKeys.put("layout/view_phone_with_prefix_input_0", R.layout.view_phone_with_prefix_input);
      sKeys.put("layout/view_photo_with_text_0", R.layout.view_photo_with_text);
      sKeys.put("layout/view_recent_appointment_0", R.layout.view_recent_appointment);
      sKeys.put("layout/view_referral_0", R.layout.view_referral);
      sKeys.put("layout/view_review_rank_and_count_0", R.layout.view_review_rank_and_count);
      sKeys.put("layout/view_rounded_corners_image_0", R.layout.view_rounded_corners_image);
      sKeys.put("layout/view_salon_network_0", R.layout.view_salon_network);
      sKeys.put("layout/view_service_details_header_0", R.layout.view_service_details_header);
      sKeys.put("layout/view_service_list_service_item_0", R.layout.view_service_list_service_item);
      sKeys.put("layout/view_service_list_service_variant_item_0", R.layout.view_service_list_service_variant_item);
      sKeys.put("layout/view_service_staffer_and_customer_0", R.layout.view_service_staffer_and_customer);
      sKeys.put("layout/view_service_variant_item_0", R.layout.view_service_variant_item);
      sKeys.put("layout/view_simple_text_header_0", R.layout.view_simple_text_header);
      sKeys.put("layout/view_staffer_and_customer_item_0", R.layout.view_staffer_and_customer_item);
      sKeys.put("layout/view_staffer_image_0", R.layout.view_staffer_image);
      sKeys.put("layout/view_staffer_simple_item_0", R.layout.view_staffer_simple_item);
      sKeys.put("layout/view_street_hint_0", R.layout.view_street_hint);
      sKeys.put("layout/view_time_slot_0", R.layout.view_time_slot);
      sKeys.put("layout/view_time_slots_service_item_0", R.layout.view_time_slots_service_item);
      sKeys.put("layout/view_traveling_service_0", R.layout.view_traveling_service);
      sKeys.put("layout/view_wallet_card_0", R.layout.view_wallet_card);
    }
  }
}
