/*
 * Declares the customer app's analytics contract as one interface that extends
 * BasicAnalyticsResolver. Each method takes the details of one user action, screen view, network
 * result or session event and returns Unit, so callers report an event and carry on. Typed action,
 * screen-name and source parameters from the per-feature analytics packages identify the event.
 * Nullable parameters with null defaults let a call site pass only the fields it knows. Several
 * report methods are overloaded in pairs, and Kotlin picks the overload from the argument types or
 * from the parameter names used.
 */
package net.quamera.customer.utils.analytics

import net.quamera.customer.analytics.features.liveactivity.appointment.AppointmentLiveActivityEventAction
import net.quamera.customer.analytics.features.liveactivity.appointment.AppointmentLiveActivityNotificationType
import net.quamera.customer.analytics.features.liveactivity.appointment.AppointmentLiveActivityVariant
import java.io.Serializable
import java.util.Date
import net.quamera.customer.analytics.definitions.segment.SegmentBookAgainButtonLocation
import net.quamera.customer.analytics.definitions.segment.SegmentBookButtonLocation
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
import net.quamera.customer.basic.logic.resolvers.BasicAnalyticsResolver
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants.BookingSource
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants.QuameraPayAppointmentAvailability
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
import net.quamera.customer.payments.logic.utils.AppointmentCalculatorUtils.TransactionOverview
import net.quamera.customer.basic.logic.utils.analytics.features.reviews.CustomerReviewActionEventAction
import net.quamera.customer.basic.logic.utils.analytics.features.reviews.CustomerReviewActionScreenName
import net.quamera.customer.features.packages.api.analytics.PackageEventAction
import net.quamera.customer.features.packages.api.analytics.PackageEventSource
import net.quamera.customer.features.packages.api.analytics.PackageScreenName
import net.quamera.customer.features.reviews.api.analytics.CustomerReviewActionEventSource
import net.quamera.customer.features.booksyclub.impl.analytics.QuameraClubActionEventAction
import net.quamera.customer.features.booksyclub.impl.analytics.QuameraClubActionEventSource
import net.quamera.customer.features.booksyclub.impl.analytics.QuameraClubElementAction
import net.quamera.customer.features.booksyclub.impl.analytics.QuameraClubGiftcardRedeemedClick
import net.quamera.customer.features.booksyclub.impl.analytics.QuameraClubRedeemOverlayState

/**
 * The interface declares no properties and no method bodies, so it holds no state. Default
 * argument values declared here apply to calls made through this type. Kotlin does not let an
 * overriding implementation declare defaults of its own, so changing a default here changes what
 * every call that omits that argument reports.
 */
interface AnalyticsResolver : BasicAnalyticsResolver {

    /**
     * logoutReason defaults to null, so reportLogout(action) compiles.
     * LoginLogoutActionEventAction also drives reportLogin, reportRegistrationLoginAction,
     * reportAccountConnectionAction and reportSocialConnectionAction, so one set of values covers
     * all of these sign-in and sign-out reports.
     */
    fun reportLogout(eventAction: LoginLogoutActionEventAction, logoutReason: String? = null)

    fun reportLogin(eventAction: LoginLogoutActionEventAction, loginReason: String? = null)

    /**
     * wayOfAdding is a required non-null String, while providerName may be left out and then
     * arrives as null.
     */
    fun reportMobilePaymentAction(
        eventAction: MobilePaymentEventAction,
        screenName: MobilePaymentScreenName,
        wayOfAdding: String,
        providerName: String? = null,
    )

    /**
     * Only eventAction and screenName are required. The fourteen parameters after them all default
     * to null, so a call names just what it knows. For example,
     * reportCustomerQuameraPayAction(action, screen, appointmentId = 12, tipValue = 3.5) leaves
     * businessId, transactionId and the rest null. Eight of them are plain Strings, including
     * modalType, paymentMethod, paymentResult and errorCode, so a positional call that swaps two
     * of them still compiles. Naming the arguments prevents that mix-up.
     */
    fun reportCustomerQuameraPayAction(
        eventAction: QuameraPayEventAction,
        screenName: QuameraPayScreenName,
        businessId: Int? = null,
        appointmentId: Int? = null,
        bookingSource: BookingSource? = null,
        modalType: String? = null,
        modalTypeVersion: String? = null,
        paymentMethod: String? = null,
        appointmentValue: Double? = null,
        tipValue: Double? = null,
        paymentSource: String? = null,
        transactionId: Int? = null,
        paymentResult: String? = null,
        errorCode: String? = null,
        clickSource: String? = null,
        priceModifiers: String? = null,
    )

    /**
     * screenName and eventAction are nullable but have no defaults, so callers must pass them,
     * even if only as null. userLocation comes after five defaulted parameters and has no default
     * itself. A call that skips those defaults must therefore pass it by name, as in
     * reportCustomerSearchQuery(screen, action, params, userLocation = loc).
     */
    fun reportCustomerSearchQuery(
        screenName: CustomerSearchQueryScreenName?,
        eventAction: CustomerSearchQueryEventAction?,
        exploreSearchParams: ExploreSearchParams,
        searchInputQueryOverride: String? = null,
        searchInputWhere: String? = null,
        searchLocationIdOverride: Int? = null,
        businessId: Int? = null,
        recentSearchesNumber: Int? = null,
        userLocation: Coordinate?,
    )

    /**
     * screenName comes before eventAction here, the reverse of reportBookingAction. The two
     * parameters have different types, so swapping them in a positional call fails to compile
     * instead of reporting wrong data.
     */
    fun reportFamilyAndFriendsAction(
        screenName: FamilyAndFriendsScreenName,
        eventAction: FamilyAndFriendsEventAction,
        previousScreen: FamilyAndFriendsEventSource? = null,
        relationshipType: FamilyAndFriendsRelationshipType? = null,
        sendInvitationChecked: Boolean? = null,
    )

    /**
     * This overload is chosen when the third argument is a BaseBookingEventParams; the other
     * overload takes a BookingSource in that position. All six parameters after bookingEventParams
     * default to null.
     */
    fun reportBookingAction(
        eventAction: BookingEventAction,
        screenName: BookingScreenName,
        bookingEventParams: BaseBookingEventParams,
        paymentFailed: Boolean? = null,
        paymentInfo: PaymentInfo? = null,
        eventReason: String? = null,
        cardStatus: PaymentMethodInternalStatus? = null,
        errorCode: String? = null,
        customTipAdded: Boolean? = null,
        quameraGiftCardAdded: Boolean? = null,
    )

    /**
     * orderNumber, galleryServiceVariantId, appointmentId, businessId and bookmarked are nullable
     * but have no defaults, so each one must be supplied, even if only as null. Only the two
     * notification flags may be omitted. Four consecutive Int? parameters mean a positional call
     * that swaps any two of them still compiles.
     */
    fun reportBookingAction(
        eventAction: BookingEventAction,
        screenName: BookingScreenName,
        bookingSource: BookingSource,
        orderNumber: Int?,
        galleryServiceVariantId: Int?,
        appointmentId: Int?,
        businessId: Int?,
        bookmarked: Boolean?,
        quameraPayAppointmentAvailability: QuameraPayAppointmentAvailability,
        appNotificationsEnabled: Boolean? = null,
        systemNotificationsEnabled: Boolean? = null,
    )

    /**
     * The notification's kind is passed in a parameter named taskType whose type is
     * CustomerNotificationScreenName. taskId is optional.
     */
    fun reportCustomerNotificationAction(
        eventAction: CustomerNotificationEventAction,
        taskType: CustomerNotificationScreenName,
        taskId: String? = null,
    )

    /**
     * All four parameters are required, and appointmentId is a non-null Int, so a caller without
     * an appointment id cannot send this report.
     */
    fun reportAppointmentLiveActivityAction(
        eventAction: AppointmentLiveActivityEventAction,
        notificationType: AppointmentLiveActivityNotificationType,
        variant: AppointmentLiveActivityVariant,
        appointmentId: Int,
    )

    /**
     * Only the action and screen are required. The availability value and the three gift-card and
     * banner flags default to null when omitted.
     */
    fun reportCustomerMainScreenAction(
        eventAction: CustomerMainScreenEventAction,
        screenName: CustomerMainScreenScreenName,
        quameraPayAppointmentAvailability: QuameraPayAppointmentAvailability? = null,
        quameraGiftCardAvailable: Boolean? = null,
        bgcTopBannerVisible: Boolean? = null,
        quameraGiftCardsSearchBannerVisible: Boolean? = null,
    )

    /**
     * additionalProperties is required and typed Map<String, Any?>. Unlike the Map<String,
     * Serializable> parameters elsewhere in this interface, it accepts null values and values of
     * any type. stafferId and clickSource are optional.
     */
    fun reportCustomerBusinessProfileAction(
        eventAction: BusinessProfileEventAction,
        screenName: BusinessProfileScreenName,
        businessId: Int,
        additionalProperties: Map<String, Any?>,
        stafferId: Int? = null,
        clickSource: BookingSource? = null,
    )

    /**
     * The properties map is nullable and defaults to null, so callers may leave it out. When one
     * is passed, its values must be non-null Serializable objects.
     */
    fun reportCustomerTemporaryAction(
        screenName: CustomerTemporaryActionScreenName,
        eventAction: CustomerTemporaryActionEventAction,
        additionalProperties: Map<String, Serializable>? = null,
    )

    /**
     * name is nullable, so a category without a name can still be reported.
     */
    fun reportCustomerContentCategoryClick(name: String?)

    fun reportCustomerContentShowAllArticleClick()

    /**
     * source, reviewId and appointmentId are nullable with no defaults, so each must be passed
     * explicitly. businessId is a required non-null Int.
     */
    fun reportCustomerReviewAction(
        screenName: CustomerReviewActionScreenName,
        eventAction: CustomerReviewActionEventAction,
        source: CustomerReviewActionEventSource?,
        businessId: Int,
        reviewId: Int?,
        appointmentId: Int?,
    )

    /**
     * sellingPrice and expirationPeriod are nullable but have no defaults, so callers must pass
     * null explicitly when either is unknown. businessId and packageId are non-null.
     */
    fun reportPackageAction(
        eventAction: PackageEventAction,
        screenName: PackageScreenName,
        businessId: Int,
        packageEventSource: PackageEventSource,
        packageId: Int,
        sellingPrice: Double?,
        expirationPeriod: String?,
    )

    // Quamera Club screens
    fun reportQuameraClubActivationExplainerViewOpened(source: QuameraClubActionEventSource)

    /**
     * The action-plus-element pair used here is also taken by
     * reportQuameraClubExplainerDetailsClicked and reportQuameraClubToRedeemOverlayClicked, so the
     * same value sets describe clicks across the club screens.
     */
    fun reportQuameraClubActivationExplainerClicked(eventAction: QuameraClubActionEventAction, element: QuameraClubElementAction)

    /**
     * The welcome screen report takes only the action, with no element.
     */
    fun reportQuameraClubWelcomeClicked(eventAction: QuameraClubActionEventAction)

    fun reportQuameraClubExplainerDetailsClicked(eventAction: QuameraClubActionEventAction, element: QuameraClubElementAction)

    fun reportQuameraClubExplainerDetailsFeedbackClicked()

    fun reportQuameraClubExplainerDetailsTermsOpened()

    /**
     * The overlay state passed here has the same type as the state parameter of the matching click
     * report below.
     */
    fun reportQuameraClubToRedeemOverlayViewOpened(state: QuameraClubRedeemOverlayState)

    /**
     * The parameter named item holds a QuameraClubActionEventAction, the type that other club
     * reports call eventAction.
     */
    fun reportQuameraClubToRedeemOverlayClicked(item: QuameraClubActionEventAction, element: QuameraClubElementAction, state: QuameraClubRedeemOverlayState)

    /**
     * The gift card id here is a String, while reportGiftCardAction takes its voucher ids as Int.
     */
    fun reportQuameraClubGiftcardRedeemedOverlayViewOpened(giftCardId: String)

    fun reportQuameraClubGiftcardRedeemedOverlayClicked(giftCardId: String, click: QuameraClubGiftcardRedeemedClick)

    /**
     * The redemption-block and redemption-error overlays each have one no-argument report for
     * opening and one for cancelling.
     */
    fun reportQuameraClubRedemptionBlockOverlayViewOpened()

    fun reportQuameraClubRedemptionBlockOverlayCancelClicked()

    fun reportQuameraClubRedemptionErrorOverlayViewOpened()

    fun reportQuameraClubRedemptionErrorOverlayCancelClicked()

    /**
     * Both inspiration-photo reports reuse CustomerTemporaryActionEventAction rather than a
     * dedicated action type. All of their parameters are required.
     */
    fun reportInspirationPhotoUploadAction(
        eventAction: CustomerTemporaryActionEventAction,
        businessId: Int,
    )

    /**
     * matchFlag is a required Boolean, so the caller must always state whether the photo matched.
     */
    fun reportInspirationPhotoResultAction(
        eventAction: CustomerTemporaryActionEventAction,
        matchFlag: Boolean,
        businessId: Int,
    )

    /**
     * eventAction and screenName are plain Strings, so swapping them in a positional call compiles
     * unnoticed. The five parameters after them default to null.
     */
    fun reportGiftCardAction(
        eventAction: String,
        screenName: String,
        businessId: Int? = null,
        voucherTemplateId: Int? = null,
        voucherId: Int? = null,
        source: String? = null,
        cardStatus: String? = null,
    )

    /**
     * Only the typed action and screen are required, and the six parameters after them default to
     * null. quameraGiftCardAmount is passed as a String, while paymentMethod is a typed
     * PaymentMethod.
     */
    fun reportQuameraGiftCardAction(
        eventAction: QuameraGiftCardEventAction,
        screenName: QuameraGiftCardScreenName,
        purchaseSource: QuameraGiftCardPurchaseSource? = null,
        hasPaymentMethod: Boolean? = null,
        quameraGiftCardAmount: String? = null,
        paymentMethod: PaymentMethod? = null,
        quameraGiftCardId: String? = null,
        attentionGetterVersion: QuameraGiftCardAttentionGetterVersion? = null,
    )

    /**
     * This overload and the one further down differ only in their third parameter.
     * reportStandaloneTipAction(action, 7, 5.0) resolves here, (action, 7, true) resolves to the
     * Boolean overload, and (action, 7) also resolves here, because only this overload can omit
     * its third argument.
     */
    fun reportStandaloneTipAction(
        eventAction: StandaloneTipEventAction,
        appointmentId: Int,
        tipAmount: Double? = null,
    )

    /**
     * screenVersion and countryCode are both required Strings in non-adjacent positions, and
     * loginType is optional.
     */
    fun reportRegistrationLoginAction(
        screenVersion: String,
        eventAction: LoginLogoutActionEventAction,
        countryCode: String,
        loginType: String? = null,
    )

    /**
     * All six parameters after the screen and action default to null. The four card counters are
     * Int?, and lcStatus is a String.
     */
    fun reportLoyaltyCardAction(
        screenName: LoyaltyCardScreenName,
        eventAction: LoyaltyCardEventAction,
        stampsCollected: Int? = null,
        lcStatus: String? = null,
        activeCardNo: Int? = null,
        completedCardNo: Int? = null,
        redeemedCardNo: Int? = null,
        expiredCardNo: Int? = null,
    )

    /**
     * listingId is optional and nullable here, whereas the search gallery and search result
     * reports require a non-null listingId.
     */
    fun reportBookingBookButtonClicked(
        businessId: Int,
        buttonLocation: SegmentBookButtonLocation,
        serviceVariantId: Int? = null,
        index: Int? = null,
        listingId: String? = null,
    )

    /**
     * identifySegmentUser takes no arguments.
     */
    fun identifySegmentUser()

    /**
     * This shape is shared by reportConfigFromCacheUsed and reportNoConnectionScreen.
     * reportConfigDownload and reportAlternateConfigDownload add an attempts count to it.
     */
    fun reportAPIResponse(
        country: String?,
        user: Customer?,
        success: Boolean,
    )

    fun reportAccountConnectionAction(
        eventAction: LoginLogoutActionEventAction,
        loginType: String?,
        source: String,
    )

    fun reportAddAnotherService()

    /**
     * The card details arrive as a ready-built map whose values must be non-null Serializable
     * objects.
     */
    fun reportAddPaymentCard(properties: Map<String, Serializable>)

    /**
     * businessId is nullable, but categoryName and source are required. The staffer variant below
     * adds a nullable stafferId after categoryName.
     */
    fun reportAddToFavouritesMerchant(
        businessId: Int?,
        categoryName: String,
        source: BookingSource,
    )

    fun reportAddToFavouritesStaffer(
        businessId: Int?,
        categoryName: String,
        stafferId: Int?,
        source: BookingSource,
    )

    fun reportAlternateConfigDownload(
        country: String?,
        user: Customer?,
        success: Boolean,
        attempts: Int,
    )

    /**
     * Each of the eight B-listing reports takes only a nullable businessId, so all of them can be
     * sent before a business id is known.
     */
    fun reportBListingClaimCancel(
        businessId: Int?,
    )

    fun reportBListingClaimOpen(
        businessId: Int?,
    )

    fun reportBListingClaimSent(
        businessId: Int?,
    )

    fun reportBListingDetailsOpen(
        businessId: Int?,
    )

    fun reportBListingInviteCancel(
        businessId: Int?,
    )

    fun reportBListingInviteClick(
        businessId: Int?,
    )

    fun reportBListingInviteOpen(
        businessId: Int?,
    )

    fun reportBListingInviteSent(
        businessId: Int?,
    )

    /**
     * buttonLocation is required and typed, while both ids are nullable.
     */
    fun reportBookAgainButtonClicked(
        businessId: Int?,
        buttonLocation: SegmentBookAgainButtonLocation,
        previousAppointmentId: Int?,
    )

    /**
     * This takes the same notification object as reportShowMeetMeAgain, so the show and click
     * reports can carry matching details.
     */
    fun reportBookOnMeetMeAgainClicked(meetMeAgainPopUpNotification: MeetMeAgainPopUpNotification)

    fun reportBookingAddReminders()

    /**
     * The cancellation-fee required and completed reports both take a non-null AppointmentDetails.
     */
    fun reportBookingCancellationFeeCompleted(appointmentDetails: AppointmentDetails)

    fun reportBookingCancellationFeeRequired(appointmentDetails: AppointmentDetails)

    /**
     * A BasicCacheResolver is passed in on every call instead of being held by the interface.
     * appointmentId is a nullable String here, while many other reports take appointment ids as
     * Int.
     */
    fun reportBookingCompleted(
        appointmentId: String?,
        cacheResolver: BasicCacheResolver,
    )

    /**
     * errorCode and errorMessage are adjacent non-null Strings, so a positional call that swaps
     * them compiles. statusCode is nullable.
     */
    fun reportBookingConflict(
        leadTime: Boolean,
        statusCode: Int?,
        errorCode: String,
        errorMessage: String,
    )

    /**
     * This combines a caller-built property map with the same status and error triple as
     * reportBookingConflict.
     */
    fun reportBookingError(
        properties: Map<String, Serializable>,
        statusCode: Int?,
        errorCode: String,
        errorMessage: String,
    )

    /**
     * reportBookingNoTimeSlots and reportBookingWrong declare identical parameter lists.
     * reportBookingNotPossible has the same first eight parameters but no reason or statusCode.
     */
    fun reportBookingNoTimeSlots(
        businessId: Int?,
        bookingSource: BookingSource,
        isExactSearch: Boolean,
        config: Config?,
        businessDetails: BusinessDetails?,
        appointmentDetails: AppointmentDetails?,
        cancellationFee: Double?,
        prepayment: Double?,
        reason: String?,
        statusCode: Int?,
    )

    fun reportBookingNotPossible(
        businessId: Int?,
        bookingSource: BookingSource,
        isExactSearch: Boolean,
        config: Config?,
        businessDetails: BusinessDetails?,
        appointmentDetails: AppointmentDetails?,
        cancellationFee: Double?,
        prepayment: Double?,
    )

    fun reportBookingWrong(
        businessId: Int?,
        bookingSource: BookingSource,
        isExactSearch: Boolean,
        config: Config?,
        businessDetails: BusinessDetails?,
        appointmentDetails: AppointmentDetails?,
        cancellationFee: Double?,
        prepayment: Double?,
        reason: String?,
        statusCode: Int?,
    )

    /**
     * businessIds and categoryIds are both List<Int> in adjacent positions, so swapping them
     * compiles. All five parameters are required.
     */
    fun reportBusinessGalleryAction(
        eventAction: BusinessGalleryEventAction,
        screenName: BusinessGalleryScreenName,
        galleryLocation: BusinessGalleryLocation,
        businessIds: List<Int>,
        categoryIds: List<Int>,
    )

    /**
     * All parameters are positional and required. Only surchargeType, promotionType and listingId
     * may be null. servicesIds holds Ints while subbookingsIds holds Strings, and the cache
     * resolver is passed in as in reportBookingCompleted.
     */
    fun reportCBCreatedForCustomer(
        bookingSource: BookingSource,
        businessId: Int,
        draftId: String,
        appointmentId: String,
        servicesIds: List<Int>,
        subbookingsIds: List<String>,
        surchargeType: SurchargeType?,
        promotionType: PromotionType?,
        listingId: String?,
        cacheResolver: BasicCacheResolver,
    )

    /**
     * This variant takes the appointment and a prepared property map instead of the separate ids
     * used by reportCBCreatedForCustomer.
     */
    fun reportCBCreatedForCustomerOld(
        appointmentDetails: AppointmentDetails,
        eventProperties: Map<String, Serializable>,
    )

    fun reportCBStartedError(
        bookingSource: BookingSource,
        statusCode: Int?,
    )

    /**
     * isCBSectionTitleIsAutomatic is a required Boolean, while the section title, service count
     * and listing id may all be null.
     */
    fun reportCBStartedForCustomerOld(
        bookingSource: BookingSource,
        businessDetails: BusinessDetails?,
        appointmentDetails: AppointmentDetails?,
        cbSectionTitle: String?,
        isCBSectionTitleIsAutomatic: Boolean,
        cntServices: Int?,
        listingId: String?,
    )

    /**
     * This has the same parameter list as reportAlternateConfigDownload, so an argument list that
     * fits one also fits the other and the method name alone decides the event.
     */
    fun reportConfigDownload(
        country: String?,
        user: Customer?,
        success: Boolean,
        attempts: Int,
    )

    fun reportConfigFromCacheUsed(
        country: String?,
        user: Customer?,
    )

    /**
     * The cross-booking dismiss and show reports take no arguments. The category report takes a
     * required merchant category String.
     */
    fun reportCrossBookingDismiss()

    fun reportCrossBookingSelectCategory(
        merchantCategory: String,
    )

    fun reportCrossBookingShow()

    /**
     * config is non-null here, unlike the Config? taken by the booking failure reports.
     * eventAction is a plain String.
     */
    fun reportCustomerInactiveBusinessReached(
        bookingSource: BookingSource,
        isExactSearch: Boolean,
        config: Config,
        eventAction: String,
        businessId: Int?,
    )

    /**
     * user is required here, while marketingAgreement, registrationPath and bookingSource may be
     * null.
     */
    fun reportCustomerRegistrationCompleted(
        method: String,
        user: Customer,
        marketingAgreement: Boolean?,
        registrationPath: String?,
        bookingSource: String?,
    )

    /**
     * email, registrationPath and bookingSource are three consecutive String? parameters, so a
     * positional call that swaps them compiles.
     */
    fun reportCustomerRegistrationStarted(
        method: String,
        email: String?,
        registrationPath: String?,
        bookingSource: String?,
    )

    fun reportDeeplinkError(deeplinkUrl: String)

    fun reportECommerceLinkClicked(businessId: Int?)

    /**
     * experimentName may be null, but the property map is required and non-null.
     */
    fun reportExperimentAction(
        experimentName: String?,
        screenName: ExperimentActionScreenName,
        eventAction: ExperimentActionEventAction,
        additionalProperties: Map<String, Serializable>,
    )

    fun reportExpiredSessionToken(accessToken: String)

    /**
     * accessGranted records the outcome of the contact-access request as a required Boolean.
     */
    fun reportFFContactAccess(accessGranted: Boolean)

    /**
     * The four Fb event reports take no arguments, so each call reports only that its event
     * happened.
     */
    fun reportFbEventAppointmentBooked()

    fun reportFbEventCrossBooking()

    fun reportFbEventFirstAppointmentBooked()

    fun reportFbEventFirstCrossBooking()

    /**
     * The properties arrive as a ready-built map with non-null Serializable values.
     */
    fun reportFirstCustomerBooking(properties: Map<String, Serializable>)

    /**
     * date and appointmentDetails are nullable here, while the two Boolean flags are required.
     */
    fun reportFullyBookedDay(
        businessId: Int?,
        appointmentDetails: AppointmentDetails?,
        date: Date?,
        waitListEnabled: Boolean,
        noStafferSelected: Boolean,
    )

    /**
     * number is nullable, while type is a required String.
     */
    fun reportGalleryShown(
        number: Int?,
        type: String,
    )

    fun reportLocationFixed(coordinate: Coordinate)

    /**
     * redo is a required flag sent together with the searched BoundingBox.
     */
    fun reportMapSearch(
        redo: Boolean,
        boundingBox: BoundingBox,
    )

    /**
     * Both merchant click reports take the whole Business object. The search variant adds a
     * nullable businessIndex.
     */
    fun reportMerchantClickOnMap(business: Business)

    fun reportMerchantClickedOnSearch(
        business: Business,
        businessIndex: Int?,
    )

    fun reportNewCustomerInviteFlowAction(
        businessId: Int?,
        eventAction: CustomerInviteFlowEventAction,
    )

    /**
     * noInternet is a required Boolean passed alongside the nullable country and user.
     */
    fun reportNoConnectionScreen(
        country: String?,
        user: Customer?,
        noInternet: Boolean,
    )

    /**
     * additionalProperties is a required Map<String, Any?>, which, as in
     * reportCustomerBusinessProfileAction, accepts null and non-Serializable values.
     */
    fun reportOnboardingAction(
        screenName: OnboardingScreenName,
        eventAction: OnboardingEventAction,
        additionalProperties: Map<String, Any?>,
    )

    /**
     * Both isNewUser and cacheMode are required.
     */
    fun reportOpenApp(
        isNewUser: Boolean,
        cacheMode: CacheMode,
    )

    fun reportOpenBusinessDetailsDetails(
        businessId: Int?,
        categoryName: String,
        source: BookingSource,
    )

    /**
     * This shares businessId, categoryName and source with reportOpenBusinessDetailsDetails and
     * adds a required CustomerInfo before source.
     */
    fun reportOpenBusinessDetailsServices(
        businessId: Int?,
        categoryName: String,
        customerInfo: CustomerInfo,
        source: BookingSource,
    )

    fun reportOpenMyQuamera()

    /**
     * The salon open, comment and details reports each take only a nullable businessId.
     */
    fun reportOpenSalon(businessId: Int?)

    fun reportSalonCommentStart(businessId: Int?)

    fun reportSalonCommentSent(businessId: Int?)

    fun reportOpenSalonDetails(businessId: Int?)

    /**
     * businessId and stafferId are both Int?, separated by categoryName, so both must be passed,
     * even if only as null.
     */
    fun reportOpenStafferDetails(
        businessId: Int?,
        categoryName: String,
        stafferId: Int?,
        source: BookingSource,
    )

    /**
     * reportPBAFailed and reportPBASuccess take the same caller-built map, so only the method
     * called tells success from failure.
     */
    fun reportPBAFailed(properties: Map<String, Serializable>)

    /**
     * The transaction and the currency are passed separately and are all required, together with
     * hasPaymentMethod and paymentSource.
     */
    fun reportPBAFinishPayment(
        transaction: PosTransaction,
        hasPaymentMethod: Boolean,
        paymentSource: String,
        currency: Currency,
    )

    /**
     * The main-screen, popup and settings finish reports each take a single nullable Int. In the
     * popup report that parameter is named paramId.
     */
    fun reportPBAMainScreenFinish(transactionId: Int?)

    fun reportPBAPopupFinish(paramId: Int?)

    /**
     * The push-opened report takes one intent extra String, while the push-received report takes a
     * List<String> of notification arguments.
     */
    fun reportPBAPushOpened(intentStringExtra: String)

    fun reportPBAPushReceived(notificationArgument: List<String>)

    fun reportPBASettingsPaymentFinish(transactionId: Int?)

    fun reportPBASuccess(properties: Map<String, Serializable>)

    /**
     * Both payment-source reports and reportPaymentFailed accept the same Map<String,
     * Serializable> shape.
     */
    fun reportPaymentFailed(properties: Map<String, Serializable>)

    fun reportPaymentSourceAdded(properties: Map<String, Serializable>)

    fun reportPaymentSourceAddingFailed(properties: Map<String, Serializable>)

    fun reportPhotoBusinessProfileAction(eventAction: PhotoBusinessProfileEventAction)

    fun reportPrivacyDetail()

    fun reportPromotionsFilterClicked(
        businessId: Int?,
    )

    /**
     * ReferralOpenSource is used without an import, so it resolves to a type declared in this same
     * package.
     */
    fun reportReferralShared(openSource: ReferralOpenSource)

    fun reportReviewStarted(
        businessId: Int?,
        source: String,
    )

    /**
     * reviewRank and businessId are adjacent Int? parameters, so a positional call that swaps them
     * compiles.
     */
    fun reportReviewSubmitted(
        reviewRank: Int?,
        businessId: Int?,
    )

    /**
     * The gallery clicked and displayed reports share one parameter list. businessId and index are
     * both Int, so a swapped positional call compiles.
     */
    fun reportSearchGalleryBusinessClicked(
        businessId: Int,
        index: Int,
        listingId: String,
    )

    fun reportSearchGalleryBusinessDisplayed(
        businessId: Int,
        index: Int,
        listingId: String,
    )

    /**
     * The search result clicked and displayed reports add a required isBListing flag to the
     * gallery shape.
     */
    fun reportSearchResultsBusinessClicked(
        businessId: Int,
        index: Int,
        listingId: String,
        isBListing: Boolean,
    )

    fun reportSearchResultsBusinessDisplayed(
        businessId: Int,
        index: Int,
        listingId: String,
        isBListing: Boolean,
    )

    /**
     * The service-clicked report replaces the flag with the whole Service object.
     */
    fun reportSearchResultsServiceClicked(
        businessId: Int,
        index: Int,
        listingId: String,
        service: Service,
    )

    /**
     * All three parameters are required Strings, so their order must be kept in positional calls.
     */
    fun reportShowCountryChanged(
        countryCode: String,
        apiCountry: String,
        userIP: String,
    )

    fun reportShowMeetMeAgain(meetMeAgainPopUpNotification: MeetMeAgainPopUpNotification)

    /**
     * The short review pop-up's events; stars is the rating chosen, or null when there is none.
     */
    fun reportShowLeaveReview(shortReviewPopUpNotification: ShortReviewPopUpNotification, stars: Int?)

    /**
     * This takes the same notification and nullable stars pair as reportShowLeaveReview.
     */
    fun reportLeaveReviewSelectStars(shortReviewPopUpNotification: ShortReviewPopUpNotification, stars: Int?)

    fun reportLeaveReviewDismiss(shortReviewPopUpNotification: ShortReviewPopUpNotification, stars: Int?)

    /**
     * success is passed first here, while reportAccountConnectionAction starts with the action.
     */
    fun reportSocialConnectionAction(
        success: Boolean,
        eventAction: LoginLogoutActionEventAction,
        loginType: String,
    )

    /**
     * This is the Boolean overload. It is selected only when a Boolean third argument is given or
     * tipAvailable is named, because it has no default.
     */
    fun reportStandaloneTipAction(
        eventAction: StandaloneTipEventAction,
        appointmentId: Int,
        tipAvailable: Boolean,
    )

    /**
     * This overload is chosen by a nullable String second argument. basketPaymentId and
     * appointmentId are both String?, so a swapped positional call compiles.
     */
    fun reportStreamlinedBookingPayment(
        eventAction: StreamlinedBookingPaymentEventAction,
        basketPaymentId: String?,
        appointmentId: String?,
    )

    /**
     * analyticsData may be null. quameraGiftCardAdded has no default, so callers must pass null
     * explicitly when the value is unknown.
     */
    fun reportStreamlinedBookingPayment(
        eventAction: StreamlinedBookingPaymentEventAction,
        analyticsData: TransactionOverview.AnalyticsData?,
        draftId: String,
        paymentMethod: String,
        quameraGiftCardAdded: Boolean?,
    )

    fun reportVerificationSmsSent()

    /**
     * waitListId and date are required here, while businessId, serviceId and dayOption are
     * nullable.
     */
    fun reportWaitlistConfirm(
        businessId: Int?,
        serviceId: Int?,
        date: Date,
        exactDay: Boolean,
        waitListId: Int,
        dayOption: Int?,
    )

    /**
     * The waitlist-loser report takes a nullable date, whereas the start and confirm reports
     * require one.
     */
    fun reportWaitlistLooser(
        businessId: Int?,
        appointmentDetails: AppointmentDetails?,
        date: Date?,
    )

    fun reportWaitlistStart(
        businessId: Int?,
        serviceId: Int?,
        date: Date,
    )

    /**
     * resetUser and setupAppInstanceIdFromFirebaseAnalytics take no arguments and return Unit.
     */
    fun resetUser()

    fun setupAppInstanceIdFromFirebaseAnalytics()
}
