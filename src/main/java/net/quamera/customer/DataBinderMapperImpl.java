/*
 * Turns a layout int and an inflated root view into the matching ViewDataBinding subclass, and
 * answers the tag-to-layout and id-to-name lookups that DataBinderMapper declares. The outer
 * static block fills INTERNAL_LAYOUT_ID_LOOKUP once, taking each R.layout value to a dense local
 * number from 1 to 209. The single-view getDataBinder reads that number, requires the view's tag
 * to equal that layout's fixed tag string, and constructs the binding class for that case.
 * getLayoutId goes the other way through InnerLayoutIdLookup, from a tag string back to the
 * R.layout value, and convertBrIdToString reads the four names in InnerBrLookup. All three tables
 * can be reached only from this class and are written only inside static initializers, so after
 * initialization they are only read.
 */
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
import net.quamera.customer.databinding.ActivityAboutBindingImpl;
import net.quamera.customer.databinding.ActivityAccountAndSettingsBindingImpl;
import net.quamera.customer.databinding.ActivityAdyen3dsWebViewBindingImpl;
import net.quamera.customer.databinding.ActivityBListingClaimBindingImpl;
import net.quamera.customer.databinding.ActivityBlogLinksBindingImpl;
import net.quamera.customer.databinding.ActivityBusinessImagesSwipeBindingImpl;
import net.quamera.customer.databinding.ActivityBusinessMapBindingImpl;
import net.quamera.customer.databinding.ActivityBusinessReviewPhotosSwipeBindingImpl;
import net.quamera.customer.databinding.ActivityChangeEmailBindingImpl;
import net.quamera.customer.databinding.ActivityConnectionLogBindingImpl;
import net.quamera.customer.databinding.ActivityConnectionLogsBindingImpl;
import net.quamera.customer.databinding.ActivityConsentFormBindingImpl;
import net.quamera.customer.databinding.ActivityConsentFormSigningBindingImpl;
import net.quamera.customer.databinding.ActivityConsentFormsBindingImpl;
import net.quamera.customer.databinding.ActivityCountryNotAvailableBindingImpl;
import net.quamera.customer.databinding.ActivityDonationBindingImpl;
import net.quamera.customer.databinding.ActivityExploreFiltersBindingImpl;
import net.quamera.customer.databinding.ActivityExploreMapBindingImpl;
import net.quamera.customer.databinding.ActivityGiftCardBarCodeBindingImpl;
import net.quamera.customer.databinding.ActivityGiftCardDetailsBindingImpl;
import net.quamera.customer.databinding.ActivityGiftCardFriendDetailsBindingImpl;
import net.quamera.customer.databinding.ActivityGiftCardTemplateDetailsBindingImpl;
import net.quamera.customer.databinding.ActivityGiftCardsWalletBindingImpl;
import net.quamera.customer.databinding.ActivityInspirationCommentsBindingImpl;
import net.quamera.customer.databinding.ActivityInspirationsSwipeBindingImpl;
import net.quamera.customer.databinding.ActivityLicenceContentBindingImpl;
import net.quamera.customer.databinding.ActivityLicencesBindingImpl;
import net.quamera.customer.databinding.ActivityLoginBindingImpl;
import net.quamera.customer.databinding.ActivityLoginWelcomeBindingImpl;
import net.quamera.customer.databinding.ActivityNewCreditCardBindingImpl;
import net.quamera.customer.databinding.ActivityNewPaymentMethodBindingImpl;
import net.quamera.customer.databinding.ActivityPhonePrefixBindingImpl;
import net.quamera.customer.databinding.ActivityPosTransactionReceiptBindingImpl;
import net.quamera.customer.databinding.ActivityPrivacySettingsBindingImpl;
import net.quamera.customer.databinding.ActivityReferralShareBindingImpl;
import net.quamera.customer.databinding.ActivityRegistrationBindingImpl;
import net.quamera.customer.databinding.ActivityRegistrationChangePhoneNumberBindingImpl;
import net.quamera.customer.databinding.ActivityRegistrationSmsVerificationBindingImpl;
import net.quamera.customer.databinding.ActivitySafetyRulesBindingImpl;
import net.quamera.customer.databinding.ActivitySelectCountryBindingImpl;
import net.quamera.customer.databinding.ActivitySelectLanguageBindingImpl;
import net.quamera.customer.databinding.ActivitySelectStafferBindingImpl;
import net.quamera.customer.databinding.ActivityShareBusinessBindingImpl;
import net.quamera.customer.databinding.ActivityShareImageBindingImpl;
import net.quamera.customer.databinding.ActivityShareInspirationBindingImpl;
import net.quamera.customer.databinding.ActivityShowTextBindingImpl;
import net.quamera.customer.databinding.ActivityStatusBindingImpl;
import net.quamera.customer.databinding.ActivityUmbrellaVenueClaimBindingImpl;
import net.quamera.customer.databinding.ActivityUserBookingBindingImpl;
import net.quamera.customer.databinding.DialogApiCountrySelectionBindingImpl;
import net.quamera.customer.databinding.DialogBookingUsedBeforeBindingImpl;
import net.quamera.customer.databinding.DialogBusinessDetectBindingImpl;
import net.quamera.customer.databinding.DialogConsentPopupBindingImpl;
import net.quamera.customer.databinding.DialogCountryChangedBindingImpl;
import net.quamera.customer.databinding.DialogCrossBookingBindingImpl;
import net.quamera.customer.databinding.DialogCustomFormDownloadBindingImpl;
import net.quamera.customer.databinding.DialogDonationEnabledBindingImpl;
import net.quamera.customer.databinding.DialogDonationHintBindingImpl;
import net.quamera.customer.databinding.DialogExpirationDateBindingImpl;
import net.quamera.customer.databinding.DialogGiftCardBindingImpl;
import net.quamera.customer.databinding.DialogGoToProductionBindingImpl;
import net.quamera.customer.databinding.DialogHintBindingImpl;
import net.quamera.customer.databinding.DialogMeetMeAgainBindingImpl;
import net.quamera.customer.databinding.DialogNewCustomerInviteFlowBindingImpl;
import net.quamera.customer.databinding.DialogPhotoSourcePickerBindingImpl;
import net.quamera.customer.databinding.DialogPickerBindingImpl;
import net.quamera.customer.databinding.DialogReferralRewardChangeBindingImpl;
import net.quamera.customer.databinding.DialogRegisterAndSignFormBindingImpl;
import net.quamera.customer.databinding.DialogReportContentBindingImpl;
import net.quamera.customer.databinding.DialogReviewVerifiedBindingImpl;
import net.quamera.customer.databinding.DialogShopPopupBindingImpl;
import net.quamera.customer.databinding.DialogShortReviewBindingImpl;
import net.quamera.customer.databinding.DialogUseLocalNumberBindingImpl;
import net.quamera.customer.databinding.DialogUserProfilePhotoEditBindingImpl;
import net.quamera.customer.databinding.FragmentHomeBindingImpl;
import net.quamera.customer.databinding.FragmentLoginWelcomeBindingImpl;
import net.quamera.customer.databinding.FragmentUserBookingsBindingImpl;
import net.quamera.customer.databinding.FragmentUserProfileBindingImpl;
import net.quamera.customer.databinding.ViewAppointmentAddOnBindingImpl;
import net.quamera.customer.databinding.ViewAppointmentDiscountBindingImpl;
import net.quamera.customer.databinding.ViewAppointmentSubbookingDiscountBindingImpl;
import net.quamera.customer.databinding.ViewBlogLinksHorizontalBindingImpl;
import net.quamera.customer.databinding.ViewBlogLinksHorizontalFooterBindingImpl;
import net.quamera.customer.databinding.ViewBlogLinksHorizontalItemBindingImpl;
import net.quamera.customer.databinding.ViewBlogLinksItemBindingImpl;
import net.quamera.customer.databinding.ViewBookingDepositFooterBindingImpl;
import net.quamera.customer.databinding.ViewBookingDepositHeaderBindingImpl;
import net.quamera.customer.databinding.ViewBookingOnlineServiceRedirectBindingImpl;
import net.quamera.customer.databinding.ViewBookingTotalAndNotesBindingImpl;
import net.quamera.customer.databinding.ViewBusinessBadgesBindingImpl;
import net.quamera.customer.databinding.ViewBusinessDetailsBindingImpl;
import net.quamera.customer.databinding.ViewBusinessGiftCardItemBindingImpl;
import net.quamera.customer.databinding.ViewBusinessGiftCardsBindingImpl;
import net.quamera.customer.databinding.ViewBusinessInspirationsBindingImpl;
import net.quamera.customer.databinding.ViewBusinessListItemBindingImpl;
import net.quamera.customer.databinding.ViewBusinessReviewsBindingImpl;
import net.quamera.customer.databinding.ViewBusinessReviewsHeaderBindingImpl;
import net.quamera.customer.databinding.ViewCategoryItemBindingImpl;
import net.quamera.customer.databinding.ViewChecbkoxWithDescriptionBindingImpl;
import net.quamera.customer.databinding.ViewComboInAppointmentHeaderBindingImpl;
import net.quamera.customer.databinding.ViewConsentFormItemBindingImpl;
import net.quamera.customer.databinding.ViewDebugPanelServerListFooterBindingImpl;
import net.quamera.customer.databinding.ViewDonationSelectionBindingImpl;
import net.quamera.customer.databinding.ViewExploreFooterBindingImpl;
import net.quamera.customer.databinding.ViewExploreHeaderBindingImpl;
import net.quamera.customer.databinding.ViewExploreHintItemBindingImpl;
import net.quamera.customer.databinding.ViewFavoriteVisitedItemScrollBindingImpl;
import net.quamera.customer.databinding.ViewGiftCardItemBindingImpl;
import net.quamera.customer.databinding.ViewGiftCardRedeemItemBindingImpl;
import net.quamera.customer.databinding.ViewGiftCardServicesBindingImpl;
import net.quamera.customer.databinding.ViewHomeFavoritesBindingImpl;
import net.quamera.customer.databinding.ViewHomeGalleryBindingImpl;
import net.quamera.customer.databinding.ViewInspirationBindingImpl;
import net.quamera.customer.databinding.ViewInspirationExtrasBindingImpl;
import net.quamera.customer.databinding.ViewLoginWelcomeBindingImpl;
import net.quamera.customer.databinding.ViewMyWorkCommentBindingImpl;
import net.quamera.customer.databinding.ViewPasswordInputBindingImpl;
import net.quamera.customer.databinding.ViewPhonePrefixHeaderBindingImpl;
import net.quamera.customer.databinding.ViewPhonePrefixItemBindingImpl;
import net.quamera.customer.databinding.ViewPosTipsAndPaymentMethodSelectorBindingImpl;
import net.quamera.customer.databinding.ViewPosTotalAndStatusBindingImpl;
import net.quamera.customer.databinding.ViewPosTransactionInfoBindingImpl;
import net.quamera.customer.databinding.ViewPosTransactionReceiptHeaderBindingImpl;
import net.quamera.customer.databinding.ViewPosTransactionReceiptItemBindingImpl;
import net.quamera.customer.databinding.ViewResourceBindingImpl;
import net.quamera.customer.databinding.ViewSafetyRuleItemBindingImpl;
import net.quamera.customer.databinding.ViewServiceBindingImpl;
import net.quamera.customer.databinding.ViewTipSelectionBindingImpl;
import net.quamera.customer.databinding.ViewUserBookingFooterBindingImpl;
import net.quamera.customer.databinding.ViewUserBookingHeaderBindingImpl;
import net.quamera.customer.databinding.ViewUserBookingsMyAppointmentsBindingImpl;

/**
 * Every field is static and an instance holds no state, so any number of instances give identical
 * answers. The static initializers run once under the JVM's class-initialization lock, which
 * guarantees that any thread reading a table afterward sees it fully filled. No further
 * synchronization is needed because nothing in this class writes to the tables after
 * initialization.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Numbering starts at 1, not 0, because SparseIntArray.get returns 0 for a key it lacks, and
   * getDataBinder treats 0 as an unknown layout. A layout given the number 0 would be
   * indistinguishable from an unregistered one and would quietly get a null binding instead of a
   * binding or an exception.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTDETAILS = 1;

  /**
   * These numbers must stay distinct compile-time constants because they are case labels in
   * getDataBinder, and Java rejects a switch whose labels repeat or are not constant expressions.
   * Reusing 2 for a second layout therefore stops the build rather than sending views to the wrong
   * case.
   */
  private static final int LAYOUT_ACTIVITYADDRESS = 2;

  /**
   * Numbers 1 to 28 are the activity_ layouts of the first block. A value carries no meaning
   * beyond identity, so renumbering does no harm as long as the put and the case both refer to the
   * constant and never to a literal.
   */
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

  /**
   * The dialog_ layouts of the first block take 29 to 33, five entries, right after the 28
   * activity_ layouts. Nothing depends on the groups being contiguous, but the count staying dense
   * is what makes the capacity of 209 elsewhere exact.
   */
  private static final int LAYOUT_DIALOGADDONS = 29;

  private static final int LAYOUT_DIALOGAVATAREDIT = 30;

  private static final int LAYOUT_DIALOGBIRTHDAY = 31;

  private static final int LAYOUT_DIALOGENTERTEXT = 32;

  private static final int LAYOUT_DIALOGFAMILYANDFRIENDSTIMESLOTSINTRO = 33;

  /**
   * The view_ layouts of the first block run from 34 up to the wallet card at 78, forty-five
   * entries, the largest group before the second block begins.
   */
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
   * Last of the first block of local numbers; the layouts after it go on from 79 to 209.
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup are both sized for all 209 layouts.
   */
  private static final int LAYOUT_VIEWWALLETCARD = 78;

  /**
   * The second block's activity_ layouts take 79 to 127, forty-nine entries. They continue the
   * same dense count, so no number is skipped between the blocks.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 79;

  private static final int LAYOUT_ACTIVITYACCOUNTANDSETTINGS = 80;

  private static final int LAYOUT_ACTIVITYADYEN3DSWEBVIEW = 81;

  private static final int LAYOUT_ACTIVITYBLISTINGCLAIM = 82;

  private static final int LAYOUT_ACTIVITYBLOGLINKS = 83;

  private static final int LAYOUT_ACTIVITYBUSINESSIMAGESSWIPE = 84;

  private static final int LAYOUT_ACTIVITYBUSINESSMAP = 85;

  private static final int LAYOUT_ACTIVITYBUSINESSREVIEWPHOTOSSWIPE = 86;

  private static final int LAYOUT_ACTIVITYCHANGEEMAIL = 87;

  private static final int LAYOUT_ACTIVITYCONNECTIONLOG = 88;

  private static final int LAYOUT_ACTIVITYCONNECTIONLOGS = 89;

  private static final int LAYOUT_ACTIVITYCONSENTFORM = 90;

  private static final int LAYOUT_ACTIVITYCONSENTFORMSIGNING = 91;

  private static final int LAYOUT_ACTIVITYCONSENTFORMS = 92;

  private static final int LAYOUT_ACTIVITYCOUNTRYNOTAVAILABLE = 93;

  private static final int LAYOUT_ACTIVITYDONATION = 94;

  private static final int LAYOUT_ACTIVITYEXPLOREFILTERS = 95;

  private static final int LAYOUT_ACTIVITYEXPLOREMAP = 96;

  private static final int LAYOUT_ACTIVITYGIFTCARDBARCODE = 97;

  private static final int LAYOUT_ACTIVITYGIFTCARDDETAILS = 98;

  private static final int LAYOUT_ACTIVITYGIFTCARDFRIENDDETAILS = 99;

  private static final int LAYOUT_ACTIVITYGIFTCARDTEMPLATEDETAILS = 100;

  private static final int LAYOUT_ACTIVITYGIFTCARDSWALLET = 101;

  private static final int LAYOUT_ACTIVITYINSPIRATIONCOMMENTS = 102;

  private static final int LAYOUT_ACTIVITYINSPIRATIONSSWIPE = 103;

  private static final int LAYOUT_ACTIVITYLICENCECONTENT = 104;

  private static final int LAYOUT_ACTIVITYLICENCES = 105;

  private static final int LAYOUT_ACTIVITYLOGIN = 106;

  private static final int LAYOUT_ACTIVITYLOGINWELCOME = 107;

  private static final int LAYOUT_ACTIVITYNEWCREDITCARD = 108;

  private static final int LAYOUT_ACTIVITYNEWPAYMENTMETHOD = 109;

  private static final int LAYOUT_ACTIVITYPHONEPREFIX = 110;

  private static final int LAYOUT_ACTIVITYPOSTRANSACTIONRECEIPT = 111;

  private static final int LAYOUT_ACTIVITYPRIVACYSETTINGS = 112;

  private static final int LAYOUT_ACTIVITYREFERRALSHARE = 113;

  private static final int LAYOUT_ACTIVITYREGISTRATION = 114;

  private static final int LAYOUT_ACTIVITYREGISTRATIONCHANGEPHONENUMBER = 115;

  private static final int LAYOUT_ACTIVITYREGISTRATIONSMSVERIFICATION = 116;

  private static final int LAYOUT_ACTIVITYSAFETYRULES = 117;

  private static final int LAYOUT_ACTIVITYSELECTCOUNTRY = 118;

  private static final int LAYOUT_ACTIVITYSELECTLANGUAGE = 119;

  private static final int LAYOUT_ACTIVITYSELECTSTAFFER = 120;

  private static final int LAYOUT_ACTIVITYSHAREBUSINESS = 121;

  private static final int LAYOUT_ACTIVITYSHAREIMAGE = 122;

  private static final int LAYOUT_ACTIVITYSHAREINSPIRATION = 123;

  private static final int LAYOUT_ACTIVITYSHOWTEXT = 124;

  private static final int LAYOUT_ACTIVITYSTATUS = 125;

  private static final int LAYOUT_ACTIVITYUMBRELLAVENUECLAIM = 126;

  private static final int LAYOUT_ACTIVITYUSERBOOKING = 127;

  /**
   * The second block's dialog_ layouts take 128 to 152, twenty-five entries.
   */
  private static final int LAYOUT_DIALOGAPICOUNTRYSELECTION = 128;

  private static final int LAYOUT_DIALOGBOOKINGUSEDBEFORE = 129;

  private static final int LAYOUT_DIALOGBUSINESSDETECT = 130;

  private static final int LAYOUT_DIALOGCONSENTPOPUP = 131;

  private static final int LAYOUT_DIALOGCOUNTRYCHANGED = 132;

  private static final int LAYOUT_DIALOGCROSSBOOKING = 133;

  private static final int LAYOUT_DIALOGCUSTOMFORMDOWNLOAD = 134;

  private static final int LAYOUT_DIALOGDONATIONENABLED = 135;

  private static final int LAYOUT_DIALOGDONATIONHINT = 136;

  private static final int LAYOUT_DIALOGEXPIRATIONDATE = 137;

  private static final int LAYOUT_DIALOGGIFTCARD = 138;

  private static final int LAYOUT_DIALOGGOTOPRODUCTION = 139;

  private static final int LAYOUT_DIALOGHINT = 140;

  private static final int LAYOUT_DIALOGMEETMEAGAIN = 141;

  private static final int LAYOUT_DIALOGNEWCUSTOMERINVITEFLOW = 142;

  private static final int LAYOUT_DIALOGPHOTOSOURCEPICKER = 143;

  private static final int LAYOUT_DIALOGPICKER = 144;

  private static final int LAYOUT_DIALOGREFERRALREWARDCHANGE = 145;

  private static final int LAYOUT_DIALOGREGISTERANDSIGNFORM = 146;

  private static final int LAYOUT_DIALOGREPORTCONTENT = 147;

  private static final int LAYOUT_DIALOGREVIEWVERIFIED = 148;

  private static final int LAYOUT_DIALOGSHOPPOPUP = 149;

  private static final int LAYOUT_DIALOGSHORTREVIEW = 150;

  private static final int LAYOUT_DIALOGUSELOCALNUMBER = 151;

  private static final int LAYOUT_DIALOGUSERPROFILEPHOTOEDIT = 152;

  /**
   * The four fragment_ layouts take 153 to 156. They are the only fragment_ layouts in either
   * block, and they are handled exactly like the activity and view layouts.
   */
  private static final int LAYOUT_FRAGMENTHOME = 153;

  private static final int LAYOUT_FRAGMENTLOGINWELCOME = 154;

  private static final int LAYOUT_FRAGMENTUSERBOOKINGS = 155;

  private static final int LAYOUT_FRAGMENTUSERPROFILE = 156;

  /**
   * The last group, the second block's view_ layouts, takes 157 to 209, fifty-three entries.
   * Adding the groups, 28 + 5 + 45 + 49 + 25 + 4 + 53 gives 209.
   */
  private static final int LAYOUT_VIEWAPPOINTMENTADDON = 157;

  private static final int LAYOUT_VIEWAPPOINTMENTDISCOUNT = 158;

  private static final int LAYOUT_VIEWAPPOINTMENTSUBBOOKINGDISCOUNT = 159;

  private static final int LAYOUT_VIEWBLOGLINKSHORIZONTAL = 160;

  private static final int LAYOUT_VIEWBLOGLINKSHORIZONTALFOOTER = 161;

  private static final int LAYOUT_VIEWBLOGLINKSHORIZONTALITEM = 162;

  private static final int LAYOUT_VIEWBLOGLINKSITEM = 163;

  private static final int LAYOUT_VIEWBOOKINGDEPOSITFOOTER = 164;

  private static final int LAYOUT_VIEWBOOKINGDEPOSITHEADER = 165;

  private static final int LAYOUT_VIEWBOOKINGONLINESERVICEREDIRECT = 166;

  private static final int LAYOUT_VIEWBOOKINGTOTALANDNOTES = 167;

  private static final int LAYOUT_VIEWBUSINESSBADGES = 168;

  private static final int LAYOUT_VIEWBUSINESSDETAILS = 169;

  private static final int LAYOUT_VIEWBUSINESSGIFTCARDITEM = 170;

  private static final int LAYOUT_VIEWBUSINESSGIFTCARDS = 171;

  private static final int LAYOUT_VIEWBUSINESSINSPIRATIONS = 172;

  private static final int LAYOUT_VIEWBUSINESSLISTITEM = 173;

  private static final int LAYOUT_VIEWBUSINESSREVIEWS = 174;

  private static final int LAYOUT_VIEWBUSINESSREVIEWSHEADER = 175;

  private static final int LAYOUT_VIEWCATEGORYITEM = 176;

  private static final int LAYOUT_VIEWCHECBKOXWITHDESCRIPTION = 177;

  private static final int LAYOUT_VIEWCOMBOINAPPOINTMENTHEADER = 178;

  private static final int LAYOUT_VIEWCONSENTFORMITEM = 179;

  private static final int LAYOUT_VIEWDEBUGPANELSERVERLISTFOOTER = 180;

  private static final int LAYOUT_VIEWDONATIONSELECTION = 181;

  private static final int LAYOUT_VIEWEXPLOREFOOTER = 182;

  private static final int LAYOUT_VIEWEXPLOREHEADER = 183;

  private static final int LAYOUT_VIEWEXPLOREHINTITEM = 184;

  private static final int LAYOUT_VIEWFAVORITEVISITEDITEMSCROLL = 185;

  private static final int LAYOUT_VIEWGIFTCARDITEM = 186;

  private static final int LAYOUT_VIEWGIFTCARDREDEEMITEM = 187;

  private static final int LAYOUT_VIEWGIFTCARDSERVICES = 188;

  private static final int LAYOUT_VIEWHOMEFAVORITES = 189;

  private static final int LAYOUT_VIEWHOMEGALLERY = 190;

  private static final int LAYOUT_VIEWINSPIRATION = 191;

  private static final int LAYOUT_VIEWINSPIRATIONEXTRAS = 192;

  private static final int LAYOUT_VIEWLOGINWELCOME = 193;

  private static final int LAYOUT_VIEWMYWORKCOMMENT = 194;

  private static final int LAYOUT_VIEWPASSWORDINPUT = 195;

  private static final int LAYOUT_VIEWPHONEPREFIXHEADER = 196;

  private static final int LAYOUT_VIEWPHONEPREFIXITEM = 197;

  private static final int LAYOUT_VIEWPOSTIPSANDPAYMENTMETHODSELECTOR = 198;

  private static final int LAYOUT_VIEWPOSTOTALANDSTATUS = 199;

  private static final int LAYOUT_VIEWPOSTRANSACTIONINFO = 200;

  private static final int LAYOUT_VIEWPOSTRANSACTIONRECEIPTHEADER = 201;

  private static final int LAYOUT_VIEWPOSTRANSACTIONRECEIPTITEM = 202;

  private static final int LAYOUT_VIEWRESOURCE = 203;

  private static final int LAYOUT_VIEWSAFETYRULEITEM = 204;

  private static final int LAYOUT_VIEWSERVICE = 205;

  private static final int LAYOUT_VIEWTIPSELECTION = 206;

  private static final int LAYOUT_VIEWUSERBOOKINGFOOTER = 207;

  private static final int LAYOUT_VIEWUSERBOOKINGHEADER = 208;

  /**
   * This is the highest local number, and it equals the layout count only because numbering is
   * dense from 1. That equality makes the capacity of 209 in both tables exact. A gap would break
   * no lookup; it would only leave the tables with spare capacity.
   */
  private static final int LAYOUT_VIEWUSERBOOKINGSMYAPPOINTMENTS = 209;

  /**
   * The initial capacity equals the 209 layouts, so the static block fills it without regrowing.
   * Adding a layout takes four edits: a new constant, a put here, a case in getDataBinder and a
   * tag entry in InnerLayoutIdLookup. A layout left out of this map is treated as unknown and
   * yields null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(209);

  static {
    // Keys are R.layout values and values are the local numbers above. SparseIntArray keeps its
    // keys sorted and finds them by binary search, so the order of these puts changes neither
    // results nor lookup cost. A second put for a key already present overwrites the first number
    // rather than adding another entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_details, LAYOUT_ACTIVITYACCOUNTDETAILS);
    // After this put, INTERNAL_LAYOUT_ID_LOOKUP.get(R.layout.activity_address) returns 2, which
    // sends a call to the activity_address case. Without this line that get would return 0, and
    // getDataBinder would return null for the layout instead of building a binding or throwing.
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
    // The value is the constant, not the literal 17, so renumbering LAYOUT_ACTIVITYMAIN moves the
    // map entry and the case label together and the two cannot drift apart.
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
    // This is the last activity_ entry of the first block, giving 28; the next put starts the
    // dialog_ group at 29.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_addons, LAYOUT_DIALOGADDONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_avatar_edit, LAYOUT_DIALOGAVATAREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_birthday, LAYOUT_DIALOGBIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_enter_text, LAYOUT_DIALOGENTERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_family_and_friends_time_slots_intro, LAYOUT_DIALOGFAMILYANDFRIENDSTIMESLOTSINTRO);
    // A put that names the wrong constant still compiles. If this line used LAYOUT_VIEWAMENITIES,
    // a view tagged layout/view_add_on_item_0 would reach case 36 and fail with "The tag for
    // view_amenities is invalid. Received: layout/view_add_on_item_0".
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
    // This is the last entry of the first block, 78; every put after it maps into 79 to 209.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_wallet_card, LAYOUT_VIEWWALLETCARD);
    // This is the first entry of the second block, mapping R.layout.activity_about to 79. All 209
    // puts sit in one static block, so an exception thrown by any of them aborts initialization of
    // the whole class, and every later use then fails with NoClassDefFoundError.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_and_settings, LAYOUT_ACTIVITYACCOUNTANDSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_adyen_3ds_web_view, LAYOUT_ACTIVITYADYEN3DSWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_b_listing_claim, LAYOUT_ACTIVITYBLISTINGCLAIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blog_links, LAYOUT_ACTIVITYBLOGLINKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_business_images_swipe, LAYOUT_ACTIVITYBUSINESSIMAGESSWIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_business_map, LAYOUT_ACTIVITYBUSINESSMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_business_review_photos_swipe, LAYOUT_ACTIVITYBUSINESSREVIEWPHOTOSSWIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_email, LAYOUT_ACTIVITYCHANGEEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connection_log, LAYOUT_ACTIVITYCONNECTIONLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connection_logs, LAYOUT_ACTIVITYCONNECTIONLOGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consent_form, LAYOUT_ACTIVITYCONSENTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consent_form_signing, LAYOUT_ACTIVITYCONSENTFORMSIGNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consent_forms, LAYOUT_ACTIVITYCONSENTFORMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_country_not_available, LAYOUT_ACTIVITYCOUNTRYNOTAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_donation, LAYOUT_ACTIVITYDONATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_explore_filters, LAYOUT_ACTIVITYEXPLOREFILTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_explore_map, LAYOUT_ACTIVITYEXPLOREMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_card_bar_code, LAYOUT_ACTIVITYGIFTCARDBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_card_details, LAYOUT_ACTIVITYGIFTCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_card_friend_details, LAYOUT_ACTIVITYGIFTCARDFRIENDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_card_template_details, LAYOUT_ACTIVITYGIFTCARDTEMPLATEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_cards_wallet, LAYOUT_ACTIVITYGIFTCARDSWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inspiration_comments, LAYOUT_ACTIVITYINSPIRATIONCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inspirations_swipe, LAYOUT_ACTIVITYINSPIRATIONSSWIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_licence_content, LAYOUT_ACTIVITYLICENCECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_licences, LAYOUT_ACTIVITYLICENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_welcome, LAYOUT_ACTIVITYLOGINWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_credit_card, LAYOUT_ACTIVITYNEWCREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_payment_method, LAYOUT_ACTIVITYNEWPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_prefix, LAYOUT_ACTIVITYPHONEPREFIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pos_transaction_receipt, LAYOUT_ACTIVITYPOSTRANSACTIONRECEIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_settings, LAYOUT_ACTIVITYPRIVACYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_referral_share, LAYOUT_ACTIVITYREFERRALSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_registration, LAYOUT_ACTIVITYREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_registration_change_phone_number, LAYOUT_ACTIVITYREGISTRATIONCHANGEPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_registration_sms_verification, LAYOUT_ACTIVITYREGISTRATIONSMSVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_safety_rules, LAYOUT_ACTIVITYSAFETYRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_country, LAYOUT_ACTIVITYSELECTCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_language, LAYOUT_ACTIVITYSELECTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_staffer, LAYOUT_ACTIVITYSELECTSTAFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_business, LAYOUT_ACTIVITYSHAREBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_image, LAYOUT_ACTIVITYSHAREIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_inspiration, LAYOUT_ACTIVITYSHAREINSPIRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_text, LAYOUT_ACTIVITYSHOWTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_status, LAYOUT_ACTIVITYSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_umbrella_venue_claim, LAYOUT_ACTIVITYUMBRELLAVENUECLAIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_booking, LAYOUT_ACTIVITYUSERBOOKING);
    // The second block's dialog_ entries begin here at 128 and end at 152.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_api_country_selection, LAYOUT_DIALOGAPICOUNTRYSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_booking_used_before, LAYOUT_DIALOGBOOKINGUSEDBEFORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_business_detect, LAYOUT_DIALOGBUSINESSDETECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_consent_popup, LAYOUT_DIALOGCONSENTPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_country_changed, LAYOUT_DIALOGCOUNTRYCHANGED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cross_booking, LAYOUT_DIALOGCROSSBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_custom_form_download, LAYOUT_DIALOGCUSTOMFORMDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_donation_enabled, LAYOUT_DIALOGDONATIONENABLED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_donation_hint, LAYOUT_DIALOGDONATIONHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_expiration_date, LAYOUT_DIALOGEXPIRATIONDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_card, LAYOUT_DIALOGGIFTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_go_to_production, LAYOUT_DIALOGGOTOPRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_hint, LAYOUT_DIALOGHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_meet_me_again, LAYOUT_DIALOGMEETMEAGAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_customer_invite_flow, LAYOUT_DIALOGNEWCUSTOMERINVITEFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_photo_source_picker, LAYOUT_DIALOGPHOTOSOURCEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_picker, LAYOUT_DIALOGPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_referral_reward_change, LAYOUT_DIALOGREFERRALREWARDCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_register_and_sign_form, LAYOUT_DIALOGREGISTERANDSIGNFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_report_content, LAYOUT_DIALOGREPORTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_review_verified, LAYOUT_DIALOGREVIEWVERIFIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_shop_popup, LAYOUT_DIALOGSHOPPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_short_review, LAYOUT_DIALOGSHORTREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_use_local_number, LAYOUT_DIALOGUSELOCALNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_profile_photo_edit, LAYOUT_DIALOGUSERPROFILEPHOTOEDIT);
    // fragment_home maps to 153. Fragment layouts get no special handling: their cases use the
    // same tag test as every other case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_welcome, LAYOUT_FRAGMENTLOGINWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_bookings, LAYOUT_FRAGMENTUSERBOOKINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_profile, LAYOUT_FRAGMENTUSERPROFILE);
    // This starts the final view_ group at 157. Its name looks like view_add_on_item, which maps
    // to 34, but the two are separate R.layout keys with separate cases and separate tags.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_appointment_add_on, LAYOUT_VIEWAPPOINTMENTADDON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_appointment_discount, LAYOUT_VIEWAPPOINTMENTDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_appointment_subbooking_discount, LAYOUT_VIEWAPPOINTMENTSUBBOOKINGDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_blog_links_horizontal, LAYOUT_VIEWBLOGLINKSHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_blog_links_horizontal_footer, LAYOUT_VIEWBLOGLINKSHORIZONTALFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_blog_links_horizontal_item, LAYOUT_VIEWBLOGLINKSHORIZONTALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_blog_links_item, LAYOUT_VIEWBLOGLINKSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_booking_deposit_footer, LAYOUT_VIEWBOOKINGDEPOSITFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_booking_deposit_header, LAYOUT_VIEWBOOKINGDEPOSITHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_booking_online_service_redirect, LAYOUT_VIEWBOOKINGONLINESERVICEREDIRECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_booking_total_and_notes, LAYOUT_VIEWBOOKINGTOTALANDNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_business_badges, LAYOUT_VIEWBUSINESSBADGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_business_details, LAYOUT_VIEWBUSINESSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_business_gift_card_item, LAYOUT_VIEWBUSINESSGIFTCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_business_gift_cards, LAYOUT_VIEWBUSINESSGIFTCARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_business_inspirations, LAYOUT_VIEWBUSINESSINSPIRATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_business_list_item, LAYOUT_VIEWBUSINESSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_business_reviews, LAYOUT_VIEWBUSINESSREVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_business_reviews_header, LAYOUT_VIEWBUSINESSREVIEWSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_category_item, LAYOUT_VIEWCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_checbkox_with_description, LAYOUT_VIEWCHECBKOXWITHDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_combo_in_appointment_header, LAYOUT_VIEWCOMBOINAPPOINTMENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_consent_form_item, LAYOUT_VIEWCONSENTFORMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_debug_panel_server_list_footer, LAYOUT_VIEWDEBUGPANELSERVERLISTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_donation_selection, LAYOUT_VIEWDONATIONSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_explore_footer, LAYOUT_VIEWEXPLOREFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_explore_header, LAYOUT_VIEWEXPLOREHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_explore_hint_item, LAYOUT_VIEWEXPLOREHINTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_favorite_visited_item_scroll, LAYOUT_VIEWFAVORITEVISITEDITEMSCROLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_gift_card_item, LAYOUT_VIEWGIFTCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_gift_card_redeem_item, LAYOUT_VIEWGIFTCARDREDEEMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_gift_card_services, LAYOUT_VIEWGIFTCARDSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_favorites, LAYOUT_VIEWHOMEFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_gallery, LAYOUT_VIEWHOMEGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_inspiration, LAYOUT_VIEWINSPIRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_inspiration_extras, LAYOUT_VIEWINSPIRATIONEXTRAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_login_welcome, LAYOUT_VIEWLOGINWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_my_work_comment, LAYOUT_VIEWMYWORKCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_password_input, LAYOUT_VIEWPASSWORDINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_phone_prefix_header, LAYOUT_VIEWPHONEPREFIXHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_phone_prefix_item, LAYOUT_VIEWPHONEPREFIXITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pos_tips_and_payment_method_selector, LAYOUT_VIEWPOSTIPSANDPAYMENTMETHODSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pos_total_and_status, LAYOUT_VIEWPOSTOTALANDSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pos_transaction_info, LAYOUT_VIEWPOSTRANSACTIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pos_transaction_receipt_header, LAYOUT_VIEWPOSTRANSACTIONRECEIPTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pos_transaction_receipt_item, LAYOUT_VIEWPOSTRANSACTIONRECEIPTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_resource, LAYOUT_VIEWRESOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_safety_rule_item, LAYOUT_VIEWSAFETYRULEITEM);
    // view_service maps to 205. Other keys whose names start with view_service map elsewhere,
    // because SparseIntArray matches whole int keys, never name prefixes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_service, LAYOUT_VIEWSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tip_selection, LAYOUT_VIEWTIPSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_user_booking_footer, LAYOUT_VIEWUSERBOOKINGFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_user_booking_header, LAYOUT_VIEWUSERBOOKINGHEADER);
    // This is the final put, 209. After it the table holds 209 entries, which matches its initial
    // capacity.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_user_bookings_my_appointments, LAYOUT_VIEWUSERBOOKINGSMYAPPOINTMENTS);
  }

  /**
   * Resolves a binding in three steps: the layoutId int becomes a local number through
   * INTERNAL_LAYOUT_ID_LOOKUP, the view's tag is checked, and the matching case builds the
   * binding. It returns null only when layoutId is not in the table. A known layout with a null or
   * mismatched tag throws instead, so a caller can tell "not in this mapper" apart from "right
   * layout, wrong view". The component argument goes unchanged into the binding constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a key it lacks, so an int that was never put in the static
    // block comes back as 0 here rather than raising an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The table holds only the numbers 1 to 209, so this test is true exactly for registered
    // layouts. When it fails, the view is never touched, so even a null view with an unknown
    // layoutId gets null back.
    if(localizedLayoutId > 0) {
      // The tag is read once and shared by every case. Calling getTag on a null view throws
      // NullPointerException here, so a registered layoutId needs a non-null view.
      final Object tag = view.getTag();
      // This check comes before the switch, so for every registered layout a missing tag raises
      // RuntimeException with one fixed message, not the per-layout IllegalArgumentException
      // below. Code that catches only IllegalArgumentException will not catch this failure.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 209 cases either returns a new binding or throws, so control never falls into
      // the next case and, for a registered layout, never reaches the return null after the
      // switch. A number outside 1 to 209 would match no case, but the static block puts none.
      switch(localizedLayoutId) {
        // Worked path: a call with R.layout.activity_account_details gets local number 1 from the
        // table, enters this case, and succeeds only for a view whose tag is exactly
        // layout/activity_account_details_0.
        case  LAYOUT_ACTIVITYACCOUNTDETAILS: {
          // The literal is the receiver of equals, so a tag of another type, such as an Integer,
          // compares false instead of throwing ClassCastException. The comparison is exact: case
          // and every character count, so layout/activity_account_details_1 fails.
          if ("layout/activity_account_details_0".equals(tag)) {
            // Each successful call makes a fresh binding object. Nothing is cached here, so two
            // calls with the same view return two distinct objects.
            return new ActivityAccountDetailsBindingImpl(component, view);
          }
          // String concatenation calls the tag's toString, so the message shows whatever object
          // was stored. For example, a view tagged layout/activity_address_0 gives "The tag for
          // activity_account_details is invalid. Received: layout/activity_address_0". Throwing
          // here, instead of returning null, keeps a wrong view from being passed over unnoticed.
          throw new IllegalArgumentException("The tag for activity_account_details is invalid. Received: " + tag);
        }
        // Trace: R.layout.activity_address reads back 2 and lands here. A view tagged
        // layout/activity_address_hints_0 fails the equals test, because the hints layout owns
        // case 3. The message names activity_address as the layout whose tag was invalid.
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
        // Trace: R.layout.activity_main reads back 17. Only the tag layout/activity_main_0 builds
        // ActivityMainBindingImpl, and the component the caller passed goes straight into its
        // constructor.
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
        // Case 24 is activity_staffer_and_customer and case 25 is its _select variant.
        // view_service_staffer_and_customer (68) and view_staffer_and_customer_item (71) are
        // separate cases too, and each accepts only its own full tag.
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
        // Case 26. The dialog layout at 33 also contains time_slots in its name, but its tag is a
        // different string, so a view carrying it throws here.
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
        // Case 28 closes the first block's activity_ group. The cases follow the same order as the
        // constants, though a switch on an int does not depend on that order.
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        // This is the first dialog_ case, 29. Dialog layouts follow the same rule as activities:
        // an untagged root view never gets here, because the null-tag check before the switch
        // stops it.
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
        // Case 34. A mismatch here throws IllegalArgumentException naming view_add_on_item, so the
        // message names the layout the caller asked for, not the one the view came from. Only the
        // Received part shows the view's actual tag.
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
        // view_business_list_item_scroll is case 41, while view_business_list_item is case 173 in
        // the second block. A view tagged layout/view_business_list_item_0 does not pass here,
        // because equals compares whole strings and the two tags differ by _scroll.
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
        // Case 48. The tag check reads only the root view passed in; tags on child views play no
        // part in choosing this case.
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
        // Case 52, the family-and-friends item, sits next to the header at 51. A header view sent
        // with the item's layout int fails here and names view_family_and_friends_item in the
        // message.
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
        // Case 56. Each case compares against its own literal rather than a pattern built from the
        // layout name, so a wrong tag costs one string comparison and no map lookup.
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
        // Case 68. The layout name contains staffer_and_customer, like cases 24, 25 and 71, but
        // only layout/view_service_staffer_and_customer_0 is accepted here.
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
        // view_time_slot is 75 and view_time_slots_service_item is 76. Their tags share the start
        // layout/view_time_slot, yet layout/view_time_slots_service_item_0 fails here because
        // equals needs the exact text, including the _0 ending.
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
        // Case 77 is the last before the wallet card. Each case block is braced, which keeps its
        // scope separate, though none of them declares a local variable.
        case  LAYOUT_VIEWTRAVELINGSERVICE: {
          if ("layout/view_traveling_service_0".equals(tag)) {
            return new ViewTravelingServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_traveling_service is invalid. Received: " + tag);
        }
        // LAYOUT_VIEWWALLETCARD, at 78, ends the first block; the cases after it take 79 to 209,
        // the table size. A new layout would take 210 and needs its own case like these.
        case  LAYOUT_VIEWWALLETCARD: {
          // This is the tag test for case 78. It and the 131 cases after it follow the same
          // pattern: return on an exact match, throw otherwise.
          if ("layout/view_wallet_card_0".equals(tag)) {
            return new ViewWalletCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_wallet_card is invalid. Received: " + tag);
        }
        // Case 79 opens the second block. R.layout.activity_about reaches here only through the
        // put that maps it to 79, so the split into blocks has no effect at run time.
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTANDSETTINGS: {
          if ("layout/activity_account_and_settings_0".equals(tag)) {
            return new ActivityAccountAndSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_and_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADYEN3DSWEBVIEW: {
          if ("layout/activity_adyen_3ds_web_view_0".equals(tag)) {
            return new ActivityAdyen3dsWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_adyen_3ds_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLISTINGCLAIM: {
          if ("layout/activity_b_listing_claim_0".equals(tag)) {
            return new ActivityBListingClaimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_b_listing_claim is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLOGLINKS: {
          if ("layout/activity_blog_links_0".equals(tag)) {
            return new ActivityBlogLinksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_blog_links is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUSINESSIMAGESSWIPE: {
          if ("layout/activity_business_images_swipe_0".equals(tag)) {
            return new ActivityBusinessImagesSwipeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_business_images_swipe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUSINESSMAP: {
          if ("layout/activity_business_map_0".equals(tag)) {
            return new ActivityBusinessMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_business_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUSINESSREVIEWPHOTOSSWIPE: {
          if ("layout/activity_business_review_photos_swipe_0".equals(tag)) {
            return new ActivityBusinessReviewPhotosSwipeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_business_review_photos_swipe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEEMAIL: {
          if ("layout/activity_change_email_0".equals(tag)) {
            return new ActivityChangeEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_email is invalid. Received: " + tag);
        }
        // Cases 88 and 89 differ by one letter. layout/activity_connection_log_0 passes here;
        // layout/activity_connection_logs_0 throws here and passes only in case 89. Passing the
        // tag to getLayoutId first gives the layoutId that matches it.
        case  LAYOUT_ACTIVITYCONNECTIONLOG: {
          if ("layout/activity_connection_log_0".equals(tag)) {
            return new ActivityConnectionLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connection_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECTIONLOGS: {
          if ("layout/activity_connection_logs_0".equals(tag)) {
            return new ActivityConnectionLogsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connection_logs is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONSENTFORM: {
          if ("layout/activity_consent_form_0".equals(tag)) {
            return new ActivityConsentFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consent_form is invalid. Received: " + tag);
        }
        // Cases 90, 91 and 92 belong to consent_form, consent_form_signing and consent_forms. A
        // view tagged layout/activity_consent_form_signing_0 sent with
        // R.layout.activity_consent_form lands in 90 and throws, naming activity_consent_form.
        case  LAYOUT_ACTIVITYCONSENTFORMSIGNING: {
          if ("layout/activity_consent_form_signing_0".equals(tag)) {
            return new ActivityConsentFormSigningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consent_form_signing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONSENTFORMS: {
          if ("layout/activity_consent_forms_0".equals(tag)) {
            return new ActivityConsentFormsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consent_forms is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUNTRYNOTAVAILABLE: {
          if ("layout/activity_country_not_available_0".equals(tag)) {
            return new ActivityCountryNotAvailableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_country_not_available is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDONATION: {
          if ("layout/activity_donation_0".equals(tag)) {
            return new ActivityDonationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_donation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXPLOREFILTERS: {
          if ("layout/activity_explore_filters_0".equals(tag)) {
            return new ActivityExploreFiltersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_explore_filters is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXPLOREMAP: {
          if ("layout/activity_explore_map_0".equals(tag)) {
            return new ActivityExploreMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_explore_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGIFTCARDBARCODE: {
          if ("layout/activity_gift_card_bar_code_0".equals(tag)) {
            return new ActivityGiftCardBarCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gift_card_bar_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGIFTCARDDETAILS: {
          if ("layout/activity_gift_card_details_0".equals(tag)) {
            return new ActivityGiftCardDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gift_card_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGIFTCARDFRIENDDETAILS: {
          if ("layout/activity_gift_card_friend_details_0".equals(tag)) {
            return new ActivityGiftCardFriendDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gift_card_friend_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGIFTCARDTEMPLATEDETAILS: {
          if ("layout/activity_gift_card_template_details_0".equals(tag)) {
            return new ActivityGiftCardTemplateDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gift_card_template_details is invalid. Received: " + tag);
        }
        // Case 101. Its name ends in wallet, like view_loyalty_cards_wallet at 55, but each has
        // its own tag, and only layout/activity_gift_cards_wallet_0 builds here.
        case  LAYOUT_ACTIVITYGIFTCARDSWALLET: {
          if ("layout/activity_gift_cards_wallet_0".equals(tag)) {
            return new ActivityGiftCardsWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gift_cards_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSPIRATIONCOMMENTS: {
          if ("layout/activity_inspiration_comments_0".equals(tag)) {
            return new ActivityInspirationCommentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inspiration_comments is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSPIRATIONSSWIPE: {
          if ("layout/activity_inspirations_swipe_0".equals(tag)) {
            return new ActivityInspirationsSwipeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inspirations_swipe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLICENCECONTENT: {
          if ("layout/activity_licence_content_0".equals(tag)) {
            return new ActivityLicenceContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_licence_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLICENCES: {
          if ("layout/activity_licences_0".equals(tag)) {
            return new ActivityLicencesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_licences is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Case 107 is activity_login_welcome. fragment_login_welcome (154) and view_login_welcome
        // (193) are separate layouts with their own tags, so a fragment's root view sent with the
        // activity's layout int throws here.
        case  LAYOUT_ACTIVITYLOGINWELCOME: {
          if ("layout/activity_login_welcome_0".equals(tag)) {
            return new ActivityLoginWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWCREDITCARD: {
          if ("layout/activity_new_credit_card_0".equals(tag)) {
            return new ActivityNewCreditCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_credit_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWPAYMENTMETHOD: {
          if ("layout/activity_new_payment_method_0".equals(tag)) {
            return new ActivityNewPaymentMethodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_payment_method is invalid. Received: " + tag);
        }
        // Case 110, activity_phone_prefix, is distinct from view_phone_prefix_header (196),
        // view_phone_prefix_item (197) and view_phone_with_prefix_input (58). Each of the four
        // accepts only its own tag.
        case  LAYOUT_ACTIVITYPHONEPREFIX: {
          if ("layout/activity_phone_prefix_0".equals(tag)) {
            return new ActivityPhonePrefixBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_prefix is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSTRANSACTIONRECEIPT: {
          if ("layout/activity_pos_transaction_receipt_0".equals(tag)) {
            return new ActivityPosTransactionReceiptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pos_transaction_receipt is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYSETTINGS: {
          if ("layout/activity_privacy_settings_0".equals(tag)) {
            return new ActivityPrivacySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFERRALSHARE: {
          if ("layout/activity_referral_share_0".equals(tag)) {
            return new ActivityReferralShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_referral_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTRATION: {
          if ("layout/activity_registration_0".equals(tag)) {
            return new ActivityRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_registration is invalid. Received: " + tag);
        }
        // The registration layouts take 114 to 116. The tag for 115 is long, but length does not
        // matter: String.equals returns false on a length mismatch or at the first differing
        // character.
        case  LAYOUT_ACTIVITYREGISTRATIONCHANGEPHONENUMBER: {
          if ("layout/activity_registration_change_phone_number_0".equals(tag)) {
            return new ActivityRegistrationChangePhoneNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_registration_change_phone_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTRATIONSMSVERIFICATION: {
          if ("layout/activity_registration_sms_verification_0".equals(tag)) {
            return new ActivityRegistrationSmsVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_registration_sms_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAFETYRULES: {
          if ("layout/activity_safety_rules_0".equals(tag)) {
            return new ActivitySafetyRulesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_safety_rules is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTCOUNTRY: {
          if ("layout/activity_select_country_0".equals(tag)) {
            return new ActivitySelectCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_country is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTLANGUAGE: {
          if ("layout/activity_select_language_0".equals(tag)) {
            return new ActivitySelectLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTSTAFFER: {
          if ("layout/activity_select_staffer_0".equals(tag)) {
            return new ActivitySelectStafferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_staffer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREBUSINESS: {
          if ("layout/activity_share_business_0".equals(tag)) {
            return new ActivityShareBusinessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_business is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREIMAGE: {
          if ("layout/activity_share_image_0".equals(tag)) {
            return new ActivityShareImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREINSPIRATION: {
          if ("layout/activity_share_inspiration_0".equals(tag)) {
            return new ActivityShareInspirationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_inspiration is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWTEXT: {
          if ("layout/activity_show_text_0".equals(tag)) {
            return new ActivityShowTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_text is invalid. Received: " + tag);
        }
        // Case 125. IllegalArgumentException is unchecked, so callers need no throws clause, and
        // the failure travels up the stack unless something catches it.
        case  LAYOUT_ACTIVITYSTATUS: {
          if ("layout/activity_status_0".equals(tag)) {
            return new ActivityStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUMBRELLAVENUECLAIM: {
          if ("layout/activity_umbrella_venue_claim_0".equals(tag)) {
            return new ActivityUmbrellaVenueClaimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_umbrella_venue_claim is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERBOOKING: {
          if ("layout/activity_user_booking_0".equals(tag)) {
            return new ActivityUserBookingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_booking is invalid. Received: " + tag);
        }
        // Case 128 starts the second block's dialog_ cases, which run to 152.
        case  LAYOUT_DIALOGAPICOUNTRYSELECTION: {
          if ("layout/dialog_api_country_selection_0".equals(tag)) {
            return new DialogApiCountrySelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_api_country_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOOKINGUSEDBEFORE: {
          if ("layout/dialog_booking_used_before_0".equals(tag)) {
            return new DialogBookingUsedBeforeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_booking_used_before is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBUSINESSDETECT: {
          if ("layout/dialog_business_detect_0".equals(tag)) {
            return new DialogBusinessDetectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_business_detect is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONSENTPOPUP: {
          if ("layout/dialog_consent_popup_0".equals(tag)) {
            return new DialogConsentPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_consent_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOUNTRYCHANGED: {
          if ("layout/dialog_country_changed_0".equals(tag)) {
            return new DialogCountryChangedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_country_changed is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCROSSBOOKING: {
          if ("layout/dialog_cross_booking_0".equals(tag)) {
            return new DialogCrossBookingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cross_booking is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCUSTOMFORMDOWNLOAD: {
          if ("layout/dialog_custom_form_download_0".equals(tag)) {
            return new DialogCustomFormDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_custom_form_download is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDONATIONENABLED: {
          if ("layout/dialog_donation_enabled_0".equals(tag)) {
            return new DialogDonationEnabledBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_donation_enabled is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDONATIONHINT: {
          if ("layout/dialog_donation_hint_0".equals(tag)) {
            return new DialogDonationHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_donation_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXPIRATIONDATE: {
          if ("layout/dialog_expiration_date_0".equals(tag)) {
            return new DialogExpirationDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_expiration_date is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGIFTCARD: {
          if ("layout/dialog_gift_card_0".equals(tag)) {
            return new DialogGiftCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gift_card is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGOTOPRODUCTION: {
          if ("layout/dialog_go_to_production_0".equals(tag)) {
            return new DialogGoToProductionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_go_to_production is invalid. Received: " + tag);
        }
        // dialog_hint is 140 and dialog_donation_hint is 136. A view tagged
        // layout/dialog_donation_hint_0 sent with R.layout.dialog_hint throws here, even though
        // both tags end in hint_0.
        case  LAYOUT_DIALOGHINT: {
          if ("layout/dialog_hint_0".equals(tag)) {
            return new DialogHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMEETMEAGAIN: {
          if ("layout/dialog_meet_me_again_0".equals(tag)) {
            return new DialogMeetMeAgainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_meet_me_again is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWCUSTOMERINVITEFLOW: {
          if ("layout/dialog_new_customer_invite_flow_0".equals(tag)) {
            return new DialogNewCustomerInviteFlowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_customer_invite_flow is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPHOTOSOURCEPICKER: {
          if ("layout/dialog_photo_source_picker_0".equals(tag)) {
            return new DialogPhotoSourcePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_photo_source_picker is invalid. Received: " + tag);
        }
        // Case 144. The tag of dialog_photo_source_picker, case 143, also contains picker; only
        // the whole string decides.
        case  LAYOUT_DIALOGPICKER: {
          if ("layout/dialog_picker_0".equals(tag)) {
            return new DialogPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREFERRALREWARDCHANGE: {
          if ("layout/dialog_referral_reward_change_0".equals(tag)) {
            return new DialogReferralRewardChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_referral_reward_change is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREGISTERANDSIGNFORM: {
          if ("layout/dialog_register_and_sign_form_0".equals(tag)) {
            return new DialogRegisterAndSignFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_register_and_sign_form is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREPORTCONTENT: {
          if ("layout/dialog_report_content_0".equals(tag)) {
            return new DialogReportContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_report_content is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREVIEWVERIFIED: {
          if ("layout/dialog_review_verified_0".equals(tag)) {
            return new DialogReviewVerifiedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_review_verified is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHOPPOPUP: {
          if ("layout/dialog_shop_popup_0".equals(tag)) {
            return new DialogShopPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_shop_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHORTREVIEW: {
          if ("layout/dialog_short_review_0".equals(tag)) {
            return new DialogShortReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_short_review is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSELOCALNUMBER: {
          if ("layout/dialog_use_local_number_0".equals(tag)) {
            return new DialogUseLocalNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_use_local_number is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSERPROFILEPHOTOEDIT: {
          if ("layout/dialog_user_profile_photo_edit_0".equals(tag)) {
            return new DialogUserProfilePhotoEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_profile_photo_edit is invalid. Received: " + tag);
        }
        // Case 153, fragment_home, is the first of the four fragment_ cases. Fragments go through
        // the same single-view method and the same null-tag rule as every other layout.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINWELCOME: {
          if ("layout/fragment_login_welcome_0".equals(tag)) {
            return new FragmentLoginWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERBOOKINGS: {
          if ("layout/fragment_user_bookings_0".equals(tag)) {
            return new FragmentUserBookingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_bookings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERPROFILE: {
          if ("layout/fragment_user_profile_0".equals(tag)) {
            return new FragmentUserProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_profile is invalid. Received: " + tag);
        }
        // Case 157 begins the final view_ group. Its layout shares the words add_on with case 34,
        // but the tags differ from the second word on.
        case  LAYOUT_VIEWAPPOINTMENTADDON: {
          if ("layout/view_appointment_add_on_0".equals(tag)) {
            return new ViewAppointmentAddOnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_appointment_add_on is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAPPOINTMENTDISCOUNT: {
          if ("layout/view_appointment_discount_0".equals(tag)) {
            return new ViewAppointmentDiscountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_appointment_discount is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAPPOINTMENTSUBBOOKINGDISCOUNT: {
          if ("layout/view_appointment_subbooking_discount_0".equals(tag)) {
            return new ViewAppointmentSubbookingDiscountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_appointment_subbooking_discount is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBLOGLINKSHORIZONTAL: {
          if ("layout/view_blog_links_horizontal_0".equals(tag)) {
            return new ViewBlogLinksHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_blog_links_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBLOGLINKSHORIZONTALFOOTER: {
          if ("layout/view_blog_links_horizontal_footer_0".equals(tag)) {
            return new ViewBlogLinksHorizontalFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_blog_links_horizontal_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBLOGLINKSHORIZONTALITEM: {
          if ("layout/view_blog_links_horizontal_item_0".equals(tag)) {
            return new ViewBlogLinksHorizontalItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_blog_links_horizontal_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBLOGLINKSITEM: {
          if ("layout/view_blog_links_item_0".equals(tag)) {
            return new ViewBlogLinksItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_blog_links_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOOKINGDEPOSITFOOTER: {
          if ("layout/view_booking_deposit_footer_0".equals(tag)) {
            return new ViewBookingDepositFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_booking_deposit_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOOKINGDEPOSITHEADER: {
          if ("layout/view_booking_deposit_header_0".equals(tag)) {
            return new ViewBookingDepositHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_booking_deposit_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOOKINGONLINESERVICEREDIRECT: {
          if ("layout/view_booking_online_service_redirect_0".equals(tag)) {
            return new ViewBookingOnlineServiceRedirectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_booking_online_service_redirect is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOOKINGTOTALANDNOTES: {
          if ("layout/view_booking_total_and_notes_0".equals(tag)) {
            return new ViewBookingTotalAndNotesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_booking_total_and_notes is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBUSINESSBADGES: {
          if ("layout/view_business_badges_0".equals(tag)) {
            return new ViewBusinessBadgesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_business_badges is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBUSINESSDETAILS: {
          if ("layout/view_business_details_0".equals(tag)) {
            return new ViewBusinessDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_business_details is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBUSINESSGIFTCARDITEM: {
          if ("layout/view_business_gift_card_item_0".equals(tag)) {
            return new ViewBusinessGiftCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_business_gift_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBUSINESSGIFTCARDS: {
          if ("layout/view_business_gift_cards_0".equals(tag)) {
            return new ViewBusinessGiftCardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_business_gift_cards is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBUSINESSINSPIRATIONS: {
          if ("layout/view_business_inspirations_0".equals(tag)) {
            return new ViewBusinessInspirationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_business_inspirations is invalid. Received: " + tag);
        }
        // This is the counterpart of case 41. Here only layout/view_business_list_item_0 is
        // accepted, and the _scroll variant throws, naming view_business_list_item.
        case  LAYOUT_VIEWBUSINESSLISTITEM: {
          if ("layout/view_business_list_item_0".equals(tag)) {
            return new ViewBusinessListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_business_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBUSINESSREVIEWS: {
          if ("layout/view_business_reviews_0".equals(tag)) {
            return new ViewBusinessReviewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_business_reviews is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBUSINESSREVIEWSHEADER: {
          if ("layout/view_business_reviews_header_0".equals(tag)) {
            return new ViewBusinessReviewsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_business_reviews_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCATEGORYITEM: {
          if ("layout/view_category_item_0".equals(tag)) {
            return new ViewCategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHECBKOXWITHDESCRIPTION: {
          if ("layout/view_checbkox_with_description_0".equals(tag)) {
            return new ViewChecbkoxWithDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_checbkox_with_description is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOMBOINAPPOINTMENTHEADER: {
          if ("layout/view_combo_in_appointment_header_0".equals(tag)) {
            return new ViewComboInAppointmentHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_combo_in_appointment_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCONSENTFORMITEM: {
          if ("layout/view_consent_form_item_0".equals(tag)) {
            return new ViewConsentFormItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_consent_form_item is invalid. Received: " + tag);
        }
        // Case 180 gets no special treatment; it goes through the same lookup, tag check and
        // construction as every other layout.
        case  LAYOUT_VIEWDEBUGPANELSERVERLISTFOOTER: {
          if ("layout/view_debug_panel_server_list_footer_0".equals(tag)) {
            return new ViewDebugPanelServerListFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_debug_panel_server_list_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDONATIONSELECTION: {
          if ("layout/view_donation_selection_0".equals(tag)) {
            return new ViewDonationSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_donation_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEXPLOREFOOTER: {
          if ("layout/view_explore_footer_0".equals(tag)) {
            return new ViewExploreFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_explore_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEXPLOREHEADER: {
          if ("layout/view_explore_header_0".equals(tag)) {
            return new ViewExploreHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_explore_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEXPLOREHINTITEM: {
          if ("layout/view_explore_hint_item_0".equals(tag)) {
            return new ViewExploreHintItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_explore_hint_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFAVORITEVISITEDITEMSCROLL: {
          if ("layout/view_favorite_visited_item_scroll_0".equals(tag)) {
            return new ViewFavoriteVisitedItemScrollBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_favorite_visited_item_scroll is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGIFTCARDITEM: {
          if ("layout/view_gift_card_item_0".equals(tag)) {
            return new ViewGiftCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_gift_card_item is invalid. Received: " + tag);
        }
        // Case 187 sits between view_gift_card_item at 186 and view_gift_card_services at 188.
        // Their tags all start with layout/view_gift_card_, and only the remainder tells them
        // apart.
        case  LAYOUT_VIEWGIFTCARDREDEEMITEM: {
          if ("layout/view_gift_card_redeem_item_0".equals(tag)) {
            return new ViewGiftCardRedeemItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_gift_card_redeem_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGIFTCARDSERVICES: {
          if ("layout/view_gift_card_services_0".equals(tag)) {
            return new ViewGiftCardServicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_gift_card_services is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOMEFAVORITES: {
          if ("layout/view_home_favorites_0".equals(tag)) {
            return new ViewHomeFavoritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_favorites is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOMEGALLERY: {
          if ("layout/view_home_gallery_0".equals(tag)) {
            return new ViewHomeGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWINSPIRATION: {
          if ("layout/view_inspiration_0".equals(tag)) {
            return new ViewInspirationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_inspiration is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWINSPIRATIONEXTRAS: {
          if ("layout/view_inspiration_extras_0".equals(tag)) {
            return new ViewInspirationExtrasBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_inspiration_extras is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOGINWELCOME: {
          if ("layout/view_login_welcome_0".equals(tag)) {
            return new ViewLoginWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_login_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMYWORKCOMMENT: {
          if ("layout/view_my_work_comment_0".equals(tag)) {
            return new ViewMyWorkCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_my_work_comment is invalid. Received: " + tag);
        }
        // Case 195. A view that reaches here with the right layout int but no tag never gets this
        // far; the null check before the switch throws first.
        case  LAYOUT_VIEWPASSWORDINPUT: {
          if ("layout/view_password_input_0".equals(tag)) {
            return new ViewPasswordInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_password_input is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPHONEPREFIXHEADER: {
          if ("layout/view_phone_prefix_header_0".equals(tag)) {
            return new ViewPhonePrefixHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_phone_prefix_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPHONEPREFIXITEM: {
          if ("layout/view_phone_prefix_item_0".equals(tag)) {
            return new ViewPhonePrefixItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_phone_prefix_item is invalid. Received: " + tag);
        }
        // Case 198 is the first of five view_pos layouts numbered 198 to 202. Each of the five is
        // matched on its own; there is no shared prefix test.
        case  LAYOUT_VIEWPOSTIPSANDPAYMENTMETHODSELECTOR: {
          if ("layout/view_pos_tips_and_payment_method_selector_0".equals(tag)) {
            return new ViewPosTipsAndPaymentMethodSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pos_tips_and_payment_method_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPOSTOTALANDSTATUS: {
          if ("layout/view_pos_total_and_status_0".equals(tag)) {
            return new ViewPosTotalAndStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pos_total_and_status is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPOSTRANSACTIONINFO: {
          if ("layout/view_pos_transaction_info_0".equals(tag)) {
            return new ViewPosTransactionInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pos_transaction_info is invalid. Received: " + tag);
        }
        // Cases 201 and 202 are the receipt header and item views.
        // activity_pos_transaction_receipt is case 111 and rejects both of their tags.
        case  LAYOUT_VIEWPOSTRANSACTIONRECEIPTHEADER: {
          if ("layout/view_pos_transaction_receipt_header_0".equals(tag)) {
            return new ViewPosTransactionReceiptHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pos_transaction_receipt_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPOSTRANSACTIONRECEIPTITEM: {
          if ("layout/view_pos_transaction_receipt_item_0".equals(tag)) {
            return new ViewPosTransactionReceiptItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pos_transaction_receipt_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRESOURCE: {
          if ("layout/view_resource_0".equals(tag)) {
            return new ViewResourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_resource is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSAFETYRULEITEM: {
          if ("layout/view_safety_rule_item_0".equals(tag)) {
            return new ViewSafetyRuleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_safety_rule_item is invalid. Received: " + tag);
        }
        // Case 205. Tags such as layout/view_service_details_header_0 begin with view_service but
        // fail here, because equals does not match prefixes.
        case  LAYOUT_VIEWSERVICE: {
          if ("layout/view_service_0".equals(tag)) {
            return new ViewServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_service is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTIPSELECTION: {
          if ("layout/view_tip_selection_0".equals(tag)) {
            return new ViewTipSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_tip_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUSERBOOKINGFOOTER: {
          if ("layout/view_user_booking_footer_0".equals(tag)) {
            return new ViewUserBookingFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_user_booking_footer is invalid. Received: " + tag);
        }
        // Case 208, view_user_booking_header, is distinct from activity_user_booking at 127 and
        // from the footer at 207.
        case  LAYOUT_VIEWUSERBOOKINGHEADER: {
          if ("layout/view_user_booking_header_0".equals(tag)) {
            return new ViewUserBookingHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_user_booking_header is invalid. Received: " + tag);
        }
        // This is the last case, 209. Reaching it needs the table entry from the final put; any
        // number above 209 would match no case.
        case  LAYOUT_VIEWUSERBOOKINGSMYAPPOINTMENTS: {
          if ("layout/view_user_bookings_my_appointments_0".equals(tag)) {
            return new ViewUserBookingsMyAppointmentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_user_bookings_my_appointments is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when layoutId is not in the table, because every registered number hits
    // a case that returns or throws. The caller gets a null result, not an exception.
    return null;
  }

  /**
   * This variant takes several root views. It returns null for a null or empty array before any
   * lookup, then applies the same table and the same null-tag rule to views[0] only. No case
   * follows in its switch, so any call that passes the tag check returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length test comes first so that views[0] below can never throw
    // ArrayIndexOutOfBoundsException. A null array returns null through the same branch, before
    // the layout is looked up.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view method: an int not put in the static block
    // reads as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For an unknown layout the views are not examined at all, so untagged or null elements make
    // no difference.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. A null element at index 0 makes getTag throw
      // NullPointerException.
      final Object tag = views[0].getTag();
      // A null tag on the first view still throws RuntimeException for a registered layout, so
      // calling this with an untagged first view fails at once rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case label follows, so every local number goes straight to the return below.
      switch(localizedLayoutId) {
      }
    }
    // This is reached on every path through this method that does not throw.
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder. Given layout/view_service_0, it returns
   * R.layout.view_service, which the static block maps to 205, so passing the result back to
   * getDataBinder selects the very case that accepts that tag. It returns 0 for null and for any
   * string not in InnerLayoutIdLookup, the same value SparseIntArray gives for a missing key.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without reading InnerLayoutIdLookup.sKeys, so it never triggers that
    // nested class's initialization and the 209-entry map stays unbuilt.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs its static block, so the map is built on
    // the first non-null call and reused afterward. Matching is exact: layout/view_service_1, or
    // the tag with an added space, returns null here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing. Returning tmpVal directly as an int would throw
    // NullPointerException for an unknown tag. 0 is the not-found answer, the same convention
    // getDataBinder relies on.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the id up in InnerBrLookup: 0 gives _all and 3 gives text. Any id outside 0 to 3,
   * including a negative one, gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes InnerBrLookup; later calls only read it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // Null is handed straight to the caller; no default string is put in its place.
    return tmpVal;
  }

  /**
   * Returns a new list on every call, so a caller may change it without affecting later results.
   * The list holds one mapper from androidx.databinding.library.baseAdapters, which a caller can
   * consult for layouts this class does not register, the ones for which getDataBinder returns
   * null.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single element added below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is made on each call, and this class keeps no reference to it afterward.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names for ids 0 to 3 that convertBrIdToString returns. As a separate static nested
   * class, its static block runs only when sKeys is first read, not when DataBinderMapperImpl
   * itself is initialized, so getDataBinder never pays for building it.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 4 matches the four puts below, so the array fills without growing. SparseArray
     * stores its int keys in sorted arrays without boxing them.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 maps to _all. Ids must stay unique, since a second put for the same key replaces the
      // earlier name without any error.
      sKeys.put(0, "_all");
      sKeys.put(1, "hint");
      sKeys.put(2, "isCity");
      // With this last put the table covers exactly 0 to 3, so an id of 4 finds no entry and
      // convertBrIdToString returns null.
      sKeys.put(3, "text");
    }
  }

  /**
   * Holds the tag-to-layout direction for getLayoutId. Its keys are the same 209 tag strings the
   * cases in getDataBinder compare against, and its values are the same R.layout ints the outer
   * static block uses as keys. As a nested holder it is built on first use by getLayoutId, so a
   * process that only calls getDataBinder never builds this map.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 209 up to 256. At the default load factor of 0.75
     * its resize threshold is 192, so it grows once while the 209 entries go in.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(209);

    static {
      // Each key is a layout name written as layout/<name>_0, spelled the same as the tag literal
      // in that layout's case. A key spelled differently would make getLayoutId return 0 for a tag
      // that getDataBinder accepts.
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
      // getLayoutId("layout/activity_main_0") returns R.layout.activity_main, whose local number
      // is 17. The two directions agree only because this key and the case literal are the same
      // string.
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
      // Putting the same tag twice would replace the earlier value silently, leaving the map one
      // entry short of 209 with no error at startup.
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
      // This is the last key of the first block, for the layout numbered 78 in the outer table.
      sKeys.put("layout/view_wallet_card_0", R.layout.view_wallet_card);
      // This is the first key of the second block, for local number 79. HashMap puts are
      // independent of order, so grouping the keys by block affects only readability.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_account_and_settings_0", R.layout.activity_account_and_settings);
      sKeys.put("layout/activity_adyen_3ds_web_view_0", R.layout.activity_adyen_3ds_web_view);
      sKeys.put("layout/activity_b_listing_claim_0", R.layout.activity_b_listing_claim);
      sKeys.put("layout/activity_blog_links_0", R.layout.activity_blog_links);
      sKeys.put("layout/activity_business_images_swipe_0", R.layout.activity_business_images_swipe);
      sKeys.put("layout/activity_business_map_0", R.layout.activity_business_map);
      sKeys.put("layout/activity_business_review_photos_swipe_0", R.layout.activity_business_review_photos_swipe);
      sKeys.put("layout/activity_change_email_0", R.layout.activity_change_email);
      // This key and the next differ by one letter. HashMap compares whole strings with equals
      // after hashing, so layout/activity_connection_log_0 never finds the connection_logs entry.
      sKeys.put("layout/activity_connection_log_0", R.layout.activity_connection_log);
      sKeys.put("layout/activity_connection_logs_0", R.layout.activity_connection_logs);
      sKeys.put("layout/activity_consent_form_0", R.layout.activity_consent_form);
      sKeys.put("layout/activity_consent_form_signing_0", R.layout.activity_consent_form_signing);
      sKeys.put("layout/activity_consent_forms_0", R.layout.activity_consent_forms);
      sKeys.put("layout/activity_country_not_available_0", R.layout.activity_country_not_available);
      sKeys.put("layout/activity_donation_0", R.layout.activity_donation);
      sKeys.put("layout/activity_explore_filters_0", R.layout.activity_explore_filters);
      sKeys.put("layout/activity_explore_map_0", R.layout.activity_explore_map);
      sKeys.put("layout/activity_gift_card_bar_code_0", R.layout.activity_gift_card_bar_code);
      sKeys.put("layout/activity_gift_card_details_0", R.layout.activity_gift_card_details);
      sKeys.put("layout/activity_gift_card_friend_details_0", R.layout.activity_gift_card_friend_details);
      sKeys.put("layout/activity_gift_card_template_details_0", R.layout.activity_gift_card_template_details);
      sKeys.put("layout/activity_gift_cards_wallet_0", R.layout.activity_gift_cards_wallet);
      sKeys.put("layout/activity_inspiration_comments_0", R.layout.activity_inspiration_comments);
      sKeys.put("layout/activity_inspirations_swipe_0", R.layout.activity_inspirations_swipe);
      sKeys.put("layout/activity_licence_content_0", R.layout.activity_licence_content);
      sKeys.put("layout/activity_licences_0", R.layout.activity_licences);
      // activity_login and activity_login_welcome get separate keys, and getLayoutId returns a
      // different layout int for each, matching cases 106 and 107.
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_welcome_0", R.layout.activity_login_welcome);
      sKeys.put("layout/activity_new_credit_card_0", R.layout.activity_new_credit_card);
      sKeys.put("layout/activity_new_payment_method_0", R.layout.activity_new_payment_method);
      sKeys.put("layout/activity_phone_prefix_0", R.layout.activity_phone_prefix);
      sKeys.put("layout/activity_pos_transaction_receipt_0", R.layout.activity_pos_transaction_receipt);
      sKeys.put("layout/activity_privacy_settings_0", R.layout.activity_privacy_settings);
      sKeys.put("layout/activity_referral_share_0", R.layout.activity_referral_share);
      sKeys.put("layout/activity_registration_0", R.layout.activity_registration);
      sKeys.put("layout/activity_registration_change_phone_number_0", R.layout.activity_registration_change_phone_number);
      sKeys.put("layout/activity_registration_sms_verification_0", R.layout.activity_registration_sms_verification);
      sKeys.put("layout/activity_safety_rules_0", R.layout.activity_safety_rules);
      sKeys.put("layout/activity_select_country_0", R.layout.activity_select_country);
      sKeys.put("layout/activity_select_language_0", R.layout.activity_select_language);
      sKeys.put("layout/activity_select_staffer_0", R.layout.activity_select_staffer);
      sKeys.put("layout/activity_share_business_0", R.layout.activity_share_business);
      sKeys.put("layout/activity_share_image_0", R.layout.activity_share_image);
      sKeys.put("layout/activity_share_inspiration_0", R.layout.activity_share_inspiration);
      sKeys.put("layout/activity_show_text_0", R.layout.activity_show_text);
      sKeys.put("layout/activity_status_0", R.layout.activity_status);
      sKeys.put("layout/activity_umbrella_venue_claim_0", R.layout.activity_umbrella_venue_claim);
      sKeys.put("layout/activity_user_booking_0", R.layout.activity_user_booking);
      // This starts the second block's dialog_ keys, matching local numbers 128 to 152.
      sKeys.put("layout/dialog_api_country_selection_0", R.layout.dialog_api_country_selection);
      sKeys.put("layout/dialog_booking_used_before_0", R.layout.dialog_booking_used_before);
      sKeys.put("layout/dialog_business_detect_0", R.layout.dialog_business_detect);
      sKeys.put("layout/dialog_consent_popup_0", R.layout.dialog_consent_popup);
      sKeys.put("layout/dialog_country_changed_0", R.layout.dialog_country_changed);
      sKeys.put("layout/dialog_cross_booking_0", R.layout.dialog_cross_booking);
      sKeys.put("layout/dialog_custom_form_download_0", R.layout.dialog_custom_form_download);
      sKeys.put("layout/dialog_donation_enabled_0", R.layout.dialog_donation_enabled);
      sKeys.put("layout/dialog_donation_hint_0", R.layout.dialog_donation_hint);
      sKeys.put("layout/dialog_expiration_date_0", R.layout.dialog_expiration_date);
      sKeys.put("layout/dialog_gift_card_0", R.layout.dialog_gift_card);
      sKeys.put("layout/dialog_go_to_production_0", R.layout.dialog_go_to_production);
      sKeys.put("layout/dialog_hint_0", R.layout.dialog_hint);
      sKeys.put("layout/dialog_meet_me_again_0", R.layout.dialog_meet_me_again);
      sKeys.put("layout/dialog_new_customer_invite_flow_0", R.layout.dialog_new_customer_invite_flow);
      sKeys.put("layout/dialog_photo_source_picker_0", R.layout.dialog_photo_source_picker);
      sKeys.put("layout/dialog_picker_0", R.layout.dialog_picker);
      sKeys.put("layout/dialog_referral_reward_change_0", R.layout.dialog_referral_reward_change);
      sKeys.put("layout/dialog_register_and_sign_form_0", R.layout.dialog_register_and_sign_form);
      sKeys.put("layout/dialog_report_content_0", R.layout.dialog_report_content);
      sKeys.put("layout/dialog_review_verified_0", R.layout.dialog_review_verified);
      sKeys.put("layout/dialog_shop_popup_0", R.layout.dialog_shop_popup);
      sKeys.put("layout/dialog_short_review_0", R.layout.dialog_short_review);
      sKeys.put("layout/dialog_use_local_number_0", R.layout.dialog_use_local_number);
      sKeys.put("layout/dialog_user_profile_photo_edit_0", R.layout.dialog_user_profile_photo_edit);
      // The fragment_ keys follow the same layout/<name>_0 form as activities and views, so
      // getLayoutId needs no special case for them.
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_login_welcome_0", R.layout.fragment_login_welcome);
      sKeys.put("layout/fragment_user_bookings_0", R.layout.fragment_user_bookings);
      sKeys.put("layout/fragment_user_profile_0", R.layout.fragment_user_profile);
      sKeys.put("layout/view_appointment_add_on_0", R.layout.view_appointment_add_on);
      sKeys.put("layout/view_appointment_discount_0", R.layout.view_appointment_discount);
      sKeys.put("layout/view_appointment_subbooking_discount_0", R.layout.view_appointment_subbooking_discount);
      // view_blog_links_horizontal and its footer and item variants are three separate keys; a tag
      // lookup returns one layout int and never a group.
      sKeys.put("layout/view_blog_links_horizontal_0", R.layout.view_blog_links_horizontal);
      sKeys.put("layout/view_blog_links_horizontal_footer_0", R.layout.view_blog_links_horizontal_footer);
      sKeys.put("layout/view_blog_links_horizontal_item_0", R.layout.view_blog_links_horizontal_item);
      sKeys.put("layout/view_blog_links_item_0", R.layout.view_blog_links_item);
      sKeys.put("layout/view_booking_deposit_footer_0", R.layout.view_booking_deposit_footer);
      sKeys.put("layout/view_booking_deposit_header_0", R.layout.view_booking_deposit_header);
      sKeys.put("layout/view_booking_online_service_redirect_0", R.layout.view_booking_online_service_redirect);
      sKeys.put("layout/view_booking_total_and_notes_0", R.layout.view_booking_total_and_notes);
      sKeys.put("layout/view_business_badges_0", R.layout.view_business_badges);
      sKeys.put("layout/view_business_details_0", R.layout.view_business_details);
      sKeys.put("layout/view_business_gift_card_item_0", R.layout.view_business_gift_card_item);
      sKeys.put("layout/view_business_gift_cards_0", R.layout.view_business_gift_cards);
      sKeys.put("layout/view_business_inspirations_0", R.layout.view_business_inspirations);
      sKeys.put("layout/view_business_list_item_0", R.layout.view_business_list_item);
      sKeys.put("layout/view_business_reviews_0", R.layout.view_business_reviews);
      sKeys.put("layout/view_business_reviews_header_0", R.layout.view_business_reviews_header);
      sKeys.put("layout/view_category_item_0", R.layout.view_category_item);
      sKeys.put("layout/view_checbkox_with_description_0", R.layout.view_checbkox_with_description);
      sKeys.put("layout/view_combo_in_appointment_header_0", R.layout.view_combo_in_appointment_header);
      sKeys.put("layout/view_consent_form_item_0", R.layout.view_consent_form_item);
      sKeys.put("layout/view_debug_panel_server_list_footer_0", R.layout.view_debug_panel_server_list_footer);
      sKeys.put("layout/view_donation_selection_0", R.layout.view_donation_selection);
      sKeys.put("layout/view_explore_footer_0", R.layout.view_explore_footer);
      sKeys.put("layout/view_explore_header_0", R.layout.view_explore_header);
      sKeys.put("layout/view_explore_hint_item_0", R.layout.view_explore_hint_item);
      sKeys.put("layout/view_favorite_visited_item_scroll_0", R.layout.view_favorite_visited_item_scroll);
      sKeys.put("layout/view_gift_card_item_0", R.layout.view_gift_card_item);
      sKeys.put("layout/view_gift_card_redeem_item_0", R.layout.view_gift_card_redeem_item);
      sKeys.put("layout/view_gift_card_services_0", R.layout.view_gift_card_services);
      sKeys.put("layout/view_home_favorites_0", R.layout.view_home_favorites);
      sKeys.put("layout/view_home_gallery_0", R.layout.view_home_gallery);
      sKeys.put("layout/view_inspiration_0", R.layout.view_inspiration);
      sKeys.put("layout/view_inspiration_extras_0", R.layout.view_inspiration_extras);
      sKeys.put("layout/view_login_welcome_0", R.layout.view_login_welcome);
      sKeys.put("layout/view_my_work_comment_0", R.layout.view_my_work_comment);
      sKeys.put("layout/view_password_input_0", R.layout.view_password_input);
      sKeys.put("layout/view_phone_prefix_header_0", R.layout.view_phone_prefix_header);
      sKeys.put("layout/view_phone_prefix_item_0", R.layout.view_phone_prefix_item);
      sKeys.put("layout/view_pos_tips_and_payment_method_selector_0", R.layout.view_pos_tips_and_payment_method_selector);
      sKeys.put("layout/view_pos_total_and_status_0", R.layout.view_pos_total_and_status);
      sKeys.put("layout/view_pos_transaction_info_0", R.layout.view_pos_transaction_info);
      sKeys.put("layout/view_pos_transaction_receipt_header_0", R.layout.view_pos_transaction_receipt_header);
      sKeys.put("layout/view_pos_transaction_receipt_item_0", R.layout.view_pos_transaction_receipt_item);
      sKeys.put("layout/view_resource_0", R.layout.view_resource);
      sKeys.put("layout/view_safety_rule_item_0", R.layout.view_safety_rule_item);
      // layout/view_service_0 returns R.layout.view_service, which the outer table maps to 205.
      sKeys.put("layout/view_service_0", R.layout.view_service);
      sKeys.put("layout/view_tip_selection_0", R.layout.view_tip_selection);
      sKeys.put("layout/view_user_booking_footer_0", R.layout.view_user_booking_footer);
      sKeys.put("layout/view_user_booking_header_0", R.layout.view_user_booking_header);
      // This is the final key, matching local number 209. After it the map holds 209 entries, the
      // same count as INTERNAL_LAYOUT_ID_LOOKUP and the switch.
      sKeys.put("layout/view_user_bookings_my_appointments_0", R.layout.view_user_bookings_my_appointments);
    }
  }
}
