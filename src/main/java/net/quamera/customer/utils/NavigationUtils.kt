/*
 * Routes screen navigation requests. A CommonEntryDataObject goes to start(), which moves onto the
 * UI thread, drops the request if the activity is already destroyed, and then picks one of four
 * paths. Entries that extend BaseEntryDataObject carry a ViewModelContainerStartParams.
 * FragmentStartParams become a fragment shown inside MainActivity under a tab, or MainActivity is
 * launched to host it. ActivityStartParams become an Intent started for a result with the params'
 * request code and, for flagged screens, a scene-transition options bundle. Other entries go to
 * the shared Navigation when it has data for them, and otherwise to the common Navigation;
 * finishWithResult sends a CommonExitDataObject back to the caller.
 */
package net.quamera.customer.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.navigation.ViewModelContainerStartParams
import net.quamera.customer.MainActivity
import net.quamera.customer.SplashActivity
import net.quamera.customer.utils.extensions.clearHistory
import net.quamera.customer.activities.InputSheetActivity
import net.quamera.customer.activities.InspirationCommentsActivity
import net.quamera.customer.activities.MaintenanceModeActivity
import net.quamera.customer.activities.MarketingSheetActivity
import net.quamera.customer.activities.SelectorActivity
import net.quamera.customer.activities.ShareBusinessActivity
import net.quamera.customer.activities.ShareImageActivity
import net.quamera.customer.activities.ShareReferralActivity
import net.quamera.customer.activities.accountdeletion.AccountDeletionPollActivity
import net.quamera.customer.activities.appointment.AppointmentCancelConfirmationActivity
import net.quamera.customer.activities.appointment.AppointmentCancellationWarningActivity
import net.quamera.customer.activities.appointment.AppointmentDetailsActivity
import net.quamera.customer.activities.appointment.AppointmentDiscountDetailsActivity
import net.quamera.customer.activities.appointment.NoShowConfirmationActivity
import net.quamera.customer.activities.base.BaseControllerActivity
import net.quamera.customer.activities.base.BaseViewModelFragment
import net.quamera.customer.activities.blisting.BListingClaimActivity
import net.quamera.customer.activities.blisting.BListingClaimConfirmActivity
import net.quamera.customer.activities.booking.BookingNavigatorActivity
import net.quamera.customer.activities.booking.BookingUnavailableActivity
import net.quamera.customer.activities.booking.OldBookingConfirmActivity
import net.quamera.customer.activities.booking.ServiceQuestionsActivity
import net.quamera.customer.activities.booking.StafferAndCustomerActivity
import net.quamera.customer.activities.booking.StafferAndCustomerSelectActivity
import net.quamera.customer.activities.booking.TimeSlotsActivity
import net.quamera.customer.activities.bookingpayment.BookingSummaryAndTransactionActivity
import net.quamera.customer.activities.bookingpayment.OldBookingSummaryAndTransactionActivity
import net.quamera.customer.activities.bookingpayment.QuameraPayKlarnaInfoDialogActivity
import net.quamera.customer.activities.newcustomerinviteflow.NewCustomerInviteFlowDialogActivity
import net.quamera.customer.activities.booksyclub.QuameraClubDashboardActivity
import net.quamera.customer.activities.booksyclub.QuameraClubWaitlistActivity
import net.quamera.customer.activities.booksygiftcards.QuameraGiftCardDetailsActivity
import net.quamera.customer.activities.booksygiftcards.QuameraGiftCardsBuyActivity
import net.quamera.customer.activities.booksygiftcards.QuameraGiftCardsCodeActivity
import net.quamera.customer.activities.booksygiftcards.QuameraGiftCardsMarketingActivity
import net.quamera.customer.activities.booksygiftcards.QuameraGiftCardsMarketingActivityOld
import net.quamera.customer.activities.booksygiftcards.QuameraGiftCardsPromoDialogActivity
import net.quamera.customer.activities.booksygiftcards.QuameraGiftCardsPurchaseStatusActivity
import net.quamera.customer.activities.booksygiftcards.QuameraGiftCardsSummaryActivity
import net.quamera.customer.activities.booksygiftcards.QuameraGiftCardsVisaPromoDialogActivity
import net.quamera.customer.activities.booksypay.QuameraPayActivity
import net.quamera.customer.activities.booksypay.QuameraPayAttentionGetterFromBadgeActivity
import net.quamera.customer.activities.booksypay.QuameraPaySelectPaymentMethodActivity
import net.quamera.customer.activities.booksypay.QuameraPayStatusActivity
import net.quamera.customer.activities.businessdetails.BusinessDetailsActivity
import net.quamera.customer.activities.businessdetails.BusinessMapActivity
import net.quamera.customer.activities.businessdetails.BusinessPhotosActivity
import net.quamera.customer.activities.businessdetails.PoliciesAndSafetyActivity
import net.quamera.customer.activities.businessdetails.ReviewActivity
import net.quamera.customer.activities.businessdetails.ServiceDetailsActivity
import net.quamera.customer.activities.businessdetails.ServiceDetailsNewActivity
import net.quamera.customer.activities.cardmanagement.CardDetailsActivity
import net.quamera.customer.activities.cardmanagement.PaymentsActivity
import net.quamera.customer.activities.code.EmailCodeVerificationActivity
import net.quamera.customer.activities.code.SmsCodeVerificationActivity
import net.quamera.customer.activities.customforms.CustomFormPopUpDialogActivity
import net.quamera.customer.activities.customforms.CustomFormSignActivity
import net.quamera.customer.activities.customforms.CustomFormSignStatusActivity
import net.quamera.customer.activities.customforms.CustomFormSignedActivity
import net.quamera.customer.activities.customforms.CustomFormSigningActivity
import net.quamera.customer.activities.customforms.CustomFormsActivity
import net.quamera.customer.activities.debugpanel.ConnectionLogActivity
import net.quamera.customer.activities.debugpanel.ConnectionLogsActivity
import net.quamera.customer.activities.debugpanel.DebugAnalyticsEventsActivity
import net.quamera.customer.activities.debugpanel.DebugExperimentsActivity
import net.quamera.customer.activities.debugpanel.DebugFeatureFlagsActivity
import net.quamera.customer.activities.debugpanel.ServerModificationActivity
import net.quamera.customer.activities.dialogs.AddOnsDialogActivity
import net.quamera.customer.activities.dialogs.GoToProductionDialogActivity
import net.quamera.customer.activities.dialogs.MeetMeAgainDialogActivity
import net.quamera.customer.activities.explore.ExploreCategoriesActivity
import net.quamera.customer.activities.explore.ExploreFiltersDialogActivity
import net.quamera.customer.activities.explore.ExploreMapActivity
import net.quamera.customer.activities.explore.ExploreSearchHubActivity
import net.quamera.customer.activities.explore.ExploreSortByDialogActivity
import net.quamera.customer.activities.explore.ExploreWhatActivity
import net.quamera.customer.activities.explore.ExploreWhenActivity
import net.quamera.customer.activities.explore.ExploreWhereActivity
import net.quamera.customer.activities.familyandfriends.FamilyAndFriendsActivity
import net.quamera.customer.activities.incentivizefirstcb.IncentivizeFirstCBSheetActivity
import net.quamera.customer.activities.familyandfriends.FamilyAndFriendsFirstMemberActivity
import net.quamera.customer.activities.familyandfriends.FamilyAndFriendsInvitationPopUpActivity
import net.quamera.customer.activities.familyandfriends.FamilyAndFriendsMemberActivity
import net.quamera.customer.activities.familyandfriends.FamilyAndFriendsMemberBookingsActivity
import net.quamera.customer.activities.familyandfriends.FamilyAndFriendsMemberEditActivity
import net.quamera.customer.activities.familyandfriends.FamilyAndFriendsMemberReinviteActivity
import net.quamera.customer.activities.familyandfriends.FamilyAndFriendsTimeSlotsIntroDialogActivity
import net.quamera.customer.activities.familyandfriends.FamilyAndFriendsWhatIsNewPopUpActivity
import net.quamera.customer.activities.giftcards.GiftCardDetailsActivity
import net.quamera.customer.activities.giftcards.GiftCardOrderStatusActivity
import net.quamera.customer.activities.giftcards.GiftCardPurchaseActivity
import net.quamera.customer.activities.giftcards.GiftCardPurchaseStatusActivity
import net.quamera.customer.activities.giftcards.GiftCardsWalletActivity
import net.quamera.customer.activities.giftcards.GiftCardsWalletDetailsActivity
import net.quamera.customer.activities.images.ImageCropActivity
import net.quamera.customer.activities.login.CountryNotAvailableActivity
import net.quamera.customer.activities.login.LoginActivity
import net.quamera.customer.activities.login.email.EmailLoginWelcomeActivity
import net.quamera.customer.activities.login.phone.PhoneLoginWelcomeActivity
import net.quamera.customer.activities.loyaltycards.LoyaltyCardDetailsActivity
import net.quamera.customer.activities.loyaltycards.LoyaltyCardsActivity
import net.quamera.customer.activities.mybooksy.CategoryGalleriesModalActivity
import net.quamera.customer.activities.newcustomerflow.NewCustomerFlowDialogActivity
import net.quamera.customer.activities.onboarding.FavouriteCategoriesActivity
import net.quamera.customer.activities.onboarding.GenderOnboardingActivity
import net.quamera.customer.activities.onboarding.LocationOnboardingActivity
import net.quamera.customer.activities.onboarding.NotificationsOnboardingActivity
import net.quamera.customer.activities.onboarding.SelectedForYouActivity
import net.quamera.customer.activities.onboarding.WelcomeOnboardingActivity
import net.quamera.customer.activities.payments.PayByAppOldActivity
import net.quamera.customer.activities.payments.PaymentsAttentionGetterActivity
import net.quamera.customer.activities.payments.ReceiptActivity
import net.quamera.customer.activities.payments.SelectPaymentMethodActivity
import net.quamera.customer.activities.payments.TipAfterBookingActivity
import net.quamera.customer.activities.payments.TipSelectionActivity
import net.quamera.customer.activities.payments.TransactionNavigatorActivity
import net.quamera.customer.activities.payments.TransactionPaymentActivity
import net.quamera.customer.activities.payments.TransactionPaymentStatusActivity
import net.quamera.customer.activities.photo.PhotoActivity
import net.quamera.customer.activities.photoswipe.BusinessPhotosSwipeActivity
import net.quamera.customer.activities.referral.ReferralActivity
import net.quamera.customer.activities.referral.ReferralRewardStatusDialogActivity
import net.quamera.customer.activities.registration.RegistrationActivity
import net.quamera.customer.activities.report.ReportContentActivity
import net.quamera.customer.activities.report.ReportContentReasonsActivity
import net.quamera.customer.activities.reviews.ReviewConfirmActivity
import net.quamera.customer.activities.reviews.ReviewEncouragementActivity
import net.quamera.customer.activities.reviews.ReviewsFiltersDialogActivity
import net.quamera.customer.activities.reviews.ReviewsSortingDialogActivity
import net.quamera.customer.activities.settings.AccountAndSettingsActivity
import net.quamera.customer.activities.settings.AccountCompletionActivity
import net.quamera.customer.activities.settings.AccountDeletionActivity
import net.quamera.customer.activities.settings.AccountDeletionProgressActivity
import net.quamera.customer.activities.settings.ActiveAccountDeletionActivity
import net.quamera.customer.activities.settings.AvatarEditDialogActivity
import net.quamera.customer.activities.settings.ChangeEmailActivity
import net.quamera.customer.activities.settings.ChangePhoneNumberActivity
import net.quamera.customer.activities.settings.GeneralSettingsActivity
import net.quamera.customer.activities.settings.LanguageActivity
import net.quamera.customer.activities.settings.PhonePrefixActivity
import net.quamera.customer.activities.settings.SelectCountryActivity
import net.quamera.customer.activities.settings.address.AddressHintsActivity
import net.quamera.customer.activities.settings.agreements.AgreementsActivity
import net.quamera.customer.activities.settings.agreements.AgreementsTypeChooseActivity
import net.quamera.customer.activities.settings.agreements.MarketingAgreementsActivity
import net.quamera.customer.activities.stripe.ThreeDSActivity
import net.quamera.customer.activities.bloglinks.BlogLinksActivity
import net.quamera.customer.activities.payments.NewCreditCardActivity
import net.quamera.customer.activities.payments.NewPaymentMethodConfirmActivity
import net.quamera.customer.activities.stripe.AddCardActivity
import net.quamera.customer.activities.stripe.StripeAddCardActivity
import net.quamera.customer.basic.android.utils.ui.ViewUtils
import net.quamera.customer.fragments.AppointmentsFragment
import net.quamera.customer.fragments.EmailLoginWelcomeFragment
import net.quamera.customer.fragments.ExploreFragment
import net.quamera.customer.fragments.FavoritesFragment
import net.quamera.customer.fragments.MyQuameraFragment
import net.quamera.customer.fragments.PhoneLoginWelcomeFragment
import net.quamera.customer.fragments.UserProfileFragment
import net.quamera.customer.views.TabBarView
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.kmp.common.logic.navigation.Navigation
import net.quamera.shared.navigation.Navigation as SharedNavigation
import net.quamera.shared.navigation.EntryDataObject

object NavigationUtils {

    /**
     * Describes an activity destination: the class to launch and whether it opens with a
     * scene-transition animation. startActivity reads both fields. The request code passed to
     * startActivityForResult comes from this params instance and not from the entry object, so the
     * result returns with the code of whichever params constant the entry was built with.
     */
    class ActivityStartParams(
        val activityClassName: Class<out BaseControllerActivity<*>>,
        val isTransitionApiAnimationActivity: Boolean = false,
    ) : ViewModelContainerStartParams {
        @JvmField
        val requestCode = Navigation.getNextRequestCode()

        companion object {
            // No transition flag is passed, so the default false applies and startActivity
            // launches this screen with a plain startActivityForResult and no options bundle.
            val SPLASH_SCREEN = ActivityStartParams(SplashActivity::class.java)
            val IMAGE_CROP = ActivityStartParams(ImageCropActivity::class.java)
            val TIME_SLOTS = ActivityStartParams(TimeSlotsActivity::class.java)
            @JvmField
            val SELECTOR = ActivityStartParams(SelectorActivity::class.java)
            @JvmField
            val SERVER_MODIFICATION = ActivityStartParams(ServerModificationActivity::class.java)
            val LANGUAGE = ActivityStartParams(LanguageActivity::class.java)
            val QUAMERA_CLUB = ActivityStartParams(QuameraClubWaitlistActivity::class.java)
            val QUAMERA_CLUB_DASHBOARD = ActivityStartParams(QuameraClubDashboardActivity::class.java)
            val SHARE_REFERRAL = ActivityStartParams(ShareReferralActivity::class.java)
            val SHARE_BUSINESS = ActivityStartParams(ShareBusinessActivity::class.java)
            val SHARE_IMAGE = ActivityStartParams(ShareImageActivity::class.java)
            val INSPIRATION_COMMENTS = ActivityStartParams(InspirationCommentsActivity::class.java)
            val INCENTIVIZE_FIRST_CB_SHEET = ActivityStartParams(IncentivizeFirstCBSheetActivity::class.java)
            val REFERRAL = ActivityStartParams(ReferralActivity::class.java)
            val FAMILY_AND_FRIENDS = ActivityStartParams(FamilyAndFriendsActivity::class.java)
            val FAMILY_AND_FRIENDS_MEMBER =
                ActivityStartParams(FamilyAndFriendsMemberActivity::class.java)
            val FAMILY_AND_FRIENDS_MEMBER_EDIT =
                ActivityStartParams(FamilyAndFriendsMemberEditActivity::class.java)
            val FAMILY_AND_FRIENDS_MEMBER_BOOKINGS =
                ActivityStartParams(FamilyAndFriendsMemberBookingsActivity::class.java)
            val FAMILY_AND_FRIENDS_FIRST_MEMBER =
                ActivityStartParams(FamilyAndFriendsFirstMemberActivity::class.java)
            val FAMILY_AND_FRIENDS_INVITATION_POP_UP =
                ActivityStartParams(FamilyAndFriendsInvitationPopUpActivity::class.java)
            // A second argument of true marks the screen to be launched with an
            // ActivityOptionsCompat.makeSceneTransitionAnimation bundle. It also lets
            // finishAfterTransition play the reverse animation when that screen closes.
            val FAMILY_AND_FRIENDS_TIME_SLOTS_INTRO =
                ActivityStartParams(FamilyAndFriendsTimeSlotsIntroDialogActivity::class.java, true)
            @JvmField
            val PAYMENTS_ATTENTION_GETTER =
                ActivityStartParams(PaymentsAttentionGetterActivity::class.java)
            @JvmField
            val CONNECTION_LOG = ActivityStartParams(ConnectionLogActivity::class.java)
            @JvmField
            val CONNECTION_LOGS = ActivityStartParams(ConnectionLogsActivity::class.java)
            @JvmField
            val FAMILY_AND_FRIENDS_WHAT_IS_NEW_POP_UP =
                ActivityStartParams(FamilyAndFriendsWhatIsNewPopUpActivity::class.java)
            val PHONE_PREFIX = ActivityStartParams(PhonePrefixActivity::class.java)
            val STAFFER_AND_CUSTOMER = ActivityStartParams(StafferAndCustomerActivity::class.java)
            val STAFFER_AND_CUSTOMER_SELECT =
                ActivityStartParams(StafferAndCustomerSelectActivity::class.java)
            @JvmField
            val AVATAR_EDIT_DIALOG =
                ActivityStartParams(AvatarEditDialogActivity::class.java, true)
            @JvmField
            val SERVICE_DETAILS = ActivityStartParams(ServiceDetailsActivity::class.java)
            val TIP_SELECTION = ActivityStartParams(TipSelectionActivity::class.java)
            val TIP_AFTER_BOOKING = ActivityStartParams(TipAfterBookingActivity::class.java)
            @JvmField
            val ADDONS_DIALOG = ActivityStartParams(AddOnsDialogActivity::class.java, true)
            val PHOTO = ActivityStartParams(PhotoActivity::class.java)
            @JvmField
            val THREE_D_S_PAYMENT = ActivityStartParams(ThreeDSActivity::class.java)
            val FAMILY_AND_FRIENDS_MEMBER_REINVITE =
                ActivityStartParams(FamilyAndFriendsMemberReinviteActivity::class.java)
            @JvmField
            val SELECT_COUNTRY = ActivityStartParams(SelectCountryActivity::class.java)
            val POLICIES_AND_SAFETY = ActivityStartParams(PoliciesAndSafetyActivity::class.java)
            @JvmField
            val ACCOUNT_AND_SETTINGS = ActivityStartParams(AccountAndSettingsActivity::class.java)
            val APPOINTMENT_DISCOUNT_DETAILS =
                ActivityStartParams(AppointmentDiscountDetailsActivity::class.java)
            @JvmField
            val AGREEMENTS_TYPE_CHOOSE =
                ActivityStartParams(AgreementsTypeChooseActivity::class.java)
            @JvmField
            val COUNTRY_NOT_AVAILABLE =
                ActivityStartParams(CountryNotAvailableActivity::class.java)
            val LOYALTY_CARDS = ActivityStartParams(LoyaltyCardsActivity::class.java)
            val LOYALTY_CARD_DETAILS = ActivityStartParams(LoyaltyCardDetailsActivity::class.java)
            // OLD_BOOKING_SUMMARY_AND_PAYMENT and BOOKING_SUMMARY_AND_PAYMENT launch two different
            // activity classes and each gets its own request code. A result handler that checks
            // only one of the codes will not react to results coming back from the other screen.
            @JvmField
            val OLD_BOOKING_SUMMARY_AND_PAYMENT =
                ActivityStartParams(OldBookingSummaryAndTransactionActivity::class.java)
            val BOOKING_SUMMARY_AND_PAYMENT =
                ActivityStartParams(BookingSummaryAndTransactionActivity::class.java)
            @JvmField
            val QUAMERA_PAY =
                ActivityStartParams(QuameraPayActivity::class.java)
            @JvmField
            val PAY_BY_APP_OLD =
                ActivityStartParams(PayByAppOldActivity::class.java)
            @JvmField
            val TRANSACTION_NAVIGATOR =
                ActivityStartParams(TransactionNavigatorActivity::class.java)
            @JvmField
            val RECEIPT = ActivityStartParams(ReceiptActivity::class.java)
            val SELECT_PAYMENT_METHOD =
                ActivityStartParams(SelectPaymentMethodActivity::class.java, true)
            val GIFT_CARD_DETAILS = ActivityStartParams(GiftCardDetailsActivity::class.java)
            val GIFT_CARD_PURCHASE =
                ActivityStartParams(GiftCardPurchaseActivity::class.java, true)
            val GIFT_CARD_PURCHASE_STATUS =
                ActivityStartParams(GiftCardPurchaseStatusActivity::class.java, true)
            val QUAMERA_GIFT_CARD_PURCHASE_STATUS =
                ActivityStartParams(QuameraGiftCardsPurchaseStatusActivity::class.java, true)
            val GIFT_CARD_ORDER =
                ActivityStartParams(GiftCardOrderStatusActivity::class.java, true)
            val GIFT_CARDS_WALLET = ActivityStartParams(GiftCardsWalletActivity::class.java)
            val GIFT_CARD_WALLET_CARD_DETAILS =
                ActivityStartParams(GiftCardsWalletDetailsActivity::class.java, true)
            val QUAMERA_GIFT_CARD_DETAILS =
                ActivityStartParams(QuameraGiftCardDetailsActivity::class.java, true)
            val QUAMERA_GIFT_CARDS_SUMMARY =
                ActivityStartParams(QuameraGiftCardsSummaryActivity::class.java)
            val QUAMERA_GIFT_CARDS_BUY =
                ActivityStartParams(QuameraGiftCardsBuyActivity::class.java)
            // QUAMERA_GIFT_CARDS_MARKETING points to QuameraGiftCardsMarketingActivityOld, and
            // QUAMERA_GIFT_CARDS_MARKETING_NEW points to QuameraGiftCardsMarketingActivity. The
            // launched class is read only from the params, so the constant chosen when building
            // the entry decides which screen opens.
            val QUAMERA_GIFT_CARDS_MARKETING =
                ActivityStartParams(QuameraGiftCardsMarketingActivityOld::class.java)
            val QUAMERA_GIFT_CARDS_MARKETING_NEW =
                ActivityStartParams(QuameraGiftCardsMarketingActivity::class.java)
            val QUAMERA_GIFT_CARDS_CODE =
                ActivityStartParams(QuameraGiftCardsCodeActivity::class.java, true)
            val QUAMERA_GIFT_CARDS_PROMO_DIALOG =
                ActivityStartParams(QuameraGiftCardsPromoDialogActivity::class.java, true)
            val QUAMERA_GIFT_CARDS_VISA_PROMO_DIALOG =
                ActivityStartParams(QuameraGiftCardsVisaPromoDialogActivity::class.java, true)
            @JvmField
            val OLD_BOOKING_CONFIRM =
                ActivityStartParams(OldBookingConfirmActivity::class.java)
            @JvmField
            val APPOINTMENT_DETAILS =
                ActivityStartParams(AppointmentDetailsActivity::class.java)
            @JvmField
            val MEET_ME_AGAIN_DIALOG =
                ActivityStartParams(MeetMeAgainDialogActivity::class.java, true)
            @JvmField
            val DEBUG_FEATURE_FLAGS = ActivityStartParams(DebugFeatureFlagsActivity::class.java)
            @JvmField
            val DEBUG_ANALYTICS_EVENT =
                ActivityStartParams(DebugAnalyticsEventsActivity::class.java)
            @JvmField
            val DEBUG_EXPERIMENTS = ActivityStartParams(DebugExperimentsActivity::class.java)
            @JvmField
            val EXPLORE_FILTERS_DIALOG =
                ActivityStartParams(ExploreFiltersDialogActivity::class.java, true)
            @JvmField
            val EXPLORE_SORT_BY_DIALOG =
                ActivityStartParams(ExploreSortByDialogActivity::class.java, true)
            @JvmField
            val TRANSACTION_PAYMENT_STATUS =
                ActivityStartParams(TransactionPaymentStatusActivity::class.java, true)
            val QUAMERA_PAY_STATUS =
                ActivityStartParams(QuameraPayStatusActivity::class.java, true)
            @JvmField
            val TRANSACTION_PAYMENT = ActivityStartParams(TransactionPaymentActivity::class.java)
            val QUAMERA_PAY_KLARNA_INFO_DIALOG =
                ActivityStartParams(QuameraPayKlarnaInfoDialogActivity::class.java, true)
            val NEW_CUSTOMER_INVITE_FLOW =
                ActivityStartParams(NewCustomerInviteFlowDialogActivity::class.java, true)
            val QUAMERA_PAY_ATTENTION_GETTER_FROM_BADGE =
                ActivityStartParams(QuameraPayAttentionGetterFromBadgeActivity::class.java, true)
            val QUAMERA_PAY_SELECT_PAYMENT_METHOD =
                ActivityStartParams(QuameraPaySelectPaymentMethodActivity::class.java)
            @JvmField
            val BOOKING_UNAVAILABLE = ActivityStartParams(BookingUnavailableActivity::class.java)
            @JvmField
            val BOOKING_NAVIGATOR = ActivityStartParams(BookingNavigatorActivity::class.java)
            @JvmField
            val BUSINESS_DETAILS = ActivityStartParams(BusinessDetailsActivity::class.java)
            val B_LISTING_CLAIM = ActivityStartParams(BListingClaimActivity::class.java)
            val B_LISTING_CLAIM_CONFIRM =
                ActivityStartParams(BListingClaimConfirmActivity::class.java, true)
            @JvmField
            val SERVICE_QUESTIONS = ActivityStartParams(ServiceQuestionsActivity::class.java)
            @JvmField
            val EXPLORE_WHERE_SHEET = ActivityStartParams(ExploreWhereActivity::class.java, true)
            val CARD_DETAILS = ActivityStartParams(CardDetailsActivity::class.java, true)
            val PAYMENTS = ActivityStartParams(PaymentsActivity::class.java)
            @JvmField
            val EXPLORE_WHEN_SHEET = ActivityStartParams(ExploreWhenActivity::class.java, true)
            // EMAIL_LOGIN_WELCOME and PHONE_LOGIN_WELCOME exist both here and in
            // FragmentStartParams. The params type the entry carries decides the route in start():
            // a separate activity from here, or a fragment inside MainActivity from there.
            @JvmField
            val EMAIL_LOGIN_WELCOME = ActivityStartParams(EmailLoginWelcomeActivity::class.java)
            @JvmField
            val REGISTRATION = ActivityStartParams(RegistrationActivity::class.java)
            @JvmField
            val LOGIN = ActivityStartParams(LoginActivity::class.java)
            val PHONE_LOGIN_WELCOME = ActivityStartParams(PhoneLoginWelcomeActivity::class.java)
            @JvmField
            val SERVICE_DETAILS_NEW = ActivityStartParams(ServiceDetailsNewActivity::class.java)
            val REVIEW = ActivityStartParams(ReviewActivity::class.java)
            @JvmField
            val EXPLORE_MAP = ActivityStartParams(ExploreMapActivity::class.java)
            val BUSINESS_MAP = ActivityStartParams(BusinessMapActivity::class.java)
            val AGREEMENTS = ActivityStartParams(AgreementsActivity::class.java)
            val MARKETING_AGREEMENTS =
                ActivityStartParams(MarketingAgreementsActivity::class.java)
            val ACCOUNT_DELETION = ActivityStartParams(AccountDeletionActivity::class.java)
            val ACCOUNT_DELETION_PROGRESS =
                ActivityStartParams(AccountDeletionProgressActivity::class.java, true)
            val ACTIVE_ACCOUNT_DELETION =
                ActivityStartParams(ActiveAccountDeletionActivity::class.java, true)
            // Like the other deletion screens except ACCOUNT_DELETION, this one is flagged for a
            // scene transition, so callers may pass shared views to start() for it.
            val ACCOUNT_DELETION_POLL = ActivityStartParams(AccountDeletionPollActivity::class.java, true)
            @JvmField
            val CHANGE_PHONE_NUMBER = ActivityStartParams(ChangePhoneNumberActivity::class.java)
            val NO_SHOW_CONFIRMATION =
                ActivityStartParams(NoShowConfirmationActivity::class.java, true)
            @JvmField
            val APPOINTMENT_CANCEL_CONFIRMATION =
                ActivityStartParams(AppointmentCancelConfirmationActivity::class.java, true)
            @JvmField
            val EMAIL_CODE_VERIFICATION =
                ActivityStartParams(EmailCodeVerificationActivity::class.java)
            val SMS_CODE_VERIFICATION =
                ActivityStartParams(SmsCodeVerificationActivity::class.java)
            val REPORT_CONTENT = ActivityStartParams(ReportContentActivity::class.java)
            val REPORT_CONTENT_REASONS =
                ActivityStartParams(ReportContentReasonsActivity::class.java, true)
            val ACCOUNT_COMPLETION = ActivityStartParams(AccountCompletionActivity::class.java)
            val EXPLORE_SEARCH_HUB = ActivityStartParams(ExploreSearchHubActivity::class.java)
            val EXPLORE_WHAT_SHEET =
                ActivityStartParams(ExploreWhatActivity::class.java, true)
            val MARKETING_SHEET =
                ActivityStartParams(MarketingSheetActivity::class.java, true)
            @JvmField
            val CANCELLATION_WARNING =
                ActivityStartParams(AppointmentCancellationWarningActivity::class.java, true)
            @JvmField
            val NEW_CUSTOMER_FLOW_DIALOG =
                ActivityStartParams(NewCustomerFlowDialogActivity::class.java, true)
            @JvmField
            val CHANGE_EMAIL = ActivityStartParams(ChangeEmailActivity::class.java)
            val INPUT_SHEET =
                ActivityStartParams(InputSheetActivity::class.java, true)
            val REVIEW_ENCOURAGEMENT =
                ActivityStartParams(ReviewEncouragementActivity::class.java, true)
            val WELCOME_ONBOARDING = ActivityStartParams(WelcomeOnboardingActivity::class.java)
            val LOCATION_ONBOARDING =
                ActivityStartParams(LocationOnboardingActivity::class.java)
            val NOTIFICATIONS_ONBOARDING =
                ActivityStartParams(NotificationsOnboardingActivity::class.java)
            val GENDER_ONBOARDING = ActivityStartParams(GenderOnboardingActivity::class.java)
            @JvmField
            val FAVOURITE_CATEGORIES =
                ActivityStartParams(FavouriteCategoriesActivity::class.java)
            @JvmField
            val SELECTED_FOR_YOU = ActivityStartParams(SelectedForYouActivity::class.java)
            val MAINTENANCE_MODE =
                ActivityStartParams(MaintenanceModeActivity::class.java)
            val BUSINESS_PHOTOS =
                ActivityStartParams(BusinessPhotosActivity::class.java)
            val BUSINESS_PHOTOS_SWIPE =
                ActivityStartParams(BusinessPhotosSwipeActivity::class.java)
            val GENERAL_SETTINGS =
                ActivityStartParams(GeneralSettingsActivity::class.java)
            val REVIEWS_SORTING =
                ActivityStartParams(ReviewsSortingDialogActivity::class.java, true)
            val REVIEWS_FILTERS_DIALOG =
                ActivityStartParams(ReviewsFiltersDialogActivity::class.java, true)
            val REVIEW_CONFIRM =
                ActivityStartParams(ReviewConfirmActivity::class.java, true)
            val ADDRESS_HINTS =
                ActivityStartParams(AddressHintsActivity::class.java)
            @JvmField
            val REFERRAL_REWARD_STATUS_DIALOG =
                ActivityStartParams(ReferralRewardStatusDialogActivity::class.java, true)
            val CUSTOM_FORM_POP_UP_DIALOG =
                ActivityStartParams(CustomFormPopUpDialogActivity::class.java, true)
            val CUSTOM_FORMS =
                ActivityStartParams(CustomFormsActivity::class.java)
            val CUSTOM_FORM_SIGN_STATUS =
                ActivityStartParams(CustomFormSignStatusActivity::class.java, true)
            val CUSTOM_FORM_SIGNED =
                ActivityStartParams(CustomFormSignedActivity::class.java)
            val CUSTOM_FORM_SIGN =
                ActivityStartParams(CustomFormSignActivity::class.java)
            val CUSTOM_FORM_SIGNING =
                ActivityStartParams(CustomFormSigningActivity::class.java)
            val CATEGORY_GALLERIES_MODAL =
                ActivityStartParams(CategoryGalleriesModalActivity::class.java, true)
            val GO_TO_PRODUCTION_DIALOG =
                ActivityStartParams(GoToProductionDialogActivity::class.java, true)
            @JvmField
            val NEW_CREDIT_CARD = ActivityStartParams(NewCreditCardActivity::class.java, true)
            val BLOG_LINKS = ActivityStartParams(BlogLinksActivity::class.java)
            val EXPLORE_CATEGORIES = ActivityStartParams(ExploreCategoriesActivity::class.java)
            val STRIPE_ADD_CARD = ActivityStartParams(StripeAddCardActivity::class.java, true)
            val ADD_CARD = ActivityStartParams(AddCardActivity::class.java, true)
            @JvmField
            val NEW_PAYMENT_METHOD_CONFIRM = ActivityStartParams(NewPaymentMethodConfirmActivity::class.java, true)
        }
    }

    /**
     * Opens MainActivity with a shared entry object, always clearing history like
     * NavigationUtilsOld.Main; MainActivity hands the object on to the shared Navigation.
     */
    object Main {
        /**
         * Unlike start(), this does not switch to the UI thread or check isDestroyed; it runs on
         * whatever thread calls it. It takes the shared EntryDataObject and is not one of the
         * routes that start() uses.
         */
        fun startActivityWithEntryDataObject(context: Activity, entryDataObject: EntryDataObject) {
            val intent = Intent(context, MainActivity::class.java)
            // FLAG_ACTIVITY_REORDER_TO_FRONT asks Android to bring an existing MainActivity in the
            // task to the front instead of stacking a new one, unless another flag set on the
            // intent overrides it.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.clearHistory()
            // The extra key and the request code both come from NavigationUtilsOld.Main. A
            // receiver that checks only the key and the code cannot tell a launch from here apart
            // from a launch made by that helper.
            intent.putExtra(NavigationUtilsOld.Main.DATA_ENTRY_DATA_OBJECT, entryDataObject)
            // Because startActivityForResult is called on the given Activity, any result from
            // MainActivity is delivered to that activity with NavigationUtilsOld.Main.REQUEST as
            // the request code.
            context.startActivityForResult(intent, NavigationUtilsOld.Main.REQUEST)
        }
    }

    /**
     * Describes a tab-hosted destination: the fragment class to instantiate and the TabBarView tab
     * that MainActivity should show it under. Unlike ActivityStartParams it has no request code,
     * and nothing in this object reads one from it.
     */
    class FragmentStartParams(
        val fragmentClassName: Class<out BaseViewModelFragment<*>>,
        val tab: TabBarView.Tab,
    ) : ViewModelContainerStartParams {

        companion object {
            val APPOINTMENTS = FragmentStartParams(AppointmentsFragment::class.java, TabBarView.Tab.APPOINTMENTS)
            @JvmField
            val MY_QUAMERA = FragmentStartParams(MyQuameraFragment::class.java, TabBarView.Tab.MY_QUAMERA)
            /**
             * Several destinations share a tab. USER_PROFILE, EMAIL_LOGIN_WELCOME and
             * PHONE_LOGIN_WELCOME all select Tab.PROFILE, so moveToFragment receives the same tab
             * with different fragment classes.
             */
            @JvmField
            val USER_PROFILE = FragmentStartParams(UserProfileFragment::class.java, TabBarView.Tab.PROFILE)
            val EMAIL_LOGIN_WELCOME =
                FragmentStartParams(EmailLoginWelcomeFragment::class.java, TabBarView.Tab.PROFILE)
            val PHONE_LOGIN_WELCOME =
                FragmentStartParams(PhoneLoginWelcomeFragment::class.java, TabBarView.Tab.PROFILE)
            val EXPLORE = FragmentStartParams(ExploreFragment::class.java, TabBarView.Tab.EXPLORE)
            val FAVORITES = FragmentStartParams(FavoritesFragment::class.java, TabBarView.Tab.FAVORITES)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun start(currentActivity: Activity, entryDataObject: CommonEntryDataObject, sharedViews: List<View>? = null) {
        // runOnUiThread runs the block immediately when called on the main thread and otherwise
        // posts it. start() can therefore be called from any thread, but off the main thread it
        // returns before any navigation has happened.
        currentActivity.runOnUiThread {
            // The check sits inside the block because a posted block can run after the activity is
            // destroyed. In that case the request is dropped silently, with no fallback and no
            // error.
            if (!currentActivity.isDestroyed) {
                // BaseEntryDataObject entries carry their own start params and are resolved here.
                // Any other CommonEntryDataObject falls through to the lookups in the shared and
                // common navigation maps below.
                if (entryDataObject is BaseEntryDataObject) {
                    // Example: take an entry whose params are FragmentStartParams.EXPLORE. If the
                    // current activity is MainActivity, it becomes a new ExploreFragment whose
                    // arguments hold the entry, shown under Tab.EXPLORE. From any other activity,
                    // the same entry launches MainActivity carrying the entry.
                    if (entryDataObject.startParams is FragmentStartParams) {
                        if (currentActivity is MainActivity) {
                            val fragment = getFragmentFromEntryDataObject(entryDataObject)
                            // MainActivity receives both the ready fragment and the tab to select.
                            // The tab comes from the params object, not from the fragment class,
                            // so one fragment class could be shown under different tabs.
                            currentActivity.moveToFragment(
                                fragment,
                                (entryDataObject.startParams as FragmentStartParams).tab
                            )
                        } else {
                            // The BaseEntryDataObject goes through NavigationUtilsOld.Main. The
                            // Main object above takes a shared EntryDataObject and is not called
                            // anywhere in start().
                            NavigationUtilsOld.Main.startActivityWithEntryDataObject(currentActivity, entryDataObject)
                        }
                    } else {
                        // Every startParams that is not FragmentStartParams ends up here.
                        // startActivity accepts only ActivityStartParams, so an entry whose params
                        // are some other ViewModelContainerStartParams type fails the cast on the
                        // UI thread.
                        startActivity(currentActivity, entryDataObject, sharedViews)
                    }
                } else if (SharedNavigation.getNavigationData(entryDataObject) != null) {
                    // Entries mapped only in the app's shared map (ActivitiesNavigationMapLoader).
                    SharedNavigation.start(currentActivity, entryDataObject)
                } else {
                    // Entries that are neither BaseEntryDataObject nor known to the shared
                    // navigation map are handed to the common Navigation together with the current
                    // activity.
                    Navigation.start(currentActivity, entryDataObject)
                }
            }
        }
    }

    /**
     * Closes the activity and hands the exit object back under the key "exit_data_object". The
     * reader of the result must use the same key.
     */
    @JvmStatic
    fun finishWithResult(activity: Activity, exitDataObject: CommonExitDataObject) {
        activity.runOnUiThread {
            // The keyboard is hidden first, while this activity is still showing and before the
            // result is set and the finish begins.
            ViewUtils.hideSoftKeyboard(activity)
            // Example: a BaseExitDataObject with resultCode RESULT_OK (-1) is delivered as -1. Any
            // other CommonExitDataObject has no resultCode, so it is delivered as RESULT_CANCELED
            // (0), but its extra is still attached to the result intent.
            val resultCode = (exitDataObject as? BaseExitDataObject)?.resultCode ?: Activity.RESULT_CANCELED
            // A new empty Intent carries the result, so the caller's original entry extras are not
            // echoed back; only the exit object is included.
            val resultIntent = Intent()
            resultIntent.putExtra(
                "exit_data_object",
                exitDataObject
            )
            // setResult is called before the finish so the code and intent are in place when the
            // activity closes and the caller receives them.
            activity.setResult(resultCode, resultIntent)
            // finishAfterTransition plays the reverse of a scene transition if the activity was
            // opened with one, as the flagged ActivityStartParams screens are, and otherwise
            // finishes normally.
            activity.finishAfterTransition()
        }
    }

    /**
     * The cast requires startParams to be FragmentStartParams, and start() calls this only in that
     * case. Exceptions from creating the fragment by reflection are not caught here and propagate
     * to the caller, which inside start() means onto the UI thread.
     */
    @JvmStatic
    fun getFragmentFromEntryDataObject(entryDataObject: BaseEntryDataObject): Fragment {
        val fragmentClassName = (entryDataObject.startParams as FragmentStartParams).fragmentClassName
        // Class.newInstance calls the no-argument constructor, so every fragment class named in
        // FragmentStartParams needs an accessible one. Data goes in through arguments, not
        // constructor parameters, so it is kept when Android recreates the fragment.
        val fragment = fragmentClassName.newInstance()
        val args = Bundle()
        // putSerializable only compiles because BaseEntryDataObject is Serializable. Everything
        // the entry holds must also be serializable for the bundle to be saved when the fragment's
        // state is stored.
        args.putSerializable("entry_data_object", entryDataObject)
        fragment.arguments = args
        return fragment
    }

    /**
     * Precondition: entryDataObject.startParams is ActivityStartParams. The cast and the intent
     * are both done before the try block, so an exception from either is not handled by the
     * fallback below.
     */
    private fun startActivity(
        currentActivity: Activity,
        entryDataObject: BaseEntryDataObject,
        sharedViews: List<View>? = null,
    ) {
        val startParams = entryDataObject.startParams as ActivityStartParams
        val intent = getActivityIntent(currentActivity, entryDataObject)

        try {
            // Example: ADDONS_DIALOG has the flag set to true, so two shared views with transition
            // names "a" and "b" become Pair(viewA, "a") and Pair(viewB, "b") in the options
            // bundle. With sharedViews null the pair list is empty, and an options bundle is still
            // built, just without shared elements.
            if (startParams.isTransitionApiAnimationActivity) {
                // filterNotNull covers Java callers, whose List<View> may contain nulls even
                // though the Kotlin type does not allow them.
                val sharedViewsPair =
                    sharedViews?.filterNotNull()?.map { view ->
                        Pair(view, view.transitionName)
                    }.orEmpty()
                // The params' request code is the code the calling activity sees with the result
                // once the destination calls finishWithResult.
                currentActivity.startActivityForResult(
                    intent,
                    startParams.requestCode,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        currentActivity,
                        *sharedViewsPair.toTypedArray()
                    )
                        .toBundle()
                )
            } else {
                currentActivity.startActivityForResult(intent, startParams.requestCode)
            }
        } catch (e: Exception) {
            // Any exception thrown in the try block leads to a plain start of the same intent with
            // the same request code, with no options bundle. The exception is only printed, not
            // rethrown, so the caller is never told that the fallback was used.
            currentActivity.startActivityForResult(intent, startParams.requestCode)
            e.printStackTrace()
        }
    }

    /**
     * Gets the target class from the entry's ActivityStartParams and forwards the entry's
     * extraIntentFlags, which may be null, to the general overload below.
     */
    private fun getActivityIntent(context: Context, entryDataObject: BaseEntryDataObject): Intent {
        val startParams = entryDataObject.startParams as ActivityStartParams
        val activityClassName = startParams.activityClassName

        // Passing extraIntentFlags through lets a single entry add launch flags to its intent
        // without needing a separate params constant.
        return getActivityIntent(context, entryDataObject, activityClassName, entryDataObject.extraIntentFlags)
    }

    /**
     * Builds the intent for the given class and attaches the entry object under
     * "entry_data_object". The destination reads that key, and fragments use the same key in their
     * arguments.
     */
    private fun getActivityIntent(
        context: Context,
        entryDataObject: CommonEntryDataObject,
        activityClassName: Class<*>,
        extraIntentFlags: Int? = null,
    ): Intent {
        // This overload takes any CommonEntryDataObject and any class and does not look at start
        // params. The entry is attached as an extra whatever destination class is given.
        val intent = Intent(context, activityClassName)
        intent.putExtra("entry_data_object", entryDataObject)

        // Extra flags of the intent if they should be applied
        extraIntentFlags?.let {
            // addFlags ORs the value into the intent's flags, and this method sets no other flags.
            // For example, extraIntentFlags = FLAG_ACTIVITY_CLEAR_TOP (0x04000000) leaves exactly
            // that flag set, while null leaves the intent with no flags added here.
            intent.addFlags(it)
        }
        return intent
    }
}
