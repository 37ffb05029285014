/*
 * Maps each navigation entry data type to the screen that should open for it. The class builds one
 * fixed table from an entry data class to a NavigationItem, which names an Activity class and, for
 * some entries, sets requiresResult = true. It hands that table to the NavigationMapLoader base
 * through load(). Keys are Class objects, so every concrete entry type a caller may pass needs its
 * own row. For example, AppointmentDetailsViewModel.EntryDataObject has three subtypes: Default,
 * FromDeeplink and WithSecret. All three are listed separately and all open
 * AppointmentDetailsActivity. The constructor takes no arguments, so the injector can create the
 * class without any other bindings.
 */
package net.quamera.customer.shared.navigation

import javax.inject.Inject

import net.quamera.customer.NoConnectionActivity
import net.quamera.customer.SplashActivity
import net.quamera.customer.activities.InputSheetActivity
import net.quamera.customer.activities.MaintenanceModeActivity
import net.quamera.customer.activities.MarketingSheetActivity
import net.quamera.customer.activities.SelectorActivity
import net.quamera.customer.activities.WebViewActivity
import net.quamera.customer.activities.accountdeletion.AccountDeletionPollActivity
import net.quamera.customer.activities.appointment.AppointmentCancelConfirmationActivity
import net.quamera.customer.activities.appointment.AppointmentCancellationWarningActivity
import net.quamera.customer.activities.appointment.AppointmentDetailsActivity
import net.quamera.customer.activities.appointment.AppointmentDiscountDetailsActivity
import net.quamera.customer.activities.appointment.NoShowConfirmationActivity
import net.quamera.customer.activities.blisting.BListingClaimActivity
import net.quamera.customer.activities.blisting.BListingClaimConfirmActivity
import net.quamera.customer.activities.booking.BookingNavigatorActivity
import net.quamera.customer.activities.booking.BookingUnavailableActivity
import net.quamera.customer.activities.booking.OldBookingConfirmActivity
import net.quamera.customer.activities.booking.SelectServiceActivity
import net.quamera.customer.activities.booking.ServiceQuestionsActivity
import net.quamera.customer.activities.booking.StafferAndCustomerActivity
import net.quamera.customer.activities.booking.StafferAndCustomerSelectActivity
import net.quamera.customer.activities.booking.TimeSlotsActivity
import net.quamera.customer.activities.bookingpayment.OldBookingSummaryAndTransactionActivity
import net.quamera.customer.activities.booksyclub.QuameraClubDashboardActivity
import net.quamera.customer.activities.booksyclub.QuameraClubExplainerActivity
import net.quamera.customer.activities.booksyclub.QuameraClubInfoActivity
import net.quamera.customer.activities.booksyclub.QuameraClubRedemptionSheetActivity
import net.quamera.customer.activities.booksyclub.QuameraClubWaitlistActivity
import net.quamera.customer.activities.booksyclub.QuameraClubWelcomeActivity
import net.quamera.customer.activities.booksygiftcards.QuameraGiftCardDetailsActivity
import net.quamera.customer.activities.booksygiftcards.QuameraGiftCardsBuyActivity
import net.quamera.customer.activities.booksygiftcards.QuameraGiftCardsMarketingActivity
import net.quamera.customer.activities.booksygiftcards.QuameraGiftCardsPromoDialogActivity
import net.quamera.customer.activities.booksygiftcards.QuameraGiftCardsPurchaseStatusActivity
import net.quamera.customer.activities.booksygiftcards.QuameraGiftCardsSummaryActivity
import net.quamera.customer.activities.booksypay.QuameraPayActivity
import net.quamera.customer.activities.booksypay.QuameraPayAttentionGetterFromBadgeActivity
import net.quamera.customer.activities.booksypay.QuameraPaySelectPaymentMethodActivity
import net.quamera.customer.activities.booksypay.QuameraPayStatusActivity
import net.quamera.customer.activities.businessdetails.BusinessDetailsActivity
import net.quamera.customer.activities.businessdetails.BusinessMapActivity
import net.quamera.customer.activities.businessdetails.BusinessPhotosActivity
import net.quamera.customer.activities.businessdetails.PoliciesAndSafetyActivity
import net.quamera.customer.activities.businessdetails.PoliciesAndSafetyDialogActivity
import net.quamera.customer.activities.businessdetails.ServiceDetailsActivity
import net.quamera.customer.activities.businessdetails.ServicePhotosSwipeActivity
import net.quamera.customer.activities.businessdetails.inspirationphoto.InspirationPhotoAnalyzingActivity
import net.quamera.customer.activities.businessdetails.inspirationphoto.InspirationPhotoNoMatchActivity
import net.quamera.customer.activities.businessdetails.inspirationphoto.InspirationPhotoServiceMatchActivity
import net.quamera.customer.activities.businessdetails.inspirationphoto.InspirationPhotoUploadActivity
import net.quamera.customer.activities.cardmanagement.CardDetailsActivity
import net.quamera.customer.activities.cardmanagement.ChooseCardForUpcomingBookingsActivity
import net.quamera.customer.activities.cardmanagement.ConfirmPaymentMethodChangeActivity
import net.quamera.customer.activities.cardmanagement.PaymentsActivity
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
import net.quamera.customer.activities.debugpanel.DebugPanelActivity
import net.quamera.customer.activities.debugpanel.ServerModificationActivity
import net.quamera.customer.activities.dialogs.AddOnsDialogActivity
import net.quamera.customer.activities.dialogs.AmountDialogActivity
import net.quamera.customer.activities.dialogs.ConfirmDialogActivity
import net.quamera.customer.activities.dialogs.GoToProductionDialogActivity
import net.quamera.customer.activities.dialogs.HintDialogActivity
import net.quamera.customer.activities.dialogs.MarketingConsentDialogActivity
import net.quamera.customer.activities.dialogs.MeetMeAgainDialogActivity
import net.quamera.customer.activities.explore.ExploreFiltersDialogActivity
import net.quamera.customer.activities.explore.ExploreMapActivity
import net.quamera.customer.activities.explore.ExploreSortByDialogActivity
import net.quamera.customer.activities.familyandfriends.FamilyAndFriendsActivity
import net.quamera.customer.activities.familyandfriends.FamilyAndFriendsFirstMemberActivity
import net.quamera.customer.activities.familyandfriends.FamilyAndFriendsInvitationPopUpActivity
import net.quamera.customer.activities.familyandfriends.FamilyAndFriendsMemberActivity
import net.quamera.customer.activities.familyandfriends.FamilyAndFriendsMemberBookingsActivity
import net.quamera.customer.activities.familyandfriends.FamilyAndFriendsMemberEditActivity
import net.quamera.customer.activities.familyandfriends.FamilyAndFriendsMemberReinviteActivity
import net.quamera.customer.activities.familyandfriends.FamilyAndFriendsWhatIsNewPopUpActivity
import net.quamera.customer.activities.giftcards.GiftCardDetailsActivity
import net.quamera.customer.activities.giftcards.GiftCardOrderStatusActivity
import net.quamera.customer.activities.giftcards.GiftCardPurchaseActivity
import net.quamera.customer.activities.giftcards.GiftCardPurchaseStatusActivity
import net.quamera.customer.activities.giftcards.GiftCardsWalletActivity
import net.quamera.customer.activities.giftcards.GiftCardsWalletDetailsActivity
import net.quamera.customer.activities.images.ImageCropActivity
import net.quamera.customer.activities.login.CountryNotAvailableActivity
import net.quamera.customer.activities.loyaltycards.LoyaltyCardDetailsActivity
import net.quamera.customer.activities.loyaltycards.LoyaltyCardsActivity
import net.quamera.customer.activities.newcustomerflow.NewCustomerFlowDialogActivity
import net.quamera.customer.activities.onboarding.FavouriteCategoriesActivity
import net.quamera.customer.activities.onboarding.GenderOnboardingActivity
import net.quamera.customer.activities.onboarding.LocationOnboardingActivity
import net.quamera.customer.activities.onboarding.NotificationsOnboardingActivity
import net.quamera.customer.activities.onboarding.SelectedForYouActivity
import net.quamera.customer.activities.onboarding.WelcomeOnboardingActivity
import net.quamera.customer.activities.packages.PackageDetailsActivity
import net.quamera.customer.activities.payments.PayByAppOldActivity
import net.quamera.customer.activities.payments.PaymentsAttentionGetterActivity
import net.quamera.customer.activities.payments.ReceiptActivity
import net.quamera.customer.activities.payments.SelectPaymentMethodActivity
import net.quamera.customer.activities.payments.TipSelectionActivity
import net.quamera.customer.activities.payments.TransactionNavigatorActivity
import net.quamera.customer.activities.payments.TransactionPaymentStatusActivity
import net.quamera.customer.activities.photo.PhotoActivity
import net.quamera.customer.activities.photoviewer.PhotoViewerActivity
import net.quamera.customer.activities.poll.PollActivity
import net.quamera.customer.activities.referral.ReferralActivity
import net.quamera.customer.activities.referral.ReferralRewardStatusDialogActivity
import net.quamera.customer.activities.report.ReportContentActivity
import net.quamera.customer.activities.report.ReportContentReasonsActivity
import net.quamera.customer.activities.reviews.ReviewEncouragementActivity
import net.quamera.customer.activities.reviews.ReviewFormActivity
import net.quamera.customer.activities.settings.AccountAndSettingsActivity
import net.quamera.customer.activities.settings.AccountDeletionActivity
import net.quamera.customer.activities.settings.AccountDeletionProgressActivity
import net.quamera.customer.activities.settings.ActiveAccountDeletionActivity
import net.quamera.customer.activities.settings.AvatarEditDialogActivity
import net.quamera.customer.activities.settings.ChangeEmailActivity
import net.quamera.customer.activities.settings.GeneralSettingsActivity
import net.quamera.customer.activities.settings.LanguageActivity
import net.quamera.customer.activities.settings.PhonePrefixActivity
import net.quamera.customer.activities.settings.SelectCountryActivity
import net.quamera.customer.activities.settings.account.details.AccountDetailsActivity
import net.quamera.customer.activities.settings.address.AddressActivity
import net.quamera.customer.activities.settings.address.AddressHintsActivity
import net.quamera.customer.activities.settings.address.AddressInputHintsActivity
import net.quamera.customer.activities.settings.agreements.AgreementsTypeChooseActivity
import net.quamera.customer.activities.settings.agreements.MarketingAgreementsActivity
import net.quamera.customer.activities.stripe.ThreeDSActivity
import net.quamera.customer.activities.text.ShowTextActivity
import net.quamera.customer.basic.logic.navigation.InputSheetEntryDataObject
import net.quamera.customer.basic.logic.navigation.NoConnectionEntryDataObject
import net.quamera.customer.basic.logic.navigation.ShowTextEntryDataObject
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.basic.logic.navigation.consents.MarketingConsentDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.debug.DebugPanelEntryDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.amount.AmountDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.poll.PollEntryDataObject
import net.quamera.customer.basic.logic.navigation.services.ServiceDetailsEntryDataObject
import net.quamera.customer.features.photoviewer.api.navigation.PhotoViewerEntryDataObject
import net.quamera.customer.features.reviews.api.navigation.ReviewFormEntryDataObject
import net.quamera.customer.mvvm.MaintenanceModeViewModel
import net.quamera.customer.mvvm.MarketingSheetViewModel
import net.quamera.customer.mvvm.SelectorViewModel
import net.quamera.customer.mvvm.SplashViewModel
import net.quamera.customer.mvvm.accountdeletion.AccountDeletionPollViewModel
import net.quamera.customer.mvvm.addons.AddOnsDialogViewModel
import net.quamera.customer.mvvm.appointment.AppointmentCancelConfirmationViewModel
import net.quamera.customer.mvvm.appointment.AppointmentCancellationWarningViewModel
import net.quamera.customer.mvvm.appointment.AppointmentDetailsViewModel
import net.quamera.customer.mvvm.appointment.AppointmentDiscountDetailsViewModel
import net.quamera.customer.mvvm.appointment.NoShowConfirmationViewModel
import net.quamera.customer.mvvm.blisting.BListingClaimConfirmViewModel
import net.quamera.customer.mvvm.blisting.BListingClaimViewModel
import net.quamera.customer.mvvm.booking.BookingNavigatorViewModel
import net.quamera.customer.mvvm.booking.BookingUnavailableViewModel
import net.quamera.customer.mvvm.booking.OldBookingConfirmViewModel
import net.quamera.customer.mvvm.booking.ServiceQuestionsViewModel
import net.quamera.customer.mvvm.booking.StafferAndCustomerSelectViewModel
import net.quamera.customer.mvvm.booking.StafferAndCustomerViewModel
import net.quamera.customer.mvvm.booking.TimeSlotsViewModel
import net.quamera.customer.mvvm.bookingpayment.OldBookingSummaryAndTransactionViewModel
import net.quamera.customer.mvvm.booksyclub.QuameraClubDashboardViewModel
import net.quamera.customer.mvvm.booksyclub.QuameraClubExplainerViewModel
import net.quamera.customer.mvvm.booksyclub.QuameraClubInfoViewModel
import net.quamera.customer.mvvm.booksyclub.QuameraClubRedemptionSheetViewModel
import net.quamera.customer.mvvm.booksyclub.QuameraClubWaitlistViewModel
import net.quamera.customer.mvvm.booksyclub.QuameraClubWelcomeViewModel
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardDetailsViewModel
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsBuyViewModel
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsMarketingViewModel
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsPromoDialogViewModel
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsPurchaseStatusViewModel
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsSummaryViewModel
import net.quamera.customer.mvvm.booksypay.QuameraPayAttentionGetterFromBadgeViewModel
import net.quamera.customer.mvvm.booksypay.QuameraPaySelectPaymentMethodViewModel
import net.quamera.customer.mvvm.bookingpayment.QuameraPayStatusViewModel
import net.quamera.customer.mvvm.booksypay.QuameraPayViewModel
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.mvvm.businessdetails.BusinessMapViewModel
import net.quamera.customer.mvvm.businessdetails.BusinessPhotosViewModel
import net.quamera.customer.mvvm.businessdetails.PoliciesAndSafetyDialogViewModel
import net.quamera.customer.mvvm.businessdetails.PoliciesAndSafetyViewModel
import net.quamera.customer.mvvm.businessdetails.inspirationphoto.InspirationPhotoAnalyzingViewModel
import net.quamera.customer.mvvm.businessdetails.inspirationphoto.InspirationPhotoNoMatchViewModel
import net.quamera.customer.mvvm.businessdetails.inspirationphoto.InspirationPhotoServiceMatchViewModel
import net.quamera.customer.mvvm.businessdetails.inspirationphoto.InspirationPhotoUploadViewModel
import net.quamera.customer.mvvm.cardmanagement.CardDetailsViewModel
import net.quamera.customer.mvvm.cardmanagement.ChooseCardForUpcomingBookingsViewModel
import net.quamera.customer.mvvm.cardmanagement.ConfirmPaymentMethodChangeViewModel
import net.quamera.customer.mvvm.cardmanagement.PaymentsViewModel
import net.quamera.customer.mvvm.customforms.CustomFormPopUpDialogViewModel
import net.quamera.customer.mvvm.customforms.CustomFormSignStatusViewModel
import net.quamera.customer.mvvm.customforms.CustomFormSignViewModel
import net.quamera.customer.mvvm.customforms.CustomFormSignedViewModel
import net.quamera.customer.mvvm.customforms.CustomFormSigningViewModel
import net.quamera.customer.mvvm.customforms.CustomFormsViewModel
import net.quamera.customer.mvvm.debugpanel.ConnectionLogViewModel
import net.quamera.customer.mvvm.debugpanel.ConnectionLogsViewModel
import net.quamera.customer.mvvm.debugpanel.DebugAnalyticsEventsViewModel
import net.quamera.customer.mvvm.debugpanel.DebugExperimentsViewModel
import net.quamera.customer.mvvm.debugpanel.DebugFeatureFlagsViewModel
import net.quamera.customer.mvvm.debugpanel.ServerModificationViewModel
import net.quamera.customer.mvvm.dialogs.GoToProductionDialogViewModel
import net.quamera.customer.mvvm.dialogs.HintDialogViewModel
import net.quamera.customer.mvvm.dialogs.MeetMeAgainDialogViewModel
import net.quamera.customer.mvvm.explore.ExploreFiltersDialogViewModel
import net.quamera.customer.mvvm.explore.ExploreMapViewModel
import net.quamera.customer.mvvm.explore.ExploreSortByDialogViewModel
import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsFirstMemberViewModel
import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsInvitationPopUpViewModel
import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsMemberBookingsViewModel
import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsMemberEditViewModel
import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsMemberReinviteViewModel
import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsMemberViewModel
import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsViewModel
import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsWhatIsNewPopUpViewModel
import net.quamera.customer.mvvm.giftcards.GiftCardDetailsViewModel
import net.quamera.customer.mvvm.giftcards.GiftCardOrderStatusViewModel
import net.quamera.customer.mvvm.giftcards.GiftCardPurchaseStatusViewModel
import net.quamera.customer.mvvm.giftcards.GiftCardPurchaseViewModel
import net.quamera.customer.mvvm.giftcards.GiftCardsWalletDetailsViewModel
import net.quamera.customer.mvvm.giftcards.GiftCardsWalletViewModel
import net.quamera.customer.mvvm.images.ImageCropViewModel
import net.quamera.customer.mvvm.login.CountryNotAvailableViewModel
import net.quamera.customer.mvvm.loyaltycards.LoyaltyCardDetailsViewModel
import net.quamera.customer.mvvm.loyaltycards.LoyaltyCardsViewModel
import net.quamera.customer.mvvm.newcustomerflow.NewCustomerFlowDialogViewModel
import net.quamera.customer.mvvm.onboarding.FavouriteCategoriesViewModel
import net.quamera.customer.mvvm.onboarding.GenderOnboardingViewModel
import net.quamera.customer.mvvm.onboarding.LocationOnboardingViewModel
import net.quamera.customer.mvvm.onboarding.NotificationsOnboardingViewModel
import net.quamera.customer.mvvm.onboarding.SelectedForYouViewModel
import net.quamera.customer.mvvm.onboarding.WelcomeOnboardingViewModel
import net.quamera.customer.mvvm.packages.PackageDetailsViewModel
import net.quamera.customer.mvvm.payments.PayByAppOldViewModel
import net.quamera.customer.mvvm.payments.PaymentsAttentionGetterViewModel
import net.quamera.customer.mvvm.payments.ReceiptViewModel
import net.quamera.customer.mvvm.payments.SelectPaymentMethodViewModel
import net.quamera.customer.mvvm.payments.TipSelectionViewModel
import net.quamera.customer.mvvm.payments.TransactionNavigatorViewModel
import net.quamera.customer.mvvm.payments.TransactionPaymentStatusViewModel
import net.quamera.customer.mvvm.photo.PhotoViewModel
import net.quamera.customer.mvvm.referral.ReferralRewardStatusDialogViewModel
import net.quamera.customer.mvvm.referral.ReferralViewModel
import net.quamera.customer.mvvm.report.ReportContentReasonsViewModel
import net.quamera.customer.mvvm.report.ReportContentViewModel
import net.quamera.customer.mvvm.reviews.ReviewEncouragementViewModel
import net.quamera.customer.mvvm.settings.AccountAndSettingsViewModel
import net.quamera.customer.mvvm.settings.AccountDeletionProgressViewModel
import net.quamera.customer.mvvm.settings.AccountDeletionViewModel
import net.quamera.customer.mvvm.settings.ActiveAccountDeletionViewModel
import net.quamera.customer.mvvm.settings.ChangeEmailViewModel
import net.quamera.customer.mvvm.settings.GeneralSettingsViewModel
import net.quamera.customer.mvvm.settings.LanguageViewModel
import net.quamera.customer.mvvm.settings.PhonePrefixViewModel
import net.quamera.customer.mvvm.settings.SelectCountryViewModel
import net.quamera.customer.mvvm.settings.account.details.AccountDetailsViewModel
import net.quamera.customer.mvvm.settings.address.AddressHintsViewModel
import net.quamera.customer.mvvm.settings.address.AddressInputHintsViewModel
import net.quamera.customer.mvvm.settings.address.AddressViewModel
import net.quamera.customer.mvvm.settings.agreements.AgreementsTypeChooseViewModel
import net.quamera.customer.mvvm.settings.agreements.MarketingAgreementsViewModel
import net.quamera.customer.mvvm.stripe.ThreeDSViewModel
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.navigation.Navigation.NavigationItem
import net.quamera.shared.navigation.Navigation.NavigationMapLoader

class ActivitiesNavigationMapLoader @Inject constructor() : NavigationMapLoader() {

    /**
     * Read-only table from entry data class to target screen, in insertion order, which Kotlin's
     * mapOf keeps. mapOf does not reject repeated keys: if the same class were listed twice, the
     * later pair would silently replace the earlier one. Keep each key unique. Different keys may
     * point at the same Activity. HintDialogEntryDataObject and
     * HintDialogViewModel.EntryDataObject both open HintDialogActivity, and the two
     * GiftCardPurchase subtypes share GiftCardPurchaseActivity. Keys come from view models, from
     * activities such as SelectServiceActivity and AvatarEditDialogActivity, and from standalone
     * types. Rows that omit requiresResult take whatever default NavigationItem declares.
     */
    private val entries: Map<Class<out EntryDataObject>, NavigationItem> = mapOf(
        AccountDeletionPollViewModel.EntryDataObject::class.java to NavigationItem(activityClass = AccountDeletionPollActivity::class.java, requiresResult = true),
        AddOnsDialogViewModel.EntryDataObject::class.java to NavigationItem(activityClass = AddOnsDialogActivity::class.java, requiresResult = true),
        AddressHintsViewModel.EntryDataObject::class.java to NavigationItem(activityClass = AddressHintsActivity::class.java),
        AddressInputHintsViewModel.EntryDataObject::class.java to NavigationItem(activityClass = AddressInputHintsActivity::class.java),
        AddressViewModel.EntryDataObject::class.java to NavigationItem(activityClass = AddressActivity::class.java),
        AgreementsTypeChooseViewModel.EntryDataObject::class.java to NavigationItem(activityClass = AgreementsTypeChooseActivity::class.java),
        MarketingAgreementsViewModel.EntryDataObject::class.java to NavigationItem(activityClass = MarketingAgreementsActivity::class.java),
        AppointmentCancelConfirmationViewModel.EntryDataObject::class.java to NavigationItem(activityClass = AppointmentCancelConfirmationActivity::class.java, requiresResult = true),
        AppointmentCancellationWarningViewModel.EntryDataObject::class.java to NavigationItem(activityClass = AppointmentCancellationWarningActivity::class.java, requiresResult = true),
        AppointmentDetailsViewModel.EntryDataObject.Default::class.java to NavigationItem(activityClass = AppointmentDetailsActivity::class.java),
        AppointmentDetailsViewModel.EntryDataObject.FromDeeplink::class.java to NavigationItem(activityClass = AppointmentDetailsActivity::class.java),
        AppointmentDetailsViewModel.EntryDataObject.WithSecret::class.java to NavigationItem(activityClass = AppointmentDetailsActivity::class.java),
        AppointmentDiscountDetailsViewModel.EntryDataObject::class.java to NavigationItem(activityClass = AppointmentDiscountDetailsActivity::class.java),
        NoShowConfirmationViewModel.EntryDataObject::class.java to NavigationItem(activityClass = NoShowConfirmationActivity::class.java, requiresResult = true),
        BListingClaimConfirmViewModel.EntryDataObject::class.java to NavigationItem(activityClass = BListingClaimConfirmActivity::class.java, requiresResult = true),
        BListingClaimViewModel.EntryDataObject::class.java to NavigationItem(activityClass = BListingClaimActivity::class.java),
        SelectServiceActivity.EntryDataObject::class.java to NavigationItem(activityClass = SelectServiceActivity::class.java),
        BookingNavigatorViewModel.EntryDataObject::class.java to NavigationItem(activityClass = BookingNavigatorActivity::class.java),
        BookingUnavailableViewModel.EntryDataObject::class.java to NavigationItem(activityClass = BookingUnavailableActivity::class.java),
        OldBookingConfirmViewModel.EntryDataObject::class.java to NavigationItem(activityClass = OldBookingConfirmActivity::class.java),
        ServiceQuestionsViewModel.EntryDataObject::class.java to NavigationItem(activityClass = ServiceQuestionsActivity::class.java),
        StafferAndCustomerSelectViewModel.EntryDataObject::class.java to NavigationItem(activityClass = StafferAndCustomerSelectActivity::class.java),
        StafferAndCustomerViewModel.EntryDataObject::class.java to NavigationItem(activityClass = StafferAndCustomerActivity::class.java),
        OldBookingSummaryAndTransactionViewModel.EntryDataObject::class.java to NavigationItem(activityClass = OldBookingSummaryAndTransactionActivity::class.java),
        QuameraClubDashboardViewModel.EntryDataObject::class.java to NavigationItem(activityClass = QuameraClubDashboardActivity::class.java),
        QuameraClubExplainerViewModel.EntryDataObject::class.java to NavigationItem(activityClass = QuameraClubExplainerActivity::class.java),
        QuameraClubInfoViewModel.EntryDataObject::class.java to NavigationItem(activityClass = QuameraClubInfoActivity::class.java),
        QuameraClubRedemptionSheetViewModel.EntryDataObject.Data.ReadyToUse::class.java to NavigationItem(activityClass = QuameraClubRedemptionSheetActivity::class.java, requiresResult = true),
        QuameraClubRedemptionSheetViewModel.EntryDataObject.Data.Redeem::class.java to NavigationItem(activityClass = QuameraClubRedemptionSheetActivity::class.java, requiresResult = true),
        QuameraClubRedemptionSheetViewModel.EntryDataObject.RedemptionNotAvailable::class.java to NavigationItem(activityClass = QuameraClubRedemptionSheetActivity::class.java, requiresResult = true),
        QuameraClubWaitlistViewModel.EntryDataObject::class.java to NavigationItem(activityClass = QuameraClubWaitlistActivity::class.java),
        QuameraClubWelcomeViewModel.EntryDataObject::class.java to NavigationItem(activityClass = QuameraClubWelcomeActivity::class.java),
        QuameraGiftCardDetailsViewModel.EntryDataObject::class.java to NavigationItem(activityClass = QuameraGiftCardDetailsActivity::class.java, requiresResult = true),
        QuameraGiftCardsBuyViewModel.EntryDataObject.Default::class.java to NavigationItem(activityClass = QuameraGiftCardsBuyActivity::class.java),
        QuameraGiftCardsBuyViewModel.EntryDataObject.DroppedCardPush::class.java to NavigationItem(activityClass = QuameraGiftCardsBuyActivity::class.java),
        QuameraGiftCardsMarketingViewModel.EntryDataObject::class.java to NavigationItem(activityClass = QuameraGiftCardsMarketingActivity::class.java),
        QuameraGiftCardsPromoDialogViewModel.EntryDataObject::class.java to NavigationItem(activityClass = QuameraGiftCardsPromoDialogActivity::class.java, requiresResult = true),
        QuameraGiftCardsPurchaseStatusViewModel.EntryDataObject::class.java to NavigationItem(activityClass = QuameraGiftCardsPurchaseStatusActivity::class.java, requiresResult = true),
        QuameraGiftCardsSummaryViewModel.EntryDataObject::class.java to NavigationItem(activityClass = QuameraGiftCardsSummaryActivity::class.java),
        QuameraPayAttentionGetterFromBadgeViewModel.EntryDataObject::class.java to NavigationItem(activityClass = QuameraPayAttentionGetterFromBadgeActivity::class.java, requiresResult = true),
        QuameraPaySelectPaymentMethodViewModel.EntryDataObject::class.java to NavigationItem(activityClass = QuameraPaySelectPaymentMethodActivity::class.java),
        QuameraPayStatusViewModel.EntryDataObject::class.java to NavigationItem(activityClass = QuameraPayStatusActivity::class.java, requiresResult = true),
        QuameraPayViewModel.EntryDataObject::class.java to NavigationItem(activityClass = QuameraPayActivity::class.java),
        ServicePhotosSwipeActivity.EntryDataObject::class.java to NavigationItem(activityClass = ServicePhotosSwipeActivity::class.java, requiresResult = true),
        BusinessMapViewModel.EntryDataObject::class.java to NavigationItem(activityClass = BusinessMapActivity::class.java),
        BusinessPhotosViewModel.EntryDataObject::class.java to NavigationItem(activityClass = BusinessPhotosActivity::class.java),
        CardDetailsViewModel.EntryDataObject::class.java to NavigationItem(activityClass = CardDetailsActivity::class.java, requiresResult = true),
        ChooseCardForUpcomingBookingsViewModel.EntryDataObject::class.java to NavigationItem(activityClass = ChooseCardForUpcomingBookingsActivity::class.java),
        ConfirmPaymentMethodChangeViewModel.EntryDataObject::class.java to NavigationItem(activityClass = ConfirmPaymentMethodChangeActivity::class.java, requiresResult = true),
        PaymentsViewModel.EntryDataObject::class.java to NavigationItem(activityClass = PaymentsActivity::class.java),
        CustomFormPopUpDialogViewModel.EntryDataObject::class.java to NavigationItem(activityClass = CustomFormPopUpDialogActivity::class.java, requiresResult = true),
        CustomFormSignStatusViewModel.EntryDataObject::class.java to NavigationItem(activityClass = CustomFormSignStatusActivity::class.java, requiresResult = true),
        CustomFormSignViewModel.EntryDataObject.FromDeeplink::class.java to NavigationItem(activityClass = CustomFormSignActivity::class.java),
        CustomFormSignViewModel.EntryDataObject.WithData::class.java to NavigationItem(activityClass = CustomFormSignActivity::class.java),
        CustomFormSignedViewModel.EntryDataObject::class.java to NavigationItem(activityClass = CustomFormSignedActivity::class.java),
        CustomFormSigningViewModel.EntryDataObject::class.java to NavigationItem(activityClass = CustomFormSigningActivity::class.java),
        CustomFormsViewModel.EntryDataObject::class.java to NavigationItem(activityClass = CustomFormsActivity::class.java),
        ConnectionLogViewModel.EntryDataObject::class.java to NavigationItem(activityClass = ConnectionLogActivity::class.java),
        ConnectionLogsViewModel.EntryDataObject::class.java to NavigationItem(activityClass = ConnectionLogsActivity::class.java),
        DebugAnalyticsEventsViewModel.EntryDataObject::class.java to NavigationItem(activityClass = DebugAnalyticsEventsActivity::class.java),
        DebugExperimentsViewModel.EntryDataObject::class.java to NavigationItem(activityClass = DebugExperimentsActivity::class.java),
        DebugFeatureFlagsViewModel.EntryDataObject::class.java to NavigationItem(activityClass = DebugFeatureFlagsActivity::class.java),
        ServerModificationViewModel.EntryDataObject::class.java to NavigationItem(activityClass = ServerModificationActivity::class.java),
        AccountDetailsViewModel.EntryDataObject::class.java to NavigationItem(activityClass = AccountDetailsActivity::class.java),
        GoToProductionDialogViewModel.EntryDataObject::class.java to NavigationItem(activityClass = GoToProductionDialogActivity::class.java, requiresResult = true),
        MeetMeAgainDialogViewModel.EntryDataObject::class.java to NavigationItem(activityClass = MeetMeAgainDialogActivity::class.java, requiresResult = true),
        ExploreFiltersDialogViewModel.EntryDataObject::class.java to NavigationItem(activityClass = ExploreFiltersDialogActivity::class.java, requiresResult = true),
        ExploreMapViewModel.EntryDataObject::class.java to NavigationItem(activityClass = ExploreMapActivity::class.java),
        ExploreSortByDialogViewModel.EntryDataObject::class.java to NavigationItem(activityClass = ExploreSortByDialogActivity::class.java, requiresResult = true),
        FamilyAndFriendsFirstMemberViewModel.EntryDataObject::class.java to NavigationItem(activityClass = FamilyAndFriendsFirstMemberActivity::class.java),
        FamilyAndFriendsInvitationPopUpViewModel.EntryDataObject::class.java to NavigationItem(activityClass = FamilyAndFriendsInvitationPopUpActivity::class.java),
        FamilyAndFriendsMemberBookingsViewModel.EntryDataObject::class.java to NavigationItem(activityClass = FamilyAndFriendsMemberBookingsActivity::class.java),
        FamilyAndFriendsMemberEditViewModel.EntryDataObject::class.java to NavigationItem(activityClass = FamilyAndFriendsMemberEditActivity::class.java),
        FamilyAndFriendsMemberReinviteViewModel.EntryDataObject::class.java to NavigationItem(activityClass = FamilyAndFriendsMemberReinviteActivity::class.java),
        FamilyAndFriendsMemberViewModel.EntryDataObject::class.java to NavigationItem(activityClass = FamilyAndFriendsMemberActivity::class.java),
        FamilyAndFriendsViewModel.EntryDataObject::class.java to NavigationItem(activityClass = FamilyAndFriendsActivity::class.java),
        FamilyAndFriendsWhatIsNewPopUpViewModel.EntryDataObject::class.java to NavigationItem(activityClass = FamilyAndFriendsWhatIsNewPopUpActivity::class.java),
        GiftCardDetailsViewModel.EntryDataObject::class.java to NavigationItem(activityClass = GiftCardDetailsActivity::class.java),
        GiftCardOrderStatusViewModel.EntryDataObject::class.java to NavigationItem(activityClass = GiftCardOrderStatusActivity::class.java, requiresResult = true),
        GiftCardPurchaseStatusViewModel.EntryDataObject::class.java to NavigationItem(activityClass = GiftCardPurchaseStatusActivity::class.java, requiresResult = true),
        GiftCardPurchaseViewModel.EntryDataObject.QuameraGiftCard::class.java to NavigationItem(activityClass = GiftCardPurchaseActivity::class.java, requiresResult = true),
        GiftCardPurchaseViewModel.EntryDataObject.ProviderGiftCard::class.java to NavigationItem(activityClass = GiftCardPurchaseActivity::class.java, requiresResult = true),
        GiftCardsWalletDetailsViewModel.EntryDataObject::class.java to NavigationItem(activityClass = GiftCardsWalletDetailsActivity::class.java, requiresResult = true),
        GiftCardsWalletViewModel.EntryDataObject::class.java to NavigationItem(activityClass = GiftCardsWalletActivity::class.java),
        ImageCropViewModel.EntryDataObject::class.java to NavigationItem(activityClass = ImageCropActivity::class.java),
        InspirationPhotoAnalyzingViewModel.EntryDataObject::class.java to NavigationItem(activityClass = InspirationPhotoAnalyzingActivity::class.java),
        InspirationPhotoNoMatchViewModel.EntryDataObject::class.java to NavigationItem(activityClass = InspirationPhotoNoMatchActivity::class.java),
        InspirationPhotoServiceMatchViewModel.EntryDataObject::class.java to NavigationItem(activityClass = InspirationPhotoServiceMatchActivity::class.java),
        InspirationPhotoUploadViewModel.EntryDataObject::class.java to NavigationItem(activityClass = InspirationPhotoUploadActivity::class.java),
        CountryNotAvailableViewModel.EntryDataObject::class.java to NavigationItem(activityClass = CountryNotAvailableActivity::class.java),
        LoyaltyCardDetailsViewModel.EntryDataObject::class.java to NavigationItem(activityClass = LoyaltyCardDetailsActivity::class.java),
        LoyaltyCardsViewModel.EntryDataObject::class.java to NavigationItem(activityClass = LoyaltyCardsActivity::class.java),
        MaintenanceModeViewModel.EntryDataObject::class.java to NavigationItem(activityClass = MaintenanceModeActivity::class.java),
        MarketingSheetViewModel.EntryDataObject::class.java to NavigationItem(activityClass = MarketingSheetActivity::class.java, requiresResult = true),
        SelectorViewModel.EntryDataObject::class.java to NavigationItem(activityClass = SelectorActivity::class.java),
        SplashViewModel.EntryDataObject::class.java to NavigationItem(activityClass = SplashActivity::class.java),
        NewCustomerFlowDialogViewModel.EntryDataObject::class.java to NavigationItem(activityClass = NewCustomerFlowDialogActivity::class.java, requiresResult = true),
        FavouriteCategoriesViewModel.EntryDataObject::class.java to NavigationItem(activityClass = FavouriteCategoriesActivity::class.java),
        GenderOnboardingViewModel.EntryDataObject::class.java to NavigationItem(activityClass = GenderOnboardingActivity::class.java),
        LocationOnboardingViewModel.EntryDataObject::class.java to NavigationItem(activityClass = LocationOnboardingActivity::class.java),
        NotificationsOnboardingViewModel.EntryDataObject::class.java to NavigationItem(activityClass = NotificationsOnboardingActivity::class.java),
        SelectedForYouViewModel.EntryDataObject::class.java to NavigationItem(activityClass = SelectedForYouActivity::class.java),
        WelcomeOnboardingViewModel.EntryDataObject::class.java to NavigationItem(activityClass = WelcomeOnboardingActivity::class.java),
        PayByAppOldViewModel.EntryDataObject::class.java to NavigationItem(activityClass = PayByAppOldActivity::class.java),
        PaymentsAttentionGetterViewModel.EntryDataObject::class.java to NavigationItem(activityClass = PaymentsAttentionGetterActivity::class.java),
        ReceiptViewModel.EntryDataObject.Basket::class.java to NavigationItem(activityClass = ReceiptActivity::class.java),
        ReceiptViewModel.EntryDataObject.Transaction::class.java to NavigationItem(activityClass = ReceiptActivity::class.java),
        SelectPaymentMethodViewModel.EntryDataObject::class.java to NavigationItem(activityClass = SelectPaymentMethodActivity::class.java, requiresResult = true),
        TipSelectionViewModel.EntryDataObject::class.java to NavigationItem(activityClass = TipSelectionActivity::class.java),
        TransactionNavigatorViewModel.EntryDataObject::class.java to NavigationItem(activityClass = TransactionNavigatorActivity::class.java),
        TransactionPaymentStatusViewModel.EntryDataObject::class.java to NavigationItem(activityClass = TransactionPaymentStatusActivity::class.java, requiresResult = true),
        PhotoViewModel.EntryDataObject::class.java to NavigationItem(activityClass = PhotoActivity::class.java),
        ReferralRewardStatusDialogViewModel.EntryDataObject::class.java to NavigationItem(activityClass = ReferralRewardStatusDialogActivity::class.java, requiresResult = true),
        ReferralViewModel.EntryDataObject::class.java to NavigationItem(activityClass = ReferralActivity::class.java),
        ReportContentReasonsViewModel.EntryDataObject::class.java to NavigationItem(activityClass = ReportContentReasonsActivity::class.java, requiresResult = true),
        ReportContentViewModel.EntryDataObject::class.java to NavigationItem(activityClass = ReportContentActivity::class.java),
        ReviewEncouragementViewModel.EntryDataObject::class.java to NavigationItem(activityClass = ReviewEncouragementActivity::class.java, requiresResult = true),
        AvatarEditDialogActivity.EntryDataObject::class.java to NavigationItem(activityClass = AvatarEditDialogActivity::class.java, requiresResult = true),
        AccountAndSettingsViewModel.EntryDataObject::class.java to NavigationItem(activityClass = AccountAndSettingsActivity::class.java),
        AccountDeletionProgressViewModel.EntryDataObject::class.java to NavigationItem(activityClass = AccountDeletionProgressActivity::class.java, requiresResult = true),
        AccountDeletionViewModel.EntryDataObject::class.java to NavigationItem(activityClass = AccountDeletionActivity::class.java),
        ActiveAccountDeletionViewModel.EntryDataObject::class.java to NavigationItem(activityClass = ActiveAccountDeletionActivity::class.java, requiresResult = true),
        ChangeEmailViewModel.EntryDataObject::class.java to NavigationItem(activityClass = ChangeEmailActivity::class.java),
        GeneralSettingsViewModel.EntryDataObject::class.java to NavigationItem(activityClass = GeneralSettingsActivity::class.java),
        LanguageViewModel.EntryDataObject::class.java to NavigationItem(activityClass = LanguageActivity::class.java),
        PhonePrefixViewModel.EntryDataObject::class.java to NavigationItem(activityClass = PhonePrefixActivity::class.java),
        SelectCountryViewModel.EntryDataObject::class.java to NavigationItem(activityClass = SelectCountryActivity::class.java),
        ThreeDSViewModel.EntryDataObject::class.java to NavigationItem(activityClass = ThreeDSActivity::class.java),
        WebViewEntryDataObject::class.java to NavigationItem(activityClass = WebViewActivity::class.java),
        MarketingConsentDialogEntryDataObject::class.java to NavigationItem(activityClass = MarketingConsentDialogActivity::class.java, requiresResult = true),
        AmountDialogEntryDataObject::class.java to NavigationItem(activityClass = AmountDialogActivity::class.java, requiresResult = true),
        ConfirmDialogEntryDataObject::class.java to NavigationItem(activityClass = ConfirmDialogActivity::class.java, requiresResult = true),
        HintDialogEntryDataObject::class.java to NavigationItem(activityClass = HintDialogActivity::class.java, requiresResult = true),
        HintDialogViewModel.EntryDataObject::class.java to NavigationItem(activityClass = HintDialogActivity::class.java, requiresResult = true),
        DebugPanelEntryDataObject::class.java to NavigationItem(activityClass = DebugPanelActivity::class.java),
        ServiceDetailsEntryDataObject::class.java to NavigationItem(activityClass = ServiceDetailsActivity::class.java),
        BusinessDetailsViewModel.EntryDataObject::class.java to NavigationItem(activityClass = BusinessDetailsActivity::class.java),
        TimeSlotsViewModel.EntryDataObject::class.java to NavigationItem(activityClass = TimeSlotsActivity::class.java),
        ReviewFormEntryDataObject::class.java to NavigationItem(activityClass = ReviewFormActivity::class.java),
        PhotoViewerEntryDataObject::class.java to NavigationItem(activityClass = PhotoViewerActivity::class.java),
        PollEntryDataObject::class.java to NavigationItem(activityClass = PollActivity::class.java, requiresResult = true),
        InputSheetEntryDataObject::class.java to NavigationItem(activityClass = InputSheetActivity::class.java, requiresResult = true),
        NoConnectionEntryDataObject::class.java to NavigationItem(activityClass = NoConnectionActivity::class.java),
        ShowTextEntryDataObject::class.java to NavigationItem(activityClass = ShowTextActivity::class.java),
        PoliciesAndSafetyDialogViewModel.EntryDataObject::class.java to NavigationItem(activityClass = PoliciesAndSafetyDialogActivity::class.java, requiresResult = true),
        PoliciesAndSafetyViewModel.EntryDataObject::class.java to NavigationItem(activityClass = PoliciesAndSafetyActivity::class.java),
        PackageDetailsViewModel.EntryDataObject::class.java to NavigationItem(activityClass = PackageDetailsActivity::class.java),
    )

    /**
     * Returns the same map instance on every call without rebuilding or copying it. Repeated calls
     * therefore cost nothing and all see identical contents. A lookup with Map.get on this map
     * matches only the exact Class object used as a key. A subclass of a listed type that has no
     * row of its own gets null from get.
     */
    override fun load(): Map<Class<out EntryDataObject>, NavigationItem> = entries
}
