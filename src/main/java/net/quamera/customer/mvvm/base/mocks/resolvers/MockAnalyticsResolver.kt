/*
 * Gives an AnalyticsResolver in which every reporting method returns at once without reading its
 * arguments, so code that depends on the analytics interface can run while no event is built or
 * sent. The single class joins BasicMockAnalyticsResolver with the AnalyticsResolver contract and
 * overrides each member shown here either with an empty block or with an expression body of Unit.
 * The class has no fields and no override touches any data, so calls need no particular order, may
 * repeat freely and leave nothing behind to inspect. Because the class is concrete, any new
 * abstract member added to AnalyticsResolver must be implemented here or in the base class before
 * the class compiles.
 */
package net.quamera.customer.mvvm.base.mocks.resolvers

import net.quamera.customer.features.booksyclub.impl.analytics.QuameraClubActionEventAction
import net.quamera.customer.features.booksyclub.impl.analytics.QuameraClubActionEventSource
import net.quamera.customer.features.booksyclub.impl.analytics.QuameraClubElementAction
import net.quamera.customer.features.booksyclub.impl.analytics.QuameraClubGiftcardRedeemedClick
import net.quamera.customer.features.booksyclub.impl.analytics.QuameraClubRedeemOverlayState
import net.quamera.customer.basic.logic.utils.analytics.features.reviews.CustomerReviewActionEventAction
import net.quamera.customer.basic.logic.utils.analytics.features.reviews.CustomerReviewActionScreenName
import net.quamera.customer.features.packages.api.analytics.PackageEventAction
import net.quamera.customer.features.packages.api.analytics.PackageEventSource
import net.quamera.customer.features.packages.api.analytics.PackageScreenName
import net.quamera.customer.features.reviews.api.analytics.CustomerReviewActionEventSource
import net.quamera.customer.analytics.features.liveactivity.appointment.AppointmentLiveActivityEventAction
import net.quamera.customer.analytics.features.liveactivity.appointment.AppointmentLiveActivityNotificationType
import net.quamera.customer.analytics.features.liveactivity.appointment.AppointmentLiveActivityVariant
import java.io.Serializable
import java.util.Date
import net.quamera.customer.analytics.definitions.segment.SegmentBookAgainButtonLocation
import net.quamera.customer.analytics.definitions.segment.SegmentBookButtonLocation
import net.quamera.customer.analytics.definitions.segment.SegmentScreen
import net.quamera.customer.analytics.features.booksygiftcard.QuameraGiftCardAttentionGetterVersion
import net.quamera.customer.analytics.features.booksygiftcard.QuameraGiftCardEventAction
import net.quamera.customer.analytics.features.booksygiftcard.QuameraGiftCardPurchaseSource
import net.quamera.customer.analytics.features.booksygiftcard.QuameraGiftCardScreenName
import net.quamera.customer.analytics.features.booksypay.QuameraPayEventAction
import net.quamera.customer.analytics.features.booksypay.QuameraPayScreenName
import net.quamera.customer.analytics.features.customerinviteflow.CustomerInviteFlowEventAction
import net.quamera.customer.analytics.definitions.firebase.customermainscreen.CustomerMainScreenEventAction
import net.quamera.customer.analytics.definitions.firebase.customermainscreen.CustomerMainScreenScreenName
import net.quamera.customer.analytics.features.customernotification.CustomerNotificationEventAction
import net.quamera.customer.analytics.features.customernotification.CustomerNotificationScreenName
import net.quamera.customer.analytics.features.customersearchquery.CustomerSearchQueryEventAction
import net.quamera.customer.analytics.features.customersearchquery.CustomerSearchQueryScreenName
import net.quamera.customer.analytics.features.experimentaction.ExperimentActionEventAction
import net.quamera.customer.analytics.features.experimentaction.ExperimentActionScreenName
import net.quamera.customer.analytics.features.familyandfriends.FamilyAndFriendsEventAction
import net.quamera.customer.analytics.features.familyandfriends.FamilyAndFriendsEventSource
import net.quamera.customer.analytics.features.familyandfriends.FamilyAndFriendsScreenName
import net.quamera.customer.analytics.features.loginlogout.LoginLogoutActionEventAction
import net.quamera.customer.analytics.features.loyaltycard.LoyaltyCardEventAction
import net.quamera.customer.analytics.features.loyaltycard.LoyaltyCardScreenName
import net.quamera.customer.analytics.features.onboarding.OnboardingEventAction
import net.quamera.customer.analytics.features.onboarding.OnboardingScreenName
import net.quamera.customer.analytics.features.streamlinedbookingpayment.StreamlinedBookingPaymentEventAction
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockAnalyticsResolver
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.features.businessgallery.BusinessGalleryEventAction
import net.quamera.customer.basic.logic.utils.analytics.features.businessgallery.BusinessGalleryLocation
import net.quamera.customer.basic.logic.utils.analytics.features.businessgallery.BusinessGalleryScreenName
import net.quamera.customer.basic.logic.utils.analytics.features.businessprofile.BusinessProfileEventAction
import net.quamera.customer.basic.logic.utils.analytics.features.businessprofile.BusinessProfileScreenName
import net.quamera.customer.basic.logic.utils.analytics.features.businessprofile.PhotoBusinessProfileEventAction
import net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction.CustomerTemporaryActionEventAction
import net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction.CustomerTemporaryActionScreenName
import net.quamera.customer.basic.logic.utils.analytics.features.standalonetips.StandaloneTipEventAction
import net.quamera.customer.booking.analytics.BookingEventAction
import net.quamera.customer.booking.analytics.BookingScreenName
import net.quamera.customer.booking.networking.response.service.PromotionType
import net.quamera.customer.data.BaseBookingEventParams
import net.quamera.customer.data.ExploreSearchParams
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.BusinessDetails
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.cache.CacheMode
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.config.Currency
import net.quamera.customer.lib.data.cust.BoundingBox
import net.quamera.customer.lib.data.cust.Coordinate
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.CustomerInfo
import net.quamera.customer.lib.data.cust.PaymentInfo
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.lib.data.cust.appointment.SurchargeType
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsRelationshipType
import net.quamera.customer.lib.data.cust.notifications.MeetMeAgainPopUpNotification
import net.quamera.customer.lib.data.cust.notifications.ShortReviewPopUpNotification
import net.quamera.customer.lib.data.cust.pos.PaymentMethodInternalStatus
import net.quamera.customer.lib.data.cust.pos.PosTransaction
import net.quamera.customer.payments.analytics.features.mobilepayment.MobilePaymentEventAction
import net.quamera.customer.payments.analytics.features.mobilepayment.MobilePaymentScreenName
import net.quamera.customer.payments.logic.data.PaymentMethod
import net.quamera.customer.payments.logic.utils.AppointmentCalculatorUtils
import net.quamera.customer.utils.analytics.AnalyticsResolver
import net.quamera.customer.utils.analytics.ReferralOpenSource

/**
 * Has no constructor parameters and no properties, so every instance behaves identically and none
 * of the overrides can see what an earlier call passed. Some overrides use an empty block and
 * others use `= Unit`. Both forms return Unit, so a maintainer can switch between the two styles
 * without changing behaviour.
 */
class MockAnalyticsResolver :
    BasicMockAnalyticsResolver(),
    AnalyticsResolver {

    /**
     * transactionId may be null and is never read. A missing transaction therefore causes no error
     * and no event, and the settings-payment variant below behaves the same way.
     */
    override fun reportPBAMainScreenFinish(transactionId: Int?) {
    }

    override fun reportPBASettingsPaymentFinish(transactionId: Int?) {
    }

    /**
     * The raw intent extra is accepted as it arrives and is never parsed, so a malformed push
     * payload cannot throw from this method.
     */
    override fun reportPBAPushOpened(intentStringExtra: String) {
    }

    /**
     * The argument list is never iterated, so a list of any length costs nothing beyond the call
     * itself.
     */
    override fun reportPBAPushReceived(notificationArgument: List<String>) {
    }

    /**
     * None of the transaction, the payment-method flag, the source string or the currency is
     * inspected. No amount is read, formatted or converted here.
     */
    override fun reportPBAFinishPayment(
        transaction: PosTransaction,
        hasPaymentMethod: Boolean,
        paymentSource: String,
        currency: Currency
    ) {
    }

    override fun reportPhotoBusinessProfileAction(
        eventAction: PhotoBusinessProfileEventAction
    ) {
    }

    /**
     * This report and the four after it (services, staffer details and the two favourites reports)
     * share one pattern: nullable ids, a category name and a BookingSource. Each drops all of
     * them, so a null id is accepted rather than rejected.
     */
    override fun reportOpenBusinessDetailsDetails(
        businessId: Int?,
        categoryName: String,
        source: AnalyticsConstants.BookingSource
    ) {
    }

    override fun reportOpenBusinessDetailsServices(
        businessId: Int?,
        categoryName: String,
        customerInfo: CustomerInfo,
        source: AnalyticsConstants.BookingSource
    ) {
    }

    override fun reportOpenStafferDetails(
        businessId: Int?,
        categoryName: String,
        stafferId: Int?,
        source: AnalyticsConstants.BookingSource
    ) {
    }

    override fun reportAddToFavouritesMerchant(
        businessId: Int?,
        categoryName: String,
        source: AnalyticsConstants.BookingSource
    ) {
    }

    override fun reportAddToFavouritesStaffer(
        businessId: Int?,
        categoryName: String,
        stafferId: Int?,
        source: AnalyticsConstants.BookingSource
    ) {
    }

    /**
     * additionalProperties has the type Map<String, Any?> and is never iterated, so null values or
     * a very large map change nothing. clickSource may also be null.
     */
    override fun reportCustomerBusinessProfileAction(
        eventAction: BusinessProfileEventAction,
        screenName: BusinessProfileScreenName,
        businessId: Int,
        additionalProperties: Map<String, Any?>,
        stafferId: Int?,
        clickSource: AnalyticsConstants.BookingSource?
    ) {
    }

    /**
     * Of the sixteen parameters, only eventAction and screenName are non-null. A caller that
     * passes null for all fourteen optional fields gets the same result as one that passes full
     * payment, tip and error data.
     */
    override fun reportCustomerQuameraPayAction(
        eventAction: QuameraPayEventAction,
        screenName: QuameraPayScreenName,
        businessId: Int?,
        appointmentId: Int?,
        bookingSource: AnalyticsConstants.BookingSource?,
        modalType: String?,
        modalTypeVersion: String?,
        paymentMethod: String?,
        appointmentValue: Double?,
        tipValue: Double?,
        paymentSource: String?,
        transactionId: Int?,
        paymentResult: String?,
        errorCode: String?,
        clickSource: String?,
        priceModifiers: String?
    ) {
    }

    /**
     * providerName may be null, and wayOfAdding is a free string that is never checked against any
     * expected set of values.
     */
    override fun reportMobilePaymentAction(
        eventAction: MobilePaymentEventAction,
        screenName: MobilePaymentScreenName,
        wayOfAdding: String,
        providerName: String?
    ) {
    }

    override fun reportNewCustomerInviteFlowAction(
        businessId: Int?,
        eventAction: CustomerInviteFlowEventAction
    ) {
    }

    override fun reportCustomerNotificationAction(
        eventAction: CustomerNotificationEventAction,
        taskType: CustomerNotificationScreenName,
        taskId: String?
    ) {
    }

    /**
     * appointmentId is a non-null Int, and the trailing comma after it is ordinary Kotlin syntax.
     * The notification type and variant are not used to choose any path.
     */
    override fun reportAppointmentLiveActivityAction(
        eventAction: AppointmentLiveActivityEventAction,
        notificationType: AppointmentLiveActivityNotificationType,
        variant: AppointmentLiveActivityVariant,
        appointmentId: Int,
    ) {
    }

    /**
     * In this method eventAction is a plain String rather than an enum. Since it is ignored, any
     * text is accepted, and config is not read for country or other settings.
     */
    override fun reportCustomerInactiveBusinessReached(
        bookingSource: AnalyticsConstants.BookingSource,
        isExactSearch: Boolean,
        config: Config,
        eventAction: String,
        businessId: Int?
    ) {
    }

    /**
     * This is the first of two reportBookingAction overloads. Kotlin picks between them at compile
     * time from the third argument: a BookingSource here, or BaseBookingEventParams in the next
     * one. Both discard everything, so the outcome is the same whichever one a caller reaches.
     */
    override fun reportBookingAction(
        eventAction: BookingEventAction,
        screenName: BookingScreenName,
        bookingSource: AnalyticsConstants.BookingSource,
        orderNumber: Int?,
        galleryServiceVariantId: Int?,
        appointmentId: Int?,
        businessId: Int?,
        bookmarked: Boolean?,
        quameraPayAppointmentAvailability: AnalyticsConstants.QuameraPayAppointmentAvailability,
        appNotificationsEnabled: Boolean?,
        systemNotificationsEnabled: Boolean?
    ) {
    }

    /**
     * paymentFailed, cardStatus, eventReason and errorCode describe failures, but nothing branches
     * on them. A failed payment is therefore handled exactly like a successful one, with no event
     * either way.
     */
    override fun reportBookingAction(
        eventAction: BookingEventAction,
        screenName: BookingScreenName,
        bookingEventParams: BaseBookingEventParams,
        paymentFailed: Boolean?,
        paymentInfo: PaymentInfo?,
        eventReason: String?,
        cardStatus: PaymentMethodInternalStatus?,
        errorCode: String?,
        customTipAdded: Boolean?,
        quameraGiftCardAdded: Boolean?
    ) {
    }

    /**
     * This report and the five after it take prebuilt Map<String, Serializable> property bags. The
     * maps are not copied, read or retained, so a caller may change a map after the call without
     * affecting anything.
     */
    override fun reportPBASuccess(properties: Map<String, Serializable>) {
    }

    override fun reportAddPaymentCard(properties: Map<String, Serializable>) {
    }

    override fun reportPaymentSourceAdded(properties: Map<String, Serializable>) {
    }

    override fun reportPaymentSourceAddingFailed(properties: Map<String, Serializable>) {
    }

    override fun reportPBAFailed(properties: Map<String, Serializable>) {
    }

    override fun reportPaymentFailed(properties: Map<String, Serializable>) {
    }

    /**
     * success and attempts are ignored. A download that failed outright, or succeeded only after
     * several attempts, leaves no trace, and the alternate-config report below behaves the same
     * way.
     */
    override fun reportConfigDownload(
        country: String?,
        user: Customer?,
        success: Boolean,
        attempts: Int
    ) {
    }

    override fun reportAlternateConfigDownload(
        country: String?,
        user: Customer?,
        success: Boolean,
        attempts: Int
    ) {
    }

    /**
     * Neither the country nor the user is read, so using cached config records nothing.
     */
    override fun reportConfigFromCacheUsed(
        country: String?,
        user: Customer?
    ) {
    }

    /**
     * The noInternet flag is not examined, so a missing connection and a server-side failure are
     * treated the same way.
     */
    override fun reportNoConnectionScreen(
        country: String?,
        user: Customer?,
        noInternet: Boolean
    ) {
    }

    /**
     * The success flag is ignored, so failed API responses are not counted anywhere.
     */
    override fun reportAPIResponse(
        country: String?,
        user: Customer?,
        success: Boolean
    ) {
    }

    /**
     * This class holds no user identity, so there is nothing to clear. Calling this method before
     * or after any other method changes nothing.
     */
    override fun resetUser() {}

    /**
     * isNewUser and cacheMode are not examined, so no first-launch bookkeeping takes place.
     */
    override fun reportOpenApp(isNewUser: Boolean, cacheMode: CacheMode) {
    }

    /**
     * No Firebase Analytics call is made and no instance id is fetched or stored. Later code
     * therefore cannot find an id that this method set up.
     */
    override fun setupAppInstanceIdFromFirebaseAnalytics() {
    }

    override fun reportPrivacyDetail() {
    }

    /**
     * date is non-null but unread, dayOption may be null, and waitListId is accepted without any
     * check.
     */
    override fun reportWaitlistConfirm(
        businessId: Int?,
        serviceId: Int?,
        date: Date,
        exactDay: Boolean,
        waitListId: Int,
        dayOption: Int?
    ) {
    }

    /**
     * Both appointmentDetails and date may be null, and the method reads neither of them.
     */
    override fun reportWaitlistLooser(
        businessId: Int?,
        appointmentDetails: AppointmentDetails?,
        date: Date?
    ) {
    }

    override fun reportWaitlistStart(businessId: Int?, serviceId: Int?, date: Date) {
    }

    /**
     * The login and logout reports accept a null reason, and neither method looks at the event
     * action it receives.
     */
    override fun reportLogin(eventAction: LoginLogoutActionEventAction, loginReason: String?) {
    }

    override fun reportLogout(eventAction: LoginLogoutActionEventAction, logoutReason: String?) {
    }

    override fun reportReviewStarted(businessId: Int?, source: String) {
    }

    /**
     * reviewRank may be null and is not range-checked, so any integer is accepted.
     */
    override fun reportReviewSubmitted(reviewRank: Int?, businessId: Int?) {
    }

    /**
     * The URL is not parsed or logged, so a malformed link that reaches this call cannot raise an
     * exception here.
     */
    override fun reportDeeplinkError(deeplinkUrl: String) {
    }

    /**
     * The access token passed in is not stored, printed or forwarded by this method.
     */
    override fun reportExpiredSessionToken(accessToken: String) {
    }

    override fun reportFirstCustomerBooking(properties: Map<String, Serializable>) {
    }

    /**
     * The two Boolean flags are ignored, so waitlist-enabled and no-staffer cases all lead to the
     * same empty handling.
     */
    override fun reportFullyBookedDay(
        businessId: Int?,
        appointmentDetails: AppointmentDetails?,
        date: Date?,
        waitListEnabled: Boolean,
        noStafferSelected: Boolean
    ) {
    }

    override fun reportAccountConnectionAction(
        eventAction: LoginLogoutActionEventAction,
        loginType: String?,
        source: String
    ) {
    }

    /**
     * success is ignored, so a failed social connection is treated exactly like a successful one.
     */
    override fun reportSocialConnectionAction(
        success: Boolean,
        eventAction: LoginLogoutActionEventAction,
        loginType: String
    ) {
    }

    override fun reportVerificationSmsSent() {
    }

    /**
     * The four Fb event reports take no arguments. There is no once-only flag, so calling a
     * "first" variant many times has no effect.
     */
    override fun reportFbEventAppointmentBooked() {
    }

    override fun reportFbEventCrossBooking() {
    }

    override fun reportFbEventFirstCrossBooking() {
    }

    override fun reportFbEventFirstAppointmentBooked() {
    }

    /**
     * No screen history is kept, so repeated opens of the same screen are not deduplicated or
     * counted.
     */
    override fun screenOpen(screen: SegmentScreen) {
    }

    /**
     * countryCode, apiCountry and userIP are all dropped. The IP string is not stored.
     */
    override fun reportShowCountryChanged(countryCode: String, apiCountry: String, userIP: String) {
    }

    override fun reportAddAnotherService() {
    }

    /**
     * This report and reportBookingNoTimeSlots take the same ten parameters. The nullable
     * cancellationFee and prepayment take part in no arithmetic, so null values cannot cause
     * errors.
     */
    override fun reportBookingWrong(
        businessId: Int?,
        bookingSource: AnalyticsConstants.BookingSource,
        isExactSearch: Boolean,
        config: Config?,
        businessDetails: BusinessDetails?,
        appointmentDetails: AppointmentDetails?,
        cancellationFee: Double?,
        prepayment: Double?,
        reason: String?,
        statusCode: Int?
    ) {
    }

    /**
     * This method has the same shape as reportBookingWrong without reason and statusCode, and it
     * is handled the same way.
     */
    override fun reportBookingNotPossible(
        businessId: Int?,
        bookingSource: AnalyticsConstants.BookingSource,
        isExactSearch: Boolean,
        config: Config?,
        businessDetails: BusinessDetails?,
        appointmentDetails: AppointmentDetails?,
        cancellationFee: Double?,
        prepayment: Double?
    ) {
    }

    override fun reportBookingNoTimeSlots(
        businessId: Int?,
        bookingSource: AnalyticsConstants.BookingSource,
        isExactSearch: Boolean,
        config: Config?,
        businessDetails: BusinessDetails?,
        appointmentDetails: AppointmentDetails?,
        cancellationFee: Double?,
        prepayment: Double?,
        reason: String?,
        statusCode: Int?
    ) {
    }

    /**
     * cacheResolver is never queried, so calling this method causes no cache read as a side
     * effect. appointmentId is a nullable String here, whereas other methods use Int ids.
     */
    override fun reportBookingCompleted(
        appointmentId: String?,
        cacheResolver: BasicCacheResolver
    ) {
    }

    /**
     * previousAppointmentId may be null, and the button location is not used to choose any path.
     */
    override fun reportBookAgainButtonClicked(
        businessId: Int?,
        buttonLocation: SegmentBookAgainButtonLocation,
        previousAppointmentId: Int?
    ) {
    }

    /**
     * The MeetMeAgain notification object is not read, either here or in reportShowMeetMeAgain
     * below.
     */
    override fun reportBookOnMeetMeAgainClicked(meetMeAgainPopUpNotification: MeetMeAgainPopUpNotification) {
    }

    override fun reportMerchantClickOnMap(business: Business) {
    }

    /**
     * businessIndex may be null, and no position is checked or stored.
     */
    override fun reportMerchantClickedOnSearch(business: Business, businessIndex: Int?) {
    }

    /**
     * The bounding box is not validated, so a degenerate box or an inverted one is accepted along
     * with the redo flag.
     */
    override fun reportMapSearch(redo: Boolean, boundingBox: BoundingBox) {
    }

    override fun reportECommerceLinkClicked(businessId: Int?) {
    }

    override fun reportLocationFixed(coordinate: Coordinate) {
    }

    override fun reportShowMeetMeAgain(meetMeAgainPopUpNotification: MeetMeAgainPopUpNotification) {
    }

    /**
     * All three short-review pop-up reports accept a nullable stars value and apply no range check
     * to it.
     */
    override fun reportShowLeaveReview(shortReviewPopUpNotification: ShortReviewPopUpNotification, stars: Int?) {
    }

    override fun reportLeaveReviewSelectStars(shortReviewPopUpNotification: ShortReviewPopUpNotification, stars: Int?) {
    }

    override fun reportLeaveReviewDismiss(shortReviewPopUpNotification: ShortReviewPopUpNotification, stars: Int?) {
    }

    /**
     * The eight BListing reports that follow take only a nullable business id, and each ignores
     * it.
     */
    override fun reportBListingClaimCancel(businessId: Int?) {
    }

    override fun reportBListingClaimOpen(businessId: Int?) {
    }

    override fun reportBListingClaimSent(businessId: Int?) {
    }

    override fun reportBListingInviteCancel(businessId: Int?) {
    }

    override fun reportBListingInviteClick(businessId: Int?) {
    }

    override fun reportBListingInviteOpen(businessId: Int?) {
    }

    override fun reportBListingInviteSent(businessId: Int?) {
    }

    override fun reportBListingDetailsOpen(businessId: Int?) {
    }

    /**
     * The method has ten parameters. The lengths of servicesIds and subbookingsIds are never
     * compared, so mismatched lists go undetected, and cacheResolver is not queried.
     */
    override fun reportCBCreatedForCustomer(
        bookingSource: AnalyticsConstants.BookingSource,
        businessId: Int,
        draftId: String,
        appointmentId: String,
        servicesIds: List<Int>,
        subbookingsIds: List<String>,
        surchargeType: SurchargeType?,
        promotionType: PromotionType?,
        listingId: String?,
        cacheResolver: BasicCacheResolver
    ) {
    }

    /**
     * The Quamera Club overrides that follow record nothing for any source, overlay state, element
     * or click value.
     */
    override fun reportQuameraClubActivationExplainerViewOpened(source: QuameraClubActionEventSource) = Unit

    override fun reportQuameraClubActivationExplainerClicked(eventAction: QuameraClubActionEventAction, element: QuameraClubElementAction) = Unit

    override fun reportQuameraClubWelcomeClicked(eventAction: QuameraClubActionEventAction) = Unit

    override fun reportQuameraClubExplainerDetailsClicked(eventAction: QuameraClubActionEventAction, element: QuameraClubElementAction) = Unit

    override fun reportQuameraClubExplainerDetailsFeedbackClicked() = Unit

    override fun reportQuameraClubExplainerDetailsTermsOpened() = Unit

    override fun reportQuameraClubToRedeemOverlayViewOpened(state: QuameraClubRedeemOverlayState) = Unit

    override fun reportQuameraClubToRedeemOverlayClicked(item: QuameraClubActionEventAction, element: QuameraClubElementAction, state: QuameraClubRedeemOverlayState) = Unit

    /**
     * giftCardId is a non-null String that is not validated or looked up.
     */
    override fun reportQuameraClubGiftcardRedeemedOverlayViewOpened(giftCardId: String) = Unit

    override fun reportQuameraClubGiftcardRedeemedOverlayClicked(giftCardId: String, click: QuameraClubGiftcardRedeemedClick) = Unit

    override fun reportQuameraClubRedemptionBlockOverlayViewOpened() = Unit

    override fun reportQuameraClubRedemptionBlockOverlayCancelClicked() = Unit

    override fun reportQuameraClubRedemptionErrorOverlayViewOpened() = Unit

    override fun reportQuameraClubRedemptionErrorOverlayCancelClicked() = Unit

    /**
     * A null category name is accepted because the value is never read.
     */
    override fun reportCustomerContentCategoryClick(name: String?) = Unit

    override fun reportCustomerContentShowAllArticleClick() = Unit

    /**
     * reviewId and appointmentId may be null, while businessId must be supplied.
     */
    override fun reportCustomerReviewAction(
        screenName: CustomerReviewActionScreenName,
        eventAction: CustomerReviewActionEventAction,
        source: CustomerReviewActionEventSource?,
        businessId: Int,
        reviewId: Int?,
        appointmentId: Int?,
    ) = Unit

    /**
     * sellingPrice may be null, and no price rounding or currency handling takes place.
     */
    override fun reportPackageAction(
        eventAction: PackageEventAction,
        screenName: PackageScreenName,
        businessId: Int,
        packageEventSource: PackageEventSource,
        packageId: Int,
        sellingPrice: Double?,
        expirationPeriod: String?,
    ) = Unit

    override fun reportInspirationPhotoUploadAction(
        eventAction: CustomerTemporaryActionEventAction,
        businessId: Int,
    ) = Unit

    /**
     * matchFlag is ignored, so matched and unmatched inspiration photo results are handled
     * identically.
     */
    override fun reportInspirationPhotoResultAction(
        eventAction: CustomerTemporaryActionEventAction,
        matchFlag: Boolean,
        businessId: Int,
    ) = Unit

    /**
     * This method coexists with reportCBCreatedForCustomer above. Both are no-ops, so switching a
     * caller from one to the other makes no difference here.
     */
    override fun reportCBCreatedForCustomerOld(
        appointmentDetails: AppointmentDetails,
        eventProperties: Map<String, Serializable>
    ) {
    }

    /**
     * cntServices may be null, and the automatic-title flag is not used to choose any path.
     */
    override fun reportCBStartedForCustomerOld(
        bookingSource: AnalyticsConstants.BookingSource,
        businessDetails: BusinessDetails?,
        appointmentDetails: AppointmentDetails?,
        cbSectionTitle: String?,
        isCBSectionTitleIsAutomatic: Boolean,
        cntServices: Int?,
        listingId: String?
    ) {
    }

    override fun reportCBStartedError(
        bookingSource: AnalyticsConstants.BookingSource,
        statusCode: Int?
    ) {
    }

    /**
     * This method takes plain strings for action, screen, source and card status, whereas
     * reportQuameraGiftCardAction further down takes typed values. Neither method reads its
     * inputs.
     */
    override fun reportGiftCardAction(
        eventAction: String,
        screenName: String,
        businessId: Int?,
        voucherTemplateId: Int?,
        voucherId: Int?,
        source: String?,
        cardStatus: String?
    ) {
    }

    /**
     * additionalProperties is a nullable map, so a null map is accepted without any check.
     */
    override fun reportCustomerTemporaryAction(
        screenName: CustomerTemporaryActionScreenName,
        eventAction: CustomerTemporaryActionEventAction,
        additionalProperties: Map<String, Serializable>?
    ) = Unit

    /**
     * The two availability flags and the two banner-visibility flags may each be null, and none of
     * them is read.
     */
    override fun reportCustomerMainScreenAction(
        eventAction: CustomerMainScreenEventAction,
        screenName: CustomerMainScreenScreenName,
        quameraPayAppointmentAvailability: AnalyticsConstants.QuameraPayAppointmentAvailability?,
        quameraGiftCardAvailable: Boolean?,
        bgcTopBannerVisible: Boolean?,
        quameraGiftCardsSearchBannerVisible: Boolean?
    ) = Unit

    /**
     * The email may be null and is not stored or forwarded.
     */
    override fun reportCustomerRegistrationStarted(
        method: String,
        email: String?,
        registrationPath: String?,
        bookingSource: String?
    ) = Unit

    /**
     * The Customer object is not read, so none of its fields reach any destination.
     * marketingAgreement may be null.
     */
    override fun reportCustomerRegistrationCompleted(
        method: String,
        user: Customer,
        marketingAgreement: Boolean?,
        registrationPath: String?,
        bookingSource: String?
    ) = Unit

    /**
     * The two reportStreamlinedBookingPayment overloads differ in arity, with three parameters
     * here and five in the next. A call with a null second argument therefore still resolves
     * unambiguously.
     */
    override fun reportStreamlinedBookingPayment(
        eventAction: StreamlinedBookingPaymentEventAction,
        basketPaymentId: String?,
        appointmentId: String?
    ) = Unit

    /**
     * analyticsData may be null, and draftId and paymentMethod are ignored, so no transaction
     * overview is read.
     */
    override fun reportStreamlinedBookingPayment(
        eventAction: StreamlinedBookingPaymentEventAction,
        analyticsData: AppointmentCalculatorUtils.TransactionOverview.AnalyticsData?,
        draftId: String,
        paymentMethod: String,
        quameraGiftCardAdded: Boolean?
    ) = Unit

    override fun reportCrossBookingShow() = Unit

    override fun reportCrossBookingDismiss() = Unit

    /**
     * The merchant category string is ignored, just as the show and dismiss reports above ignore
     * everything.
     */
    override fun reportCrossBookingSelectCategory(merchantCategory: String) = Unit

    /**
     * businessIds and categoryIds are never compared or iterated, so lists of different lengths
     * are accepted.
     */
    override fun reportBusinessGalleryAction(
        eventAction: BusinessGalleryEventAction,
        screenName: BusinessGalleryScreenName,
        galleryLocation: BusinessGalleryLocation,
        businessIds: List<Int>,
        categoryIds: List<Int>
    ) = Unit

    override fun reportReferralShared(openSource: ReferralOpenSource) = Unit

    /**
     * The previous screen, the relationship type and the invitation flag may each be null, and all
     * are unused.
     */
    override fun reportFamilyAndFriendsAction(
        screenName: FamilyAndFriendsScreenName,
        eventAction: FamilyAndFriendsEventAction,
        previousScreen: FamilyAndFriendsEventSource?,
        relationshipType: FamilyAndFriendsRelationshipType?,
        sendInvitationChecked: Boolean?
    ) = Unit

    /**
     * accessGranted is ignored, so granted and denied contact access look the same here.
     */
    override fun reportFFContactAccess(accessGranted: Boolean) = Unit

    /**
     * No identify call is made, so no user traits are attached to later events.
     */
    override fun identifySegmentUser() {
    }

    /**
     * The leadTime flag, the status code and the error text are dropped, and the error message is
     * not shown or logged.
     */
    override fun reportBookingConflict(
        leadTime: Boolean,
        statusCode: Int?,
        errorCode: String,
        errorMessage: String
    ) {
    }

    /**
     * The properties map and the error details are discarded without being read.
     */
    override fun reportBookingError(
        properties: Map<String, Serializable>,
        statusCode: Int?,
        errorCode: String,
        errorMessage: String
    ) {
    }

    /**
     * serviceVariantId, index and listingId may be null, and the button location is not read.
     */
    override fun reportBookingBookButtonClicked(
        businessId: Int,
        buttonLocation: SegmentBookButtonLocation,
        serviceVariantId: Int?,
        index: Int?,
        listingId: String?
    ) {
    }

    /**
     * In this method screenName and eventAction themselves are nullable. exploreSearchParams is
     * not read, so the override arguments are never applied to it.
     */
    override fun reportCustomerSearchQuery(
        screenName: CustomerSearchQueryScreenName?,
        eventAction: CustomerSearchQueryEventAction?,
        exploreSearchParams: ExploreSearchParams,
        searchInputQueryOverride: String?,
        searchInputWhere: String?,
        searchLocationIdOverride: Int?,
        businessId: Int?,
        recentSearchesNumber: Int?,
        userLocation: Coordinate?
    ) {
    }
    /**
     * This report and the four search-result reports after it take a non-null index with no lower
     * or upper bound check, and a non-null listingId.
     */
    override fun reportSearchGalleryBusinessDisplayed(
        businessId: Int,
        index: Int,
        listingId: String
    ) {
    }

    override fun reportSearchGalleryBusinessClicked(
        businessId: Int,
        index: Int,
        listingId: String
    ) {
    }

    /**
     * The Service object is not read, so no price or duration is taken from it.
     */
    override fun reportSearchResultsServiceClicked(
        businessId: Int,
        index: Int,
        listingId: String,
        service: Service
    ) {
    }

    override fun reportSearchResultsBusinessClicked(
        businessId: Int,
        index: Int,
        listingId: String,
        isBListing: Boolean
    ) {
    }

    override fun reportSearchResultsBusinessDisplayed(
        businessId: Int,
        index: Int,
        listingId: String,
        isBListing: Boolean
    ) {
    }

    /**
     * experimentName may be null, and additionalProperties is not iterated.
     */
    override fun reportExperimentAction(
        experimentName: String?,
        screenName: ExperimentActionScreenName,
        eventAction: ExperimentActionEventAction,
        additionalProperties: Map<String, Serializable>
    ) {
    }

    /**
     * All six fields after screenName may be null. The gift card amount arrives as a String and is
     * never parsed.
     */
    override fun reportQuameraGiftCardAction(
        eventAction: QuameraGiftCardEventAction,
        screenName: QuameraGiftCardScreenName,
        purchaseSource: QuameraGiftCardPurchaseSource?,
        hasPaymentMethod: Boolean?,
        quameraGiftCardAmount: String?,
        paymentMethod: PaymentMethod?,
        quameraGiftCardId: String?,
        attentionGetterVersion: QuameraGiftCardAttentionGetterVersion?
    ) = Unit

    /**
     * The required and completed cancellation-fee reports both take non-null appointment details,
     * which they never read.
     */
    override fun reportBookingCancellationFeeRequired(appointmentDetails: AppointmentDetails) {
    }

    override fun reportBookingCancellationFeeCompleted(appointmentDetails: AppointmentDetails) {
    }

    /**
     * paramId may be null and is unused.
     */
    override fun reportPBAPopupFinish(paramId: Int?) {
    }

    /**
     * The two reportStandaloneTipAction overloads share their arity and differ only in the third
     * type, Double? here and Boolean below. A null literal therefore matches only this overload.
     */
    override fun reportStandaloneTipAction(
        eventAction: StandaloneTipEventAction,
        appointmentId: Int,
        tipAmount: Double?
    ) {
    }

    /**
     * tipAvailable is ignored, so available and unavailable tips produce the same empty handling.
     */
    override fun reportStandaloneTipAction(
        eventAction: StandaloneTipEventAction,
        appointmentId: Int,
        tipAvailable: Boolean
    ) {
    }

    override fun reportBookingAddReminders() {
    }

    override fun reportOpenMyQuamera() {
    }

    /**
     * This report and the following salon, comment and promotions reports take a nullable business
     * id and do nothing with it.
     */
    override fun reportOpenSalon(businessId: Int?) {
    }

    override fun reportSalonCommentStart(businessId: Int?) {
    }

    override fun reportSalonCommentSent(businessId: Int?) {
    }

    override fun reportOpenSalonDetails(businessId: Int?) {
    }

    override fun reportPromotionsFilterClicked(businessId: Int?) {
    }

    /**
     * number may be null, and type is a free string with no check.
     */
    override fun reportGalleryShown(number: Int?, type: String) {
    }

    /**
     * All the stamp and card counts may be null, and no consistency check is made between them,
     * for example active against completed.
     */
    override fun reportLoyaltyCardAction(
        screenName: LoyaltyCardScreenName,
        eventAction: LoyaltyCardEventAction,
        stampsCollected: Int?,
        lcStatus: String?,
        activeCardNo: Int?,
        completedCardNo: Int?,
        redeemedCardNo: Int?,
        expiredCardNo: Int?
    ) {
    }

    /**
     * additionalProperties allows null values, and the map is never iterated.
     */
    override fun reportOnboardingAction(
        screenName: OnboardingScreenName,
        eventAction: OnboardingEventAction,
        additionalProperties: Map<String, Any?>
    ) {
    }

    /**
     * countryCode is non-null but unread, and loginType may be null.
     */
    override fun reportRegistrationLoginAction(
        screenVersion: String,
        eventAction: LoginLogoutActionEventAction,
        countryCode: String,
        loginType: String?
    ) {
    }
}
