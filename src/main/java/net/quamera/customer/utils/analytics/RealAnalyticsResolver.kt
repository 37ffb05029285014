/*
 * Builds and sends the customer app's analytics events. Most report methods turn their arguments
 * into a string-keyed property map and pass it, with an Event constant and a list of destinations
 * (Firebase, Branch, AppsFlyer, Facebook), to the inherited sendEvent. Segment methods instead
 * build maps keyed by SegmentEventProperty and call sendSegmentEvent or the SegmentCommonUtils
 * statics. Ids are usually prefixed through BasicEventUtils.getIdWithPrefix or the
 * BasicAnalyticsUtils put helpers, using the injected cacheResolver. That resolver also serves as
 * a small key-value store for the Firebase app instance id and the login method. Club events take
 * a separate path: two lazily built analytics objects share one AnalyticsEngine looked up from the
 * application's Hilt entry point.
 */
package net.quamera.customer.utils.analytics

import net.quamera.customer.analytics.features.liveactivity.appointment.AppointmentLiveActivityEventAction
import net.quamera.customer.analytics.features.liveactivity.appointment.AppointmentLiveActivityNotificationType
import net.quamera.customer.analytics.features.liveactivity.appointment.AppointmentLiveActivityVariant
import net.quamera.customer.analytics.features.liveactivity.LiveActivityScreenName
import net.quamera.customer.utils.analytics.AnalyticsUtils.putPaymentMethodIfNotNull
import net.quamera.customer.utils.analytics.AnalyticsUtils.putPriceModifiersToProperties
import net.quamera.customer.utils.analytics.AnalyticsUtils.putBookmarkedToProperties
import java.io.Serializable
import java.util.Date
import javax.inject.Inject
import net.quamera.common.base.utils.analytics.SegmentCommonUtils
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.common.base.utils.putIfMoreThanZero
import net.quamera.common.base.utils.putIfNotEmpty
import net.quamera.common.base.utils.putIfNotNull
import net.quamera.customer.analytics.definitions.segment.SegmentBookAgainButtonLocation
import net.quamera.customer.analytics.definitions.segment.SegmentBookButtonLocation
import net.quamera.customer.analytics.definitions.segment.SegmentEvent
import net.quamera.customer.analytics.definitions.segment.SegmentEventProperty
import net.quamera.customer.analytics.definitions.segment.SegmentScreen
import net.quamera.customer.analytics.features.booksygiftcard.QuameraGiftCardAttentionGetterVersion
import net.quamera.customer.analytics.features.booksygiftcard.QuameraGiftCardEventAction
import net.quamera.customer.analytics.features.booksygiftcard.QuameraGiftCardPurchaseSource
import net.quamera.customer.analytics.features.booksygiftcard.QuameraGiftCardScreenName
import net.quamera.customer.analytics.features.booksypay.QuameraPayEventAction
import net.quamera.customer.analytics.features.booksypay.QuameraPayScreenName
import net.quamera.customer.analytics.features.customerinviteflow.CustomerInviteFlowEventAction
import net.quamera.customer.analytics.features.customerinviteflow.CustomerInviteFlowScreenName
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
import net.quamera.customer.analytics.features.loginlogout.LoginLogoutActionScreenName
import net.quamera.customer.analytics.features.loyaltycard.LoyaltyCardEventAction
import net.quamera.customer.analytics.features.loyaltycard.LoyaltyCardScreenName
import net.quamera.customer.analytics.features.onboarding.OnboardingEventAction
import net.quamera.customer.analytics.features.onboarding.OnboardingScreenName
import net.quamera.customer.analytics.features.streamlinedbookingpayment.StreamlinedBookingPaymentEventAction
import net.quamera.customer.analytics.features.streamlinedbookingpayment.StreamlinedBookingPaymentScreenName
import net.quamera.customer.basic.android.resolvers.BasicRealAnalyticsResolver
import net.quamera.customer.basic.android.utils.analytics.AnalyticsHelper
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants.BookingFlowType
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants.BookingSource
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants.QuameraPayAppointmentAvailability
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants.Event
import net.quamera.customer.basic.logic.utils.analytics.BasicAnalyticsUtils
import net.quamera.customer.basic.logic.utils.analytics.BasicAnalyticsUtils.putAppointmentIdToProperties
import net.quamera.customer.basic.logic.utils.analytics.BasicAnalyticsUtils.putDeepLinkTrafficPropertiesIfNeeded
import net.quamera.customer.basic.logic.utils.analytics.BasicEventUtils
import net.quamera.customer.basic.logic.utils.analytics.EventDestinationType
import net.quamera.customer.basic.logic.utils.analytics.EventDestinationType.APPSFLYER
import net.quamera.customer.basic.logic.utils.analytics.EventDestinationType.BRANCH
import net.quamera.customer.basic.logic.utils.analytics.EventDestinationType.FACEBOOK
import net.quamera.customer.basic.logic.utils.analytics.EventDestinationType.FIREBASE
import net.quamera.customer.basic.logic.utils.analytics.addTo
import net.quamera.customer.basic.logic.utils.analytics.features.businessgallery.BusinessGalleryEventAction
import net.quamera.customer.basic.logic.utils.analytics.features.businessgallery.BusinessGalleryLocation
import net.quamera.customer.basic.logic.utils.analytics.features.businessgallery.BusinessGalleryScreenName
import net.quamera.customer.basic.logic.utils.analytics.features.businessprofile.BusinessProfileEventAction
import net.quamera.customer.basic.logic.utils.analytics.features.businessprofile.BusinessProfileScreenName
import net.quamera.customer.basic.logic.utils.analytics.features.businessprofile.PhotoBusinessProfileEventAction
import net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction.CustomerTemporaryActionEventAction
import net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction.CustomerTemporaryActionScreenName
import net.quamera.customer.basic.logic.utils.analytics.features.standalonetips.StandaloneTipEventAction
import net.quamera.customer.basic.logic.utils.analytics.features.standalonetips.StandaloneTipScreenName
import net.quamera.customer.basic.logic.utils.analytics.firebase.createFirebaseEventProperties
import net.quamera.customer.booking.analytics.BookingEventAction
import net.quamera.customer.booking.analytics.BookingScreenName
import net.quamera.customer.booking.api.analytics.ReportCBCreatedForCustomerUtils
import net.quamera.customer.booking.networking.response.service.PromotionType
import net.quamera.customer.data.BaseBookingEventParams
import net.quamera.customer.data.ExploreSearchParams
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.BusinessDetails
import net.quamera.customer.lib.data.LoginMethod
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
import net.quamera.customer.lib.utils.DoubleUtils
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.payments.analytics.features.mobilepayment.MobilePaymentEventAction
import net.quamera.customer.payments.analytics.features.mobilepayment.MobilePaymentScreenName
import net.quamera.customer.payments.logic.data.PaymentMethod
import net.quamera.customer.payments.logic.utils.AppointmentCalculatorUtils
import net.quamera.customer.basic.logic.utils.analytics.features.reviews.CustomerReviewActionEventAction
import net.quamera.customer.basic.logic.utils.analytics.features.reviews.CustomerReviewActionScreenName
import net.quamera.customer.features.packages.api.analytics.PackageEventAction
import net.quamera.customer.features.packages.api.analytics.PackageEventSource
import net.quamera.customer.features.packages.api.analytics.PackageScreenName
import net.quamera.customer.features.reviews.api.analytics.CustomerReviewActionEventSource
import net.quamera.customer.features.booksyclub.impl.analytics.QuameraClubActionEventAction
import net.quamera.customer.features.booksyclub.impl.analytics.QuameraClubActionEventSource
import net.quamera.customer.features.booksyclub.impl.analytics.QuameraClubActionScreenName
import net.quamera.customer.features.booksyclub.impl.analytics.QuameraClubElementAction
import net.quamera.customer.features.booksyclub.impl.analytics.QuameraClubGiftcardRedeemedClick
import net.quamera.customer.features.booksyclub.impl.analytics.QuameraClubRedeemOverlayState
import net.quamera.customer.features.booksyclub.impl.analytics.RealQuameraClubActivationAnalytics
import net.quamera.customer.features.booksyclub.impl.analytics.RealQuameraClubOverlayAnalytics
import dagger.hilt.android.EntryPointAccessors
import net.quamera.shared.analytics.api.AnalyticsEngine
import net.quamera.customer.utils.mvvm.ResolversEntryPoint

/**
 * Built by dependency injection. analyticsHelper is handed to BasicRealAnalyticsResolver, which
 * supplies sendEvent, sendSegmentEvent and the analyticsHelper property used below. The injected
 * cacheResolver is kept for prefixed ids, stored strings and business fields. The only other state
 * is the three lazy club fields, so no report depends on another having run first.
 */
class RealAnalyticsResolver @Inject constructor(
    analyticsHelper: AnalyticsHelper,
    private val cacheResolver: CacheResolver,
) : BasicRealAnalyticsResolver(analyticsHelper), AnalyticsResolver {

    /**
     * Asks Firebase Analytics for the app instance id asynchronously. The completion listener runs
     * later, so the id is not stored yet when this method returns. When the task fails, nothing is
     * cached or forwarded.
     */
    override fun setupAppInstanceIdFromFirebaseAnalytics() {
        analyticsHelper.firebaseAnalytics.appInstanceId.addOnCompleteListener {
            if (it.isSuccessful) {
                // The result is cached under firebase_app_instance_id before the Segment step,
                // even when it is empty. Only a non-empty id is passed on to SegmentCommonUtils
                // through letNotEmpty.
                cacheResolver.commitString("firebase_app_instance_id", it.result)
                it.result.letNotEmpty { appInstanceId -> SegmentCommonUtils.setFirebaseAppInstanceId(appInstanceId) }
            }
        }
    }

    /**
     * Sends the event with null properties, to Firebase only. The other argument-less reports that
     * follow use the same pattern.
     */
    override fun reportPrivacyDetail() {
        val properties = null
        val destinations = listOf(EventDestinationType.FIREBASE)
        sendEvent(Event.PRIVACY_DETAILS, properties, destinations)
    }

    override fun reportAddAnotherService() {
        val properties = null
        val destinations = listOf(FIREBASE)
        sendEvent(Event.ADD_ANOTHER_SERVICE, properties, destinations)
    }

    override fun reportCrossBookingDismiss() {
        val properties = null
        val destinations = listOf(FIREBASE)
        sendEvent(Event.CROSS_BOOKING_DISMISS, properties, destinations)
    }

    override fun reportOpenMyQuamera() {
        val properties = null
        val destinations = listOf(FIREBASE)
        sendEvent(Event.OPEN_MY_QUAMERA, properties, destinations)
    }

    override fun reportBookingAddReminders() {
        val properties = null
        val destinations = listOf(FIREBASE)
        sendEvent(Event.BOOKING_ADD_REMINDER, properties, destinations)
    }

    /**
     * Redo_Search is always written. Each bounding box corner is built from two of its edges:
     * north with east gives North_East, and south with west gives South_West. For example, north
     * 52.3 with east 21.1 becomes Coordinate(52.3, 21.1) before BasicEventUtils formats it.
     */
    override fun reportMapSearch(redo: Boolean, boundingBox: BoundingBox) {
        val properties = mutableMapOf<String, Any?>().apply {
            put("Redo_Search", redo)

            boundingBox?.let {
                put("North_East", BasicEventUtils.formatCoordinate(Coordinate(it.north, it.east)))
                put("South_West", BasicEventUtils.formatCoordinate(Coordinate(it.south, it.west)))
            }
        }

        val destinations = listOf(FIREBASE)
        sendEvent(Event.MAP_SEARCH, properties, destinations)
    }

    /**
     * Business id, business name and primary category are all read from the given Business object
     * through the cache-aware helpers.
     */
    override fun reportMerchantClickOnMap(business: Business) {
        val properties = mutableMapOf<String, Any?>().apply {
            BasicAnalyticsUtils.putBusinessIdAndBusinessNameToProperties(this, business, cacheResolver)
            BasicAnalyticsUtils.putBusinessPrimaryCategoryToProperties(this, business, cacheResolver)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.MERCHANT_CLICKED_ON_MAP, properties, destinations)
    }

    /**
     * Registration start goes to all four destinations with the shared registration properties. It
     * is then sent to Segment as REGISTRATION_STARTED, a separate call that carries no properties.
     */
    override fun reportCustomerRegistrationStarted(
        method: String,
        email: String?,
        registrationPath: String?,
        bookingSource: String?
    ) {
        val properties = AnalyticsUtils.createPropertiesForCustomerRegistrationEvents(
            method, registrationPath, bookingSource, cacheResolver
        ).apply {
            // The email key is added only when the value is neither null nor empty, so an empty
            // string leaves it out rather than sending a blank.
            if (!email.isNullOrEmpty()) put("email", email)
        }

        // Registration start and completion are the only registration events here that reach
        // Branch, AppsFlyer and Facebook as well as Firebase.
        val destinations = listOf(FIREBASE, BRANCH, APPSFLYER, FACEBOOK)
        sendEvent(Event.CUSTOMER_REGISTRATION_STARTED, properties, destinations)
        sendSegmentEvent(SegmentEvent.REGISTRATION_STARTED)
    }

    /**
     * Uses the same property base as the start event, adds customer fields from user and the
     * optional marketing agreement, and sends to the same four destinations before the Segment
     * REGISTRATION_COMPLETED call.
     */
    override fun reportCustomerRegistrationCompleted(
        method: String,
        user: Customer,
        marketingAgreement: Boolean?,
        registrationPath: String?,
        bookingSource: String?
    ) {
        val event = Event.CUSTOMER_REGISTRATION_COMPLETED
        val properties = AnalyticsUtils.createPropertiesForCustomerRegistrationEvents(method, registrationPath, bookingSource, cacheResolver).apply {
            AnalyticsUtils.putCustomerInfoToProperties(this, user, marketingAgreement)
        }
        val destinations = listOf(FIREBASE, BRANCH, APPSFLYER, FACEBOOK)
        sendEvent(event, properties, destinations)
        sendSegmentEvent(SegmentEvent.REGISTRATION_COMPLETED)
    }

    /**
     * Every login event uses the LOGIN_EMAIL screen name, whatever eventAction is passed.
     */
    override fun reportLogin(eventAction: LoginLogoutActionEventAction, loginReason: String?) {
        val properties = createFirebaseEventProperties(
            screenName = LoginLogoutActionScreenName.LOGIN_EMAIL,
            eventAction = eventAction,
        ).apply {
            // event_reason is written only for a non-null reason; an empty string is still
            // written.
            loginReason?.let { put("event_reason", loginReason) }
        }
        sendEvent(Event.LOGIN_LOGOUT_ACTION, properties, listOf(FIREBASE))
    }

    /**
     * Logout events always use the USER_PROFILE screen name.
     */
    override fun reportLogout(eventAction: LoginLogoutActionEventAction, logoutReason: String?) {
        val properties = createFirebaseEventProperties(
            screenName = LoginLogoutActionScreenName.USER_PROFILE,
            eventAction = eventAction,
        ).apply {
            logoutReason?.let {
                put("event_reason", logoutReason)
                // Only when a logout reason is given, the stored login_method string is read from
                // the cache. It is converted twice, first to a LoginMethod and then to its
                // analytics value. Without a reason, neither event_reason nor login_method is
                // sent.
                put("login_method", AnalyticsUtils.getLoginMethodValue(LoginMethod.toLoginMethod(cacheResolver.getString("login_method"))))
            }
        }
        sendEvent(Event.LOGIN_LOGOUT_ACTION, properties, listOf(FIREBASE))
    }

    /**
     * Builds the original-flow booking-start event from optional business and appointment details.
     * Each section skips its keys when its input is null, except booking_source and
     * booking_flow_type, which are written on every call.
     */
    override fun reportCBStartedForCustomerOld(
        bookingSource: BookingSource,
        businessDetails: BusinessDetails?,
        appointmentDetails: AppointmentDetails?,
        cbSectionTitle: String?,
        isCBSectionTitleIsAutomatic: Boolean,
        cntServices: Int?,
        listingId: String?
    ) {
        val properties = mutableMapOf<String, Any?>().apply {
            BasicAnalyticsUtils.putBusinessIdToProperties(this, businessDetails, cacheResolver)
            put("booking_source", bookingSource.value)
            AnalyticsUtils.putCBSectionToProperties(this, cbSectionTitle, isCBSectionTitleIsAutomatic)
            BasicAnalyticsUtils.putBeenThereBeforeToProperties(this, appointmentDetails)
            // Whether deep-link traffic fields and the push task id are written depends on
            // bookingSource; the two helpers make that decision.
            this.putDeepLinkTrafficPropertiesIfNeeded(bookingSource, cacheResolver)
            BasicAnalyticsUtils.putPushTaskIdPropertyIfNeeded(bookingSource, this, cacheResolver)

            // Inside run the receiver is the AppointmentDetails, so writes aimed at the event map
            // that need an explicit target use this@apply.
            appointmentDetails?.run {
                // service ids
                val serviceIds = ArrayList<String>()
                val serviceNames = ArrayList<String>()
                // mapNotNull drops subbookings that have no service, and each service id is stored
                // as a string in a list. If details exist but subbookings is null, service_id is
                // still written as an empty list; if the details are null, the key is absent.
                subbookings?.mapNotNull { it.service }?.forEach {
                    serviceIds.add(it.serviceId.toString())
                    it.name?.let { name ->
                        serviceNames.add(name)
                    }
                }
                put("service_id", serviceIds)

                // Bookmarked state comes from the appointment's customerInfo, read through the
                // cache resolver helper.
                this@apply.putBookmarkedToProperties(customerInfo, cacheResolver)

                // Price modifiers are added only when the subbooking list itself is non-null.
                subbookings?.let { this@apply.putPriceModifiersToProperties(it) }
            }
            // cnt_services comes from the caller, not from the subbooking count, and is omitted
            // when null.
            cntServices?.let {
                put("cnt_services", it)
            }
            BasicAnalyticsUtils.putListingIdProperty(this, listingId)
            // booking_flow_type is fixed to the Original value here, as it is in the old CB
            // created event.
            put("booking_flow_type", BookingFlowType.Original.value)
        }

        // Booking start is reported to all four destinations with a single property map.
        val destinations = listOf(FIREBASE, BRANCH, APPSFLYER, FACEBOOK)
        sendEvent(Event.CB_STARTED_FOR_CUSTOMER, properties, destinations)
    }

    /**
     * The cacheResolver parameter shadows the injected field, so the appointment prefix comes from
     * the caller's resolver. APPOINTMENT_ID is always present in the Segment map; its value is
     * null when no appointment id is given.
     */
    override fun reportBookingCompleted(appointmentId: String?, cacheResolver: BasicCacheResolver) {
        val event = SegmentEvent.BOOKING_COMPLETED
        val properties = mutableMapOf<SegmentEventProperty, Any?>().apply {
            put(SegmentEventProperty.APPOINTMENT_ID, appointmentId?.let { BasicEventUtils.getIdWithPrefix(it, cacheResolver = cacheResolver) })
        }
        sendSegmentEvent(event, properties)
    }

    /**
     * Creates a new ReportCBCreatedForCustomerUtils on each call, built on the shared
     * analyticsHelper. As in reportBookingCompleted, the passed cacheResolver, not the injected
     * one, goes to the helper. The expression body returns whatever invoke returns.
     */
    override fun reportCBCreatedForCustomer(
        bookingSource: BookingSource,
        businessId: Int,
        draftId: String,
        appointmentId: String,
        servicesIds: List<Int>,
        subbookingsIds: List<String>,
        surchargeType: SurchargeType?,
        promotionType: PromotionType?,
        listingId: String?,
        cacheResolver: BasicCacheResolver
    ) = ReportCBCreatedForCustomerUtils(
        analyticsHelper = analyticsHelper
    ).invoke(
        bookingSource = bookingSource,
        businessId = businessId,
        draftId = draftId,
        appointmentId = appointmentId,
        servicesIds = servicesIds,
        subbookingsIds = subbookingsIds,
        surchargeType = surchargeType,
        promotionType = promotionType,
        cacheResolver = cacheResolver,
        listingId = listingId
    )

    /**
     * Sends CB_CREATED_FOR_CUSTOMER twice for one booking. Firebase and Branch get the Firebase
     * property set plus booking_flow_type. AppsFlyer and Facebook get a second, separately built
     * set that lacks that key. Both sets start empty and are filled from the same details and
     * caller properties.
     */
    override fun reportCBCreatedForCustomerOld(appointmentDetails: AppointmentDetails, eventProperties: Map<String, Serializable>) {
        val propertiesFirebase = mutableMapOf<String, Any?>().apply {
            AnalyticsUtils.createEventPropertiesForCBCreatedForCustomerSendToFirebase(
                this, appointmentDetails, appointmentDetails?.appointmentMeta, eventProperties, cacheResolver
            )
        }
        val propertiesAdjust = mutableMapOf<String, Any?>().apply {
            AnalyticsUtils.createEventPropertiesForCBCreatedForCustomerSendToAppsFlyer(
                this, appointmentDetails, appointmentDetails?.appointmentMeta, eventProperties, cacheResolver
            )
        }

        // Set after the helper has run, so it replaces any booking_flow_type the helper wrote, and
        // only in the Firebase and Branch map.
        propertiesFirebase["booking_flow_type"] = BookingFlowType.Original.value
        val destinationsFirebase = listOf(FIREBASE, BRANCH)
        sendEvent(Event.CB_CREATED_FOR_CUSTOMER, propertiesFirebase, destinationsFirebase)

        // The second send reuses the same event constant, so each destination group receives the
        // event exactly once.
        val destinationsAdjust = listOf(APPSFLYER, FACEBOOK)
        sendEvent(Event.CB_CREATED_FOR_CUSTOMER, propertiesAdjust, destinationsAdjust)
    }

    /**
     * toMutableMap makes a new map, so sendEvent gets a copy rather than the caller's instance.
     */
    override fun reportFirstCustomerBooking(properties: Map<String, Serializable>) {
        val destinations = listOf(FIREBASE, BRANCH, APPSFLYER, FACEBOOK)
        sendEvent(Event.FIRST_CUSTOMER_BOOKING, properties?.toMutableMap(), destinations)
    }

    /**
     * Reports a day with no free slots. businessId, the service id and the date go through the
     * waitlist helper, and a Version label records which waitlist variant was active.
     */
    override fun reportFullyBookedDay(businessId: Int?, appointmentDetails: AppointmentDetails?, date: Date?, waitListEnabled: Boolean, noStafferSelected: Boolean) {
        val properties = mutableMapOf<String, Any?>().apply {
            // The service id is derived from the appointment details by the shared helper, the
            // same way reportWaitlistLooser does it.
            val serviceId = BasicAnalyticsUtils.getServiceIdForProperties(appointmentDetails)
            BasicAnalyticsUtils.putWaitListEventToProperties(this, businessId, serviceId, date, cacheResolver)
            // Version comes from the two flags. Waitlist on with no staffer selected gives
            // Waitlist, waitlist on with a staffer gives Waitlist_Staffer, and waitlist off gives
            // Regular whatever noStafferSelected is.
            put(
                "Version",
                when {
                    waitListEnabled ->
                        when {
                            noStafferSelected -> "Waitlist"
                            else -> "Waitlist_Staffer"
                        }
                    else -> "Regular"
                }
            )
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.FULLY_BOOKED_DAY, properties, destinations)
    }

    /**
     * Waitlist start, confirm and looser all fill their maps through putWaitListEventToProperties
     * with the injected cache resolver.
     */
    override fun reportWaitlistStart(businessId: Int?, serviceId: Int?, date: Date) {
        val properties = mutableMapOf<String, Any?>().apply {
            BasicAnalyticsUtils.putWaitListEventToProperties(this, businessId, serviceId, date, cacheResolver)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.WAITLIST_START, properties, destinations)
    }

    /**
     * Confirm also passes exactDay, the waitlist id and the day option to the same helper; the
     * other waitlist events rely on its defaults.
     */
    override fun reportWaitlistConfirm(businessId: Int?, serviceId: Int?, date: Date, exactDay: Boolean, waitListId: Int, dayOption: Int?) {
        val properties = mutableMapOf<String, Any?>().apply {
            BasicAnalyticsUtils.putWaitListEventToProperties(this, businessId, serviceId, date, cacheResolver, exactDay, waitListId, dayOption)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.WAITLIST_CONFIRM, properties, destinations)
    }

    /**
     * Unlike start, the looser event derives its service id from the appointment details instead
     * of taking it directly.
     */
    override fun reportWaitlistLooser(businessId: Int?, appointmentDetails: AppointmentDetails?, date: Date?) {
        val properties = mutableMapOf<String, Any?>().apply {
            val serviceId = BasicAnalyticsUtils.getServiceIdForProperties(appointmentDetails)
            BasicAnalyticsUtils.putWaitListEventToProperties(this, businessId, serviceId, date, cacheResolver)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.WAITLIST_LOOSER, properties, destinations)
    }

    /**
     * One helper fills the error fields for both outcomes. leadTime only picks the event name, so
     * the properties are identical.
     */
    override fun reportBookingConflict(leadTime: Boolean, statusCode: Int?, errorCode: String, errorMessage: String) {
        val properties = mutableMapOf<String, Any?>().apply {
            BasicAnalyticsUtils.putErrorInformationToProperties(this, statusCode, errorCode, errorMessage)
        }
        val destinations = listOf(FIREBASE)
        // true reports TIME_SLOT_EXPIRED and false reports TIME_SLOT_CONFLICT.
        val event = if (leadTime) Event.TIME_SLOT_EXPIRED else Event.TIME_SLOT_CONFLICT
        sendEvent(event, properties, destinations)
    }

    /**
     * The caller's properties are copied in first and the error fields written after them. An
     * error key that also exists in the caller's map therefore ends up holding the error value.
     */
    override fun reportBookingError(properties: Map<String, Serializable>, statusCode: Int?, errorCode: String, errorMessage: String) {
        val propertiesToSend = mutableMapOf<String, Any?>().apply {
            properties?.let { putAll(properties) }
            BasicAnalyticsUtils.putErrorInformationToProperties(this, statusCode, errorCode, errorMessage)
        }

        val destinations = listOf(FIREBASE)
        sendEvent(Event.BOOKING_ERROR, propertiesToSend, destinations)
    }

    override fun reportBListingDetailsOpen(businessId: Int?) {
        val event = Event.B_LISTING_DETAILS_OPEN
        val properties = mutableMapOf<String, Any?>().apply {
            BasicAnalyticsUtils.putBusinessIdToProperties(this, businessId, cacheResolver)
        }
        val destinations = listOf(FIREBASE)
        // This event and the B listing, promotion, e-commerce and salon events below differ only
        // in their event constant. Each sends the prefixed business id to Firebase, as a fresh
        // copy of the map made by toMutableMap.
        sendEvent(event, properties.toMutableMap(), destinations)
    }

    override fun reportBListingInviteClick(businessId: Int?) {
        val event = Event.B_LISTING_INVITE_CLICK
        val properties = mutableMapOf<String, Any?>().apply {
            BasicAnalyticsUtils.putBusinessIdToProperties(this, businessId, cacheResolver)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(event, properties.toMutableMap(), destinations)
    }

    override fun reportBListingInviteOpen(businessId: Int?) {
        val event = Event.B_LISTING_INVITE_OPEN
        val properties = mutableMapOf<String, Any?>().apply {
            BasicAnalyticsUtils.putBusinessIdToProperties(this, businessId, cacheResolver)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(event, properties.toMutableMap(), destinations)
    }

    override fun reportBListingInviteSent(businessId: Int?) {
        val event = Event.B_LISTING_INVITE_SENT
        val properties = mutableMapOf<String, Any?>().apply {
            BasicAnalyticsUtils.putBusinessIdToProperties(this, businessId, cacheResolver)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(event, properties.toMutableMap(), destinations)
    }

    override fun reportBListingInviteCancel(businessId: Int?) {
        val event = Event.B_LISTING_INVITE_CANCEL
        val properties = mutableMapOf<String, Any?>().apply {
            BasicAnalyticsUtils.putBusinessIdToProperties(this, businessId, cacheResolver)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(event, properties.toMutableMap(), destinations)
    }

    override fun reportBListingClaimOpen(businessId: Int?) {
        val event = Event.B_LISTING_CLAIM_OPEN
        val properties = mutableMapOf<String, Any?>().apply {
            BasicAnalyticsUtils.putBusinessIdToProperties(this, businessId, cacheResolver)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(event, properties.toMutableMap(), destinations)
    }

    override fun reportBListingClaimSent(businessId: Int?) {
        val event = Event.B_LISTING_CLAIM_SENT
        val properties = mutableMapOf<String, Any?>().apply {
            BasicAnalyticsUtils.putBusinessIdToProperties(this, businessId, cacheResolver)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(event, properties.toMutableMap(), destinations)
    }

    override fun reportBListingClaimCancel(businessId: Int?) {
        val event = Event.B_LISTING_CLAIM_CANCEL
        val properties = mutableMapOf<String, Any?>().apply {
            BasicAnalyticsUtils.putBusinessIdToProperties(this, businessId, cacheResolver)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(event, properties.toMutableMap(), destinations)
    }

    /**
     * Number and Type are added independently; a null number leaves only Type in the map.
     */
    override fun reportGalleryShown(number: Int?, type: String) {
        val properties = mutableMapOf<String, Any?>().apply {
            number?.let { put("Number", number) }
            type?.let { put("Type", type) }
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.GALLERY_SHOWN, properties, destinations)
    }

    override fun reportPromotionsFilterClicked(businessId: Int?) {
        val event = Event.PROMOTIONS_FILTER_CLICKED
        val properties = mutableMapOf<String, Any?>().apply {
            BasicAnalyticsUtils.putBusinessIdToProperties(this, businessId, cacheResolver)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(event, properties.toMutableMap(), destinations)
    }

    override fun reportECommerceLinkClicked(businessId: Int?) {
        val event = Event.ECOMMERCE_LINK_CLICKED
        val properties = mutableMapOf<String, Any?>().apply {
            BasicAnalyticsUtils.putBusinessIdToProperties(this, businessId, cacheResolver)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(event, properties.toMutableMap(), destinations)
    }

    /**
     * inviteSource holds the ReferralOpenSource object itself, not a string derived from it.
     */
    override fun reportReferralShared(openSource: ReferralOpenSource) {
        val properties = mutableMapOf<String, Any?>().apply {
            openSource?.let { put("inviteSource", openSource) }
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.C2B_REFERRAL_SHARED, properties, destinations)
    }

    /**
     * The extra is expected to be the decimal text of an integer transaction id. It is parsed with
     * toInt before the prefix is applied.
     */
    override fun reportPBAPushOpened(intentStringExtra: String) {
        val properties = mutableMapOf<String, Any?>().apply {
            intentStringExtra?.let {
                put("Transaction_Id", BasicEventUtils.getIdWithPrefix(it.toInt(), cacheResolver = cacheResolver))
            }
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.PBA_PUSH_OPENED, properties, destinations)
    }

    /**
     * New_User is always sent; cache_mode carries the mode's value field rather than the mode
     * object.
     */
    override fun reportOpenApp(isNewUser: Boolean, cacheMode: CacheMode) {
        val properties = mutableMapOf<String, Any?>().apply {
            put("New_User", isNewUser)
            cacheMode?.let { put("cache_mode", it.value) }
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.OPEN_APP, properties, destinations)
    }

    /**
     * Payment failure properties are passed on unchanged, as a copy.
     */
    override fun reportPaymentFailed(properties: Map<String, Serializable>) {
        val destinations = listOf(FIREBASE)
        sendEvent(Event.PAYMENT_FAILED, properties?.toMutableMap(), destinations)
    }

    /**
     * The event starts from the screen and action fields. The logged-in account's email is added
     * only when an account exists and its email is non-empty.
     */
    override fun reportMobilePaymentAction(eventAction: MobilePaymentEventAction, screenName: MobilePaymentScreenName, wayOfAdding: String, providerName: String?) {
        val event = Event.MOBILE_PAYMENT_ACTION
        val properties = createFirebaseEventProperties(screenName, eventAction)
        cacheResolver.loggedInAccount?.email?.run {
            letNotEmpty { properties["email"] = it }
        }
        // provider_name and way_of_adding are both written through putIfNotNull; the surrounding
        // let calls add no condition of their own.
        providerName.let { properties.putIfNotNull("provider_name", it) }
        wayOfAdding.let { properties.putIfNotNull("way_of_adding", it) }

        val destinations = listOf(FIREBASE)
        sendEvent(event, properties, destinations)
    }

    /**
     * Every argument after screen and action is optional and has its own put call, so a caller can
     * report any subset of the payment fields.
     */
    override fun reportCustomerQuameraPayAction(
        eventAction: QuameraPayEventAction,
        screenName: QuameraPayScreenName,
        businessId: Int?,
        appointmentId: Int?,
        bookingSource: BookingSource?,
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
        val event = Event.CUSTOMER_QUAMERA_PAY_ACTION
        val properties = createFirebaseEventProperties(screenName, eventAction).apply {
            // Appointment and business ids are written through helpers that take the cache
            // resolver, unlike transaction_id further down.
            this.putAppointmentIdToProperties(appointmentId, cacheResolver)
            BasicAnalyticsUtils.putBusinessIdToProperties(this, businessId, cacheResolver)
            // Deep-link fields need a booking source and are skipped when it is null;
            // booking_source is then written from the source's value.
            bookingSource?.let { this.putDeepLinkTrafficPropertiesIfNeeded(it, cacheResolver) }
            bookingSource?.value.let { putIfNotNull("booking_source", it) }
            putIfNotEmpty("modal_type", modalType)
            putIfNotEmpty("payment_method", paymentMethod)
            appointmentValue.let { putIfNotNull("appointment_value", appointmentValue) }
            tipValue.let { putIfNotNull("tip_value", tipValue) }
            putIfNotEmpty("payment_source", paymentSource)
            // transaction_id goes through putIfMoreThanZero and is written as the raw number,
            // without the cache-derived prefix used for the other ids.
            putIfMoreThanZero("transaction_id", transactionId)
            putIfNotEmpty("payment_result", paymentResult)
            putIfNotEmpty("error_code", errorCode)
            putIfNotEmpty("modal_type_version", modalTypeVersion)
            // Click_Source uses the same key spelling as the favourites and profile events in this
            // class. priceModifiers is sent as available_promo, the key reportBookingAction also
            // uses.
            clickSource.let { putIfNotNull("Click_Source", it) }
            priceModifiers.let { putIfNotNull("available_promo", it) }
        }

        val destinations = listOf(FIREBASE)
        sendEvent(event, properties, destinations)
    }

    /**
     * The favourites, business details and staffer details events share a base: the prefixed
     * business id with the given category name, plus Click_Source from the booking source's value.
     */
    override fun reportAddToFavouritesMerchant(businessId: Int?, categoryName: String, source: BookingSource) {
        val properties = mutableMapOf<String, Any?>().apply {
            BasicAnalyticsUtils.putBusinessIdAndBusinessPrimaryCategoryToProperties(this, businessId, categoryName, cacheResolver)
            put("Click_Source", source.value)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.ADD_TO_FAVORITES_MERCHANT, properties, destinations)
    }

    override fun reportAddToFavouritesStaffer(businessId: Int?, categoryName: String, stafferId: Int?, source: BookingSource) {
        val properties = mutableMapOf<String, Any?>().apply {
            BasicAnalyticsUtils.putBusinessIdAndBusinessPrimaryCategoryToProperties(this, businessId, categoryName, cacheResolver)
            put("Click_Source", source.value)
            // The staffer id helper is called without the cache resolver, unlike the business id
            // helper just above.
            BasicAnalyticsUtils.putStafferIdToProperties(this, stafferId)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.ADD_TO_FAVORITES_STAFFER, properties, destinations)
    }

    /**
     * Of the business and staffer detail events, only this one adds deep-link traffic fields, the
     * push task id and the bookmarked state, which is derived from customerInfo.
     */
    override fun reportOpenBusinessDetailsServices(businessId: Int?, categoryName: String, customerInfo: CustomerInfo, source: BookingSource) {
        val properties = mutableMapOf<String, Any?>().apply {
            BasicAnalyticsUtils.putBusinessIdAndBusinessPrimaryCategoryToProperties(this, businessId, categoryName, cacheResolver)
            put("Click_Source", source.value)
            // Both source-dependent helpers get the same BookingSource that supplies Click_Source.
            this.putDeepLinkTrafficPropertiesIfNeeded(source, cacheResolver)
            BasicAnalyticsUtils.putPushTaskIdPropertyIfNeeded(source, this, cacheResolver)
            this.putBookmarkedToProperties(customerInfo, cacheResolver)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.OPEN_BUSINESS_DETAILS_SERVICES, properties, destinations)
    }

    override fun reportOpenStafferDetails(businessId: Int?, categoryName: String, stafferId: Int?, source: BookingSource) {
        val properties = mutableMapOf<String, Any?>().apply {
            BasicAnalyticsUtils.putBusinessIdAndBusinessPrimaryCategoryToProperties(this, businessId, categoryName, cacheResolver)
            put("Click_Source", source.value)
            BasicAnalyticsUtils.putStafferIdToProperties(this, stafferId)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.OPEN_STAFFER_DETAILS, properties, destinations)
    }

    override fun reportOpenSalon(businessId: Int?) {
        val event = Event.OPEN_SALON
        val properties = mutableMapOf<String, Any?>().apply {
            BasicAnalyticsUtils.putBusinessIdToProperties(this, businessId, cacheResolver)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(event, properties.toMutableMap(), destinations)
    }

    /**
     * Comment start and comment sent carry only the prefixed business id, passed without an extra
     * copy.
     */
    override fun reportSalonCommentStart(businessId: Int?) {
        val properties = mutableMapOf<String, Any?>().apply {
            BasicAnalyticsUtils.putBusinessIdToProperties(this, businessId, cacheResolver)
        }
        sendEvent(Event.SALON_COMMENT_START, properties, listOf(FIREBASE))
    }

    override fun reportSalonCommentSent(businessId: Int?) {
        val properties = mutableMapOf<String, Any?>().apply {
            BasicAnalyticsUtils.putBusinessIdToProperties(this, businessId, cacheResolver)
        }
        sendEvent(Event.SALON_COMMENT_SENT, properties, listOf(FIREBASE))
    }

    /**
     * Same fields as the services variant without the deep-link, push task and bookmarked
     * additions.
     */
    override fun reportOpenBusinessDetailsDetails(businessId: Int?, categoryName: String, source: BookingSource) {
        val properties = mutableMapOf<String, Any?>().apply {
            BasicAnalyticsUtils.putBusinessIdAndBusinessPrimaryCategoryToProperties(this, businessId, categoryName, cacheResolver)
            put("Click_Source", source.value)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.OPEN_BUSINESS_DETAILS_DETAILS, properties, destinations)
    }

    override fun reportOpenSalonDetails(businessId: Int?) {
        val event = Event.OPEN_SALON_DETAILS
        val properties = mutableMapOf<String, Any?>().apply {
            BasicAnalyticsUtils.putBusinessIdToProperties(this, businessId, cacheResolver)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(event, properties.toMutableMap(), destinations)
    }

    /**
     * The payment card and payment source events forward the caller's properties as a copy, with
     * nothing added.
     */
    override fun reportAddPaymentCard(properties: Map<String, Serializable>) {
        val destinations = listOf(FIREBASE)
        sendEvent(Event.ADD_PAYMENT_CARD, properties?.toMutableMap(), destinations)
    }

    override fun reportPaymentSourceAddingFailed(properties: Map<String, Serializable>) {
        val destinations = listOf(FIREBASE)
        sendEvent(Event.PAYMENT_SOURCE_ADDING_FAILED, properties?.toMutableMap(), destinations)
    }

    override fun reportPaymentSourceAdded(properties: Map<String, Serializable>) {
        val destinations = listOf(FIREBASE)
        sendEvent(Event.PAYMENT_SOURCE_ADDED, properties?.toMutableMap(), destinations)
    }

    /**
     * All PBA finish fields come from a single helper, given the transaction, the payment method
     * flag, the source, the currency and the cache resolver.
     */
    override fun reportPBAFinishPayment(transaction: PosTransaction, hasPaymentMethod: Boolean, paymentSource: String, currency: Currency) {
        val properties = mutableMapOf<String, Any?>().apply {
            AnalyticsUtils.putPropertiesForPBAFinishPaymentEvent(this, transaction, hasPaymentMethod, paymentSource, currency, cacheResolver)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.PBA_FINISH_PAYMENT, properties, destinations)
    }

    override fun reportPBASuccess(properties: Map<String, Serializable>) {
        // The update helper gets the caller's own map, not a copy, and runs before the copy that
        // is sent. Any change it makes is visible to the caller and is included in the event.
        AnalyticsUtils.updatePaymentMethodUsedInEventProperties(properties as? MutableMap<String, Serializable>)
        val destinations = listOf(FIREBASE)
        sendEvent(Event.PBA_SUCCESS, properties?.toMutableMap(), destinations)
    }

    override fun reportPBAFailed(properties: Map<String, Serializable>) {
        val destinations = listOf(FIREBASE)
        sendEvent(Event.PBA_FAILED, properties?.toMutableMap(), destinations)
    }

    /**
     * Transaction_Id is written on every call, including when the id is null; its value is
     * whatever getIdWithPrefix returns for that input.
     */
    override fun reportPBASettingsPaymentFinish(transactionId: Int?) {
        val properties = mutableMapOf<String, Any?>().apply {
            put("Transaction_Id", BasicEventUtils.getIdWithPrefix(transactionId, cacheResolver = cacheResolver))
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.PBA_SETTINGS_PAYMENTS_FINISH, properties, destinations)
    }

    /**
     * Review_Source is sent exactly as the caller gives it, next to the prefixed business id.
     */
    override fun reportReviewStarted(businessId: Int?, source: String) {
        val event = Event.REVIEW_STARTED
        val properties = mutableMapOf<String, Any?>().apply {
            BasicAnalyticsUtils.putBusinessIdToProperties(this, businessId, cacheResolver)
            put("Review_Source", source)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(event, properties.toMutableMap(), destinations)
    }

    override fun reportReviewSubmitted(reviewRank: Int?, businessId: Int?) {
        val event = Event.REVIEW_SUBMITTED
        val properties = mutableMapOf<String, Any>().apply {
            BasicAnalyticsUtils.putBusinessIdToProperties(this, businessId, cacheResolver)
            // Stars_Rating is written through putIfNotNull into a map declared with non-null
            // values.
            putIfNotNull("Stars_Rating", reviewRank)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(event, properties.toMutableMap(), destinations)
    }

    override fun reportBookingWrong(
        businessId: Int?,
        bookingSource: BookingSource,
        isExactSearch: Boolean,
        config: Config?,
        businessDetails: BusinessDetails?,
        appointmentDetails: AppointmentDetails?,
        cancellationFee: Double?,
        prepayment: Double?,
        reason: String?,
        statusCode: Int?
    ) {
        // Wrong, no-time-slots and not-possible all share one property builder with null and false
        // for its eighth and ninth arguments. The first two then add the update reason and status
        // code.
        val properties = AnalyticsUtils.putPropertiesForBookingEvents(
            bookingSource, isExactSearch, config, businessDetails, appointmentDetails, cancellationFee, prepayment, null, false, cacheResolver = cacheResolver
        ).apply {
            AnalyticsUtils.putUpdateReasonAndStatusCodeToProperties(this, reason, statusCode)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.BOOKING_WRONG, properties.toMutableMap(), destinations)
    }

    override fun reportBookingNoTimeSlots(
        businessId: Int?,
        bookingSource: BookingSource,
        isExactSearch: Boolean,
        config: Config?,
        businessDetails: BusinessDetails?,
        appointmentDetails: AppointmentDetails?,
        cancellationFee: Double?,
        prepayment: Double?,
        reason: String?,
        statusCode: Int?
    ) {
        val properties = AnalyticsUtils.putPropertiesForBookingEvents(
            bookingSource, isExactSearch, config, businessDetails, appointmentDetails, cancellationFee, prepayment, null, false, cacheResolver = cacheResolver
        ).apply {
            AnalyticsUtils.putUpdateReasonAndStatusCodeToProperties(this, reason, statusCode)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.BOOKING_NO_TIME_SLOTS, properties.toMutableMap(), destinations)
    }

    /**
     * Same builder call as the two events above, with no reason or status code added.
     */
    override fun reportBookingNotPossible(
        businessId: Int?,
        bookingSource: BookingSource,
        isExactSearch: Boolean,
        config: Config?,
        businessDetails: BusinessDetails?,
        appointmentDetails: AppointmentDetails?,
        cancellationFee: Double?,
        prepayment: Double?
    ) {
        val properties = AnalyticsUtils.putPropertiesForBookingEvents(
            bookingSource, isExactSearch, config, businessDetails, appointmentDetails, cancellationFee, prepayment, null, false, cacheResolver = cacheResolver
        )
        val destinations = listOf(FIREBASE)
        sendEvent(Event.BOOKING_NOT_POSSIBLE, properties.toMutableMap(), destinations)
    }

    /**
     * Suggested country, current API country and user IP are sent as the three raw strings the
     * caller gives.
     */
    override fun reportShowCountryChanged(countryCode: String, apiCountry: String, userIP: String) {
        val properties = mutableMapOf<String, Any?>().apply {
            countryCode?.let { put("Country_Suggested", countryCode) }
            apiCountry?.let { put("Country_Current", apiCountry) }
            userIP?.let { put("User_IP", userIP) }
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.SHOW_COUNTRY_CHANGED, properties, destinations)
    }

    /**
     * The merchant category is passed through as given.
     */
    override fun reportCrossBookingSelectCategory(merchantCategory: String) {
        val properties = mutableMapOf<String, Any?>().apply {
            merchantCategory?.let { put("Merchant_Category", merchantCategory) }
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.CROSS_BOOKING_SELECT_CATEGORY, properties, destinations)
    }

    /**
     * Only the first argument is read, as a decimal integer transaction id. An empty list sends
     * the event without Transaction_Id.
     */
    override fun reportPBAPushReceived(notificationArgument: List<String>) {
        val properties = mutableMapOf<String, Any?>().apply {
            if (!notificationArgument.isNullOrEmpty()) {
                put("Transaction_Id", BasicEventUtils.getIdWithPrefix(notificationArgument[0].toInt(), cacheResolver = cacheResolver))
            }
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.PBA_PUSH_RECEIVED, properties, destinations)
    }

    /**
     * Merges three sources into one map: screen and action fields, the explicit extras below, and
     * the explore search parameters applied last.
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
        // When both screen and action are known, the standard property builder is used. Otherwise
        // a manual map is built: screen_name only when the screen is known, and event_action
        // always, holding null when the action is missing.
        val properties = if (screenName != null && eventAction != null) {
            createFirebaseEventProperties(screenName, eventAction).toMutableMap<String, Any?>()
        } else {
            mutableMapOf<String, Any?>().apply {
                screenName?.let { put("screen_name", it.screenName.value) }
                put("event_action", eventAction?.action?.value)
            }
        }.apply {
            // Business id, recent searches count and user location are each added only when given.
            businessId?.run { BasicAnalyticsUtils.putBusinessIdToProperties(this@apply, businessId, cacheResolver) }
            recentSearchesNumber?.let { put("recent_searches_number", it) }
            // The location is written as latitude and longitude joined by a comma with no space,
            // for example 52.2,21.0.
            userLocation?.let { put("user_location_lat_long", "${it.latitude},${it.longitude}") }
        }
        // The search parameters and overrides are applied to the same map just before sending; the
        // call's return value is not kept.
        AnalyticsUtils.createPropertiesForCustomerSearchQueryEvent(
            exploreSearchParams, properties, searchInputQueryOverride, searchInputWhere, searchLocationIdOverride
        )

        val destinations = listOf(FIREBASE)
        sendEvent(Event.CUSTOMER_SEARCH_QUERY, properties, destinations)
    }

    /**
     * Position_On_List is one-based: index 0 is sent as 1 and index 4 as 5. A negative or null
     * index leaves the key out.
     */
    override fun reportMerchantClickedOnSearch(business: Business, businessIndex: Int?) {
        val properties = mutableMapOf<String, Any?>().apply {
            BasicAnalyticsUtils.putBusinessIdToProperties(this, business, cacheResolver)
            businessIndex?.run { if (this >= 0) put("Position_On_List", this + 1) }
        }

        val destinations = listOf(FIREBASE)
        sendEvent(Event.MERCHANT_CLICKED_ON_SEARCH, properties, destinations)
    }

    /**
     * The book and show meet-me-again events fill identical fields from the pop-up notification
     * through one helper.
     */
    override fun reportBookOnMeetMeAgainClicked(meetMeAgainPopUpNotification: MeetMeAgainPopUpNotification) {
        val properties = mutableMapOf<String, Any?>().apply {
            AnalyticsUtils.putMeetMeAgainInfoToProperties(this, meetMeAgainPopUpNotification, cacheResolver)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.BOOK_ON_MEET_ME_AGAIN_CLICKED, properties, destinations)
    }

    override fun reportPBAMainScreenFinish(transactionId: Int?) {
        val properties = mutableMapOf<String, Any?>().apply {
            put("Transaction_Id", BasicEventUtils.getIdWithPrefix(transactionId, cacheResolver = cacheResolver))
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.PBA_MAIN_SCREEN_FINISH, properties, destinations)
    }

    override fun reportCrossBookingShow() {
        val properties = null
        val destinations = listOf(FIREBASE)
        sendEvent(Event.CROSS_BOOKING_SHOW, properties, destinations)
    }

    override fun reportShowMeetMeAgain(meetMeAgainPopUpNotification: MeetMeAgainPopUpNotification) {
        val properties = mutableMapOf<String, Any?>().apply {
            AnalyticsUtils.putMeetMeAgainInfoToProperties(this, meetMeAgainPopUpNotification, cacheResolver)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.SHOW_MEET_ME_AGAIN, properties, destinations)
    }

    /**
     * The three short review pop-up events share shortReviewProperties and differ only in the
     * event constant.
     */
    override fun reportShowLeaveReview(shortReviewPopUpNotification: ShortReviewPopUpNotification, stars: Int?) {
        sendEvent(Event.SHOW_LEAVE_REVIEW, shortReviewProperties(shortReviewPopUpNotification, stars), listOf(FIREBASE))
    }

    override fun reportLeaveReviewSelectStars(shortReviewPopUpNotification: ShortReviewPopUpNotification, stars: Int?) {
        sendEvent(Event.LEAVE_REVIEW_SELECT_STARS, shortReviewProperties(shortReviewPopUpNotification, stars), listOf(FIREBASE))
    }

    override fun reportLeaveReviewDismiss(shortReviewPopUpNotification: ShortReviewPopUpNotification, stars: Int?) {
        sendEvent(Event.LEAVE_REVIEW_DISMISS, shortReviewProperties(shortReviewPopUpNotification, stars), listOf(FIREBASE))
    }

    /**
     * The business and the booking of the pop-up; the stars only when chosen.
     */
    private fun shortReviewProperties(shortReviewPopUpNotification: ShortReviewPopUpNotification, stars: Int?) =
        mutableMapOf<String, Any?>().apply {
            BasicAnalyticsUtils.putBusinessIdToProperties(this, shortReviewPopUpNotification.business?.id, cacheResolver)
            // Booking_Id is written on every call, prefixed through the cache resolver; only Stars
            // depends on the user having chosen a value.
            put("Booking_Id", BasicEventUtils.getIdWithPrefix(shortReviewPopUpNotification.bookingId, cacheResolver = cacheResolver))
            stars?.let { put("Stars", it) }
        }

    /**
     * Transaction_Id is left out entirely when paramId is null, unlike the settings and
     * main-screen finish events, which always write it.
     */
    override fun reportPBAPopupFinish(paramId: Int?) {
        val properties = mutableMapOf<String, Any?>().apply {
            paramId?.let { put("Transaction_Id", BasicEventUtils.getIdWithPrefix(it, cacheResolver = cacheResolver)) }
        }

        val destinations = listOf(FIREBASE)
        sendEvent(Event.PBA_POPUP_FINISH, properties, destinations)
    }

    /**
     * The coordinate is formatted by the same BasicEventUtils helper that reportMapSearch uses.
     */
    override fun reportLocationFixed(coordinate: Coordinate) {
        val properties = mutableMapOf<String, Any?>().apply {
            coordinate?.let { put("Location_Lat_Long", BasicEventUtils.formatCoordinate(coordinate)) }
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.LOCATION_FIXED, properties, destinations)
    }

    /**
     * Sends an empty map rather than null; the event carries no fields.
     */
    override fun reportVerificationSmsSent() {
        val properties = mutableMapOf<String, Any?>()
        val destinations = listOf(FIREBASE)
        sendEvent(Event.VERIFICATION_SMS_SENT, properties, destinations)
    }

    /**
     * Keeps only the last six characters of the token. For a 40-character token the substring
     * starts at index 34. A token of six characters or fewer adds no access_token key.
     */
    override fun reportExpiredSessionToken(accessToken: String) {
        val properties = mutableMapOf<String, Any?>().apply {
            if ((accessToken?.length ?: 0) > 6) {
                accessToken?.length?.minus(6)?.let { put("access_token", accessToken.substring(it)) }
            }
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.EXPIRED_SESSION_TOKEN, properties, destinations)
    }

    /**
     * The failing deep link URL is sent unchanged under URL.
     */
    override fun reportDeeplinkError(deeplinkUrl: String) {
        val properties = mutableMapOf<String, Any?>().apply {
            deeplinkUrl?.let { put("URL", deeplinkUrl) }
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.DEEPLINK_ERROR, properties, destinations)
    }

    /**
     * Built with no business details, appointment details or fee values. Business id, Click_Source
     * and the raw event_action string are added afterwards, so they replace any same-named keys
     * the builder wrote.
     */
    override fun reportCustomerInactiveBusinessReached(bookingSource: BookingSource, isExactSearch: Boolean, config: Config, eventAction: String, businessId: Int?) {
        val properties = AnalyticsUtils.putPropertiesForBookingEvents(
            bookingSource, isExactSearch, config, null, null, null, null, null, false, cacheResolver = cacheResolver
        ).apply {
            BasicAnalyticsUtils.putBusinessIdToProperties(this, businessId, cacheResolver)
            put("Click_Source", bookingSource.value)
            put("event_action", eventAction)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.CUSTOMER_INACTIVE_BUSINESS_REACHED, properties.toMutableMap(), destinations)
    }

    /**
     * The config and API events start from createBasicEventProperties with the country and user;
     * the download events add success and the attempt count.
     */
    override fun reportConfigDownload(country: String?, user: Customer?, success: Boolean, attempts: Int) {
        val properties = BasicAnalyticsUtils.createBasicEventProperties(country, user, cacheResolver).apply {
            put("success", success)
            put("attempts", attempts)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.CONFIG_DOWNLOAD, properties, destinations)
    }

    override fun reportAlternateConfigDownload(country: String?, user: Customer?, success: Boolean, attempts: Int) {
        val properties = BasicAnalyticsUtils.createBasicEventProperties(country, user, cacheResolver).apply {
            put("success", success)
            put("attempts", attempts)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.ALTERNATE_CONFIG_DOWNLOAD, properties, destinations)
    }

    /**
     * Using the cached config sends only the basic country and user fields.
     */
    override fun reportConfigFromCacheUsed(country: String?, user: Customer?) {
        val properties = BasicAnalyticsUtils.createBasicEventProperties(country, user, cacheResolver)
        val destinations = listOf(FIREBASE)
        sendEvent(Event.CONFIG_FROM_CACHE_USED, properties, destinations)
    }

    override fun reportAPIResponse(country: String?, user: Customer?, success: Boolean) {
        val properties = BasicAnalyticsUtils.createBasicEventProperties(country, user, cacheResolver).apply {
            put("success", success)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.API_RESPONSE, properties, destinations)
    }

    /**
     * A plain HashMap, so the order of the two keys is not kept.
     */
    override fun reportCBStartedError(bookingSource: BookingSource, statusCode: Int?) {
        val properties = HashMap<String, Any?>().apply {
            put("booking_source", bookingSource.value)
            statusCode?.let {
                // error_code is added only for a positive status code, as text: 409 becomes "409",
                // while 0 or a negative code is left out.
                if (it > 0) {
                    put("error_code", statusCode.toString())
                }
            }
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.CB_STARTED_ERROR, properties, destinations)
    }

    /**
     * No_Internet tells a missing connection apart from other reasons for showing the screen.
     */
    override fun reportNoConnectionScreen(country: String?, user: Customer?, noInternet: Boolean) {
        val properties = BasicAnalyticsUtils.createBasicEventProperties(country, user, cacheResolver).apply {
            put("No_Internet", noInternet)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.NO_CONNECTION_SCREEN_SHOWN, properties, destinations)
    }

    override fun reportFamilyAndFriendsAction(
        screenName: FamilyAndFriendsScreenName,
        eventAction: FamilyAndFriendsEventAction,
        previousScreen: FamilyAndFriendsEventSource?,
        relationshipType: FamilyAndFriendsRelationshipType?,
        sendInvitationChecked: Boolean?
    ) {
        // previous_screen reaches the property builder as a pair only when a source is given.
        // relationship_type is the enum's toString text and is skipped when that text is empty.
        val properties = createFirebaseEventProperties(screenName, eventAction, previousScreen?.let { Pair("previous_screen", it) }).apply {
            relationshipType?.toString().letNotEmpty { put("relationship_type", it) }
            sendInvitationChecked?.let { put("send_invite_checked", it) }
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.FAMILY_AND_FRIENDS_ACTION, properties, destinations)
    }

    /**
     * Records whether contact access was granted.
     */
    override fun reportFFContactAccess(accessGranted: Boolean) {
        val properties = mutableMapOf<String, Any?>().apply {
            put("access_granted", accessGranted)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.FF_CONTACT_ACCESS, properties, destinations)
    }

    /**
     * The screen name is fixed to BUSINESS_WELCOME; only the action and business id vary.
     */
    override fun reportNewCustomerInviteFlowAction(businessId: Int?, eventAction: CustomerInviteFlowEventAction) {
        val properties = createFirebaseEventProperties(CustomerInviteFlowScreenName.BUSINESS_WELCOME, eventAction)
            .apply {
                BasicAnalyticsUtils.putBusinessIdToProperties(this, businessId, cacheResolver)
            }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.CUSTOMER_INVITE_FLOW_ACTION, properties, destinations)
    }

    /**
     * Required and completed events build the same fields from the appointment's business and its
     * service name.
     */
    override fun reportBookingCancellationFeeRequired(appointmentDetails: AppointmentDetails) {
        val properties = mutableMapOf<String, Any?>().apply {
            BasicAnalyticsUtils.putBusinessIdToProperties(this, appointmentDetails?.business, cacheResolver)
            BasicAnalyticsUtils.putBusinessPrimaryCategoryToProperties(this, appointmentDetails?.business, cacheResolver)
            AnalyticsUtils.putServiceNameToProperties(this, appointmentDetails)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.BOOKING_CANCELATION_FEE_REQUIRED, properties, destinations)
    }

    override fun reportBookingCancellationFeeCompleted(appointmentDetails: AppointmentDetails) {
        val properties = mutableMapOf<String, Any?>().apply {
            BasicAnalyticsUtils.putBusinessIdToProperties(this, appointmentDetails?.business, cacheResolver)
            BasicAnalyticsUtils.putBusinessPrimaryCategoryToProperties(this, appointmentDetails?.business, cacheResolver)
            AnalyticsUtils.putServiceNameToProperties(this, appointmentDetails)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.BOOKING_CANCELATION_FEE_COMPLETED, properties, destinations)
    }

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
        val event = Event.BOOKING_ACTION
        // Fields come from bookingEventParams in groups. Nearly every key is written only when its
        // source is non-null or non-empty, so a sparse params object gives a small event.
        val properties = createFirebaseEventProperties(screenName, eventAction).apply {
            bookingEventParams.cardOnFile?.let { put("card_on_file", it) }
            bookingEventParams.isWallet?.let { put("is_wallet", it) }
            bookingEventParams.paymentSource?.let { put("payment_source", it) }
            cardStatus?.run {
                // Only three card statuses are reported, as invalid, expired and expires_soon. Any
                // other status maps to null and adds no card_status.
                val statusInFirebase = when (this) {
                    PaymentMethodInternalStatus.INVALID -> "invalid"
                    PaymentMethodInternalStatus.EXPIRED -> "expired"
                    PaymentMethodInternalStatus.EXPIRES_SOON -> "expires_soon"
                    else -> null
                }

                statusInFirebase?.let { put("card_status", it) }
            }
            bookingEventParams.paymentType?.let { put("payment_type", it) }

            // start region service booked data
            bookingEventParams.cntServices?.let { put("cnt_services", it) }
            bookingEventParams.isServiceWithOneStaffer?.let { put("is_service_with_one_staffer", it) }
            // The business, appointment, transaction and service variant ids are all prefixed
            // through the cache resolver.
            BasicAnalyticsUtils.putBusinessIdToProperties(this, bookingEventParams.businessId, cacheResolver)
            this.putAppointmentIdToProperties(bookingEventParams.appointmentUid, cacheResolver)
            BasicAnalyticsUtils.putIdWithPrefixToProperties(this, "transaction_id", bookingEventParams.transactionId, cacheResolver)
            BasicAnalyticsUtils.putIdWithPrefixToProperties(this, "service_variant_id", bookingEventParams.serviceVariantId, cacheResolver)
            // Deep-link and push task fields depend on the params' booking source, the same source
            // that is written as booking_source below.
            this.putDeepLinkTrafficPropertiesIfNeeded(bookingEventParams.bookingSource, cacheResolver)
            BasicAnalyticsUtils.putPushTaskIdPropertyIfNeeded(bookingEventParams.bookingSource, this, cacheResolver)
            if (screenName == BookingScreenName.APPOINTMENT_PAYMENT_RESULT) {
                // The payment result fields are written only on the payment result screen: failed
                // for true, completed for false, and nothing for null. The prepayment and deposit
                // transaction ids and the error code are limited to that screen too.
                val result = when (paymentFailed) {
                    true -> "failed"
                    false -> "completed"
                    null -> null
                }
                result?.let { put("payment_result", it) }
                BasicAnalyticsUtils.putIdWithPrefixToProperties(this, "pp_transaction_id", paymentInfo?.transactionInfo?.id, cacheResolver)
                BasicAnalyticsUtils.putIdWithPrefixToProperties(this, "cf_transaction_id", paymentInfo?.depositInfo?.id, cacheResolver)
                // error_code needs a non-null, non-empty value.
                errorCode?.letNotEmpty { put("error_code", errorCode) }
            }
            bookingEventParams.serviceId?.let { put("service_id", it) }
            bookingEventParams.stafferChosen?.let { put("staffer_chosen", it) }
            // Prepayment, cancellation fee and tip values are rounded to two decimals by
            // DoubleUtils before they are put.
            bookingEventParams.prepaymentValue?.let { put("prepayment_value", DoubleUtils.roundTo2Decimals(it)) }
            bookingEventParams.cancellationFeeValue?.let { put("cancelation_fee_value", DoubleUtils.roundTo2Decimals(it)) }
            bookingEventParams.tipValue?.let { put("tip_value", DoubleUtils.roundTo2Decimals(it)) }
            // booking_source is the one params field written on every call.
            put("booking_source", bookingEventParams.bookingSource.value)
            // end region service booked data

            bookingEventParams.notificationType.letNotEmpty { put("notification_type", it) }
            eventReason.letNotEmpty { put("event_reason", it) }
            // The listing id goes through the shared helper, as in the original-flow booking start
            // event.
            BasicAnalyticsUtils.putListingIdProperty(this, bookingEventParams.listingId)
            // start region search related data
            bookingEventParams.businessesAmount?.let { put("businesses_amount", it) }
            bookingEventParams.bListingsAmount?.let { put("blistings_amount", it) }
            // search_type and location_type send the enum's value field, not the enum itself.
            bookingEventParams.searchType?.let { put("search_type", it.value) }
            bookingEventParams.query?.letNotEmpty { put("query", it) }
            bookingEventParams.whenUsed?.let { put("when_used", it) }
            bookingEventParams.locationType?.let { put("location_type", it.value) }
            // The string search fields use letNotEmpty, so empty strings are dropped as well as
            // nulls.
            bookingEventParams.searchLocationLatLng?.letNotEmpty { put("search_location_lat_long", it) }
            bookingEventParams.chosenFilters?.letNotEmpty { put("chosen_filters", it) }
            bookingEventParams.sortBy?.letNotEmpty { put("sort_by", it) }
            bookingEventParams.businessIndex?.let { put("business_index", it) }
            bookingEventParams.bListing?.let { put("blisting", it) }
            // end region search related data

            bookingEventParams.galleryType?.letNotEmpty { put("gallery_type", it) }
            bookingEventParams.recommendedTreatmentId?.let { put("recommended_treatment", it) }

            // start region adding slots related data
            bookingEventParams.slotsCount?.let { put("slots_count", it) }
            bookingEventParams.buttonType?.letNotEmpty { put("button_type", it) }
            bookingEventParams.slotLabel?.letNotEmpty { put("slot_label", it) }
            bookingEventParams.availabilityNumber?.let { put("availability_number", it) }
            bookingEventParams.availabilityLevel?.letNotEmpty { put("availability_level", it) }
            // end region adding slots related data

            bookingEventParams.appointmentValue?.letMoreThanZero { put("appointment_value", it) }
            // quamera_pay is written only when the flag is known, like the time slot and no-show
            // flags after it.
            bookingEventParams.isQuameraPay?.let { put("quamera_pay", it) }
            // Quamera Pay flags are added only when known.
            bookingEventParams.isInQuameraPayTimeSlot?.let { put("quamera_pay_timeslot", it) }
            bookingEventParams.hoursToAppointment?.let { put("time_to_appointment", it) }
            bookingEventParams.isNoShowProtection?.let { put("no_show_protection", it) }
            bookingEventParams.priceModifiers?.let { put("available_promo", it) }

            // The gift card, custom tip and bookmarked flags come from the method arguments and
            // params through putIfNotNull.
            putIfNotNull("quamera_gift_card_added", quameraGiftCardAdded)
            putIfNotNull("custom_tip_added", customTipAdded)
            putIfNotNull("bookmarked", bookingEventParams.bookmarked)
            // quamera_pay_available uses the enum's value and is left out when the availability is
            // unknown.
            putIfNotNull("quamera_pay_available", bookingEventParams.quameraPayAppointmentAvailability?.value)
        }

        val destinations = listOf(FIREBASE)
        sendEvent(event, properties, destinations)
    }

    /**
     * Lighter overload for booking actions that do not carry full booking params. booking_source
     * is written and the deep-link and push task helpers run on every call.
     */
    override fun reportBookingAction(
        eventAction: BookingEventAction,
        screenName: BookingScreenName,
        bookingSource: BookingSource,
        orderNumber: Int?,
        galleryServiceVariantId: Int?,
        appointmentId: Int?,
        businessId: Int?,
        bookmarked: Boolean?,
        quameraPayAppointmentAvailability: QuameraPayAppointmentAvailability,
        appNotificationsEnabled: Boolean?,
        systemNotificationsEnabled: Boolean?
    ) {
        val event = Event.BOOKING_ACTION
        val properties = createFirebaseEventProperties(screenName, eventAction).apply {
            put("booking_source", bookingSource.value)
            this.putDeepLinkTrafficPropertiesIfNeeded(bookingSource, cacheResolver)
            BasicAnalyticsUtils.putPushTaskIdPropertyIfNeeded(bookingSource, this, cacheResolver)
            // order_number is sent raw, while the gallery service variant id is prefixed through
            // the cache resolver.
            orderNumber?.let { put("order_number", orderNumber) }
            BasicAnalyticsUtils.putIdWithPrefixToProperties(this, "gallery_service_variant_id", galleryServiceVariantId, cacheResolver)
            putIfNotNull("app_notifications_enabled", appNotificationsEnabled)
            putIfNotNull("system_notifications_enabled", systemNotificationsEnabled)
            this.putAppointmentIdToProperties(appointmentId, cacheResolver)
            BasicAnalyticsUtils.putBusinessIdToProperties(this, businessId, cacheResolver)
            putIfNotNull("bookmarked", bookmarked)
            // The availability enum's value field is sent; the parameter is non-null in this
            // overload.
            putIfNotNull("quamera_pay_available", quameraPayAppointmentAvailability?.value)
        }

        val destinations = listOf(FIREBASE)
        sendEvent(event, properties, destinations)
    }

    /**
     * The task type fills the screen-name role in the property builder.
     */
    override fun reportCustomerNotificationAction(eventAction: CustomerNotificationEventAction, taskType: CustomerNotificationScreenName, taskId: String?) {
        val properties = createFirebaseEventProperties(taskType, eventAction).apply {
            // notification_type is always push for this method.
            put("notification_type", "push")
            // The task id goes through trimPropertyValueToMax100Signs and is added only when the
            // result is non-null and non-empty.
            BasicEventUtils.trimPropertyValueToMax100Signs(taskId)?.let {
                if (it.isNotEmpty()) put("task_id", it)
            }
        }

        val destinations = listOf(FIREBASE)
        sendEvent(Event.CUSTOMER_NOTIFICATION_ACTION, properties, destinations)
    }

    /**
     * Sent as a notification event from the appointment live activity screen.
     */
    override fun reportAppointmentLiveActivityAction(
        eventAction: AppointmentLiveActivityEventAction,
        notificationType: AppointmentLiveActivityNotificationType,
        variant: AppointmentLiveActivityVariant,
        appointmentId: Int,
    ) {
        // Shares the CUSTOMER_NOTIFICATION_ACTION event with the push notification reports; the
        // screen name marks the live activity source.
        val properties = createFirebaseEventProperties(
            LiveActivityScreenName.APPOINTMENT_LIVE_ACTIVITY_NOTIFICATION,
            eventAction,
        ).apply {
            // Notification type and variant are sent as their value fields, and the appointment id
            // is prefixed through the cache resolver.
            put("notification_type", notificationType.value)
            put("variant", variant.value)
            putAppointmentIdToProperties(appointmentId, cacheResolver)
        }
        sendEvent(Event.CUSTOMER_NOTIFICATION_ACTION, properties, listOf(FIREBASE))
    }

    override fun reportCustomerMainScreenAction(
        eventAction: CustomerMainScreenEventAction,
        screenName: CustomerMainScreenScreenName,
        quameraPayAppointmentAvailability: QuameraPayAppointmentAvailability?,
        quameraGiftCardAvailable: Boolean?,
        bgcTopBannerVisible: Boolean?,
        quameraGiftCardsSearchBannerVisible: Boolean?
    ) {
        // Each availability and banner flag is optional; the availability enum sends its value
        // field.
        val properties = createFirebaseEventProperties(screenName, eventAction).apply {
            putIfNotNull("quamera_pay_available", quameraPayAppointmentAvailability?.value)
            putIfNotNull("bgc_available", quameraGiftCardAvailable)
            putIfNotNull("bgc_top_banner_visible", bgcTopBannerVisible)
            putIfNotNull("bgc_banner_visible", quameraGiftCardsSearchBannerVisible)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(Event.CUSTOMER_MAIN_SCREEN_ACTION, properties, destinations)
    }

    override fun reportBusinessGalleryAction(
        eventAction: BusinessGalleryEventAction,
        screenName: BusinessGalleryScreenName,
        galleryLocation: BusinessGalleryLocation,
        businessIds: List<Int>,
        categoryIds: List<Int>
    ) {
        val event = Event.BUSINESS_GALLERY
        val properties = createFirebaseEventProperties(screenName, eventAction).apply {
            put("gallery_location", galleryLocation.value)
            // Each business and category id is prefixed separately and sent as a list. Empty
            // inputs produce empty lists rather than missing keys.
            put("business_id", businessIds.map { BasicEventUtils.getIdWithPrefix(it, cacheResolver = cacheResolver) })
            put("category_id", categoryIds.map { BasicEventUtils.getIdWithPrefix(it, cacheResolver = cacheResolver) })
        }

        val destinations = listOf(FIREBASE)
        sendEvent(event, properties, destinations)
    }

    override fun reportCustomerBusinessProfileAction(
        eventAction: BusinessProfileEventAction,
        screenName: BusinessProfileScreenName,
        businessId: Int,
        additionalProperties: Map<String, Any?>,
        stafferId: Int?,
        clickSource: BookingSource?
    ) {
        val event = Event.CUSTOMER_BUSINESS_PROFILE_ACTION
        // Business id and staffer id are always passed to their helpers; the click source block
        // runs only when a source is given.
        val properties = createFirebaseEventProperties(screenName, eventAction).apply {
            BasicAnalyticsUtils.putBusinessIdToProperties(this, businessId, cacheResolver)
            BasicAnalyticsUtils.putStafferIdToProperties(this, stafferId)
            clickSource?.let {
                this.putDeepLinkTrafficPropertiesIfNeeded(clickSource, cacheResolver)
                BasicAnalyticsUtils.putPushTaskIdPropertyIfNeeded(clickSource, this, cacheResolver)
                put("Click_Source", clickSource.value)
            }
            // Extra properties are copied last with null values skipped, so an extra key replaces
            // the same key set earlier, for example Click_Source.
            additionalProperties.forEach { (key, value) -> if (value != null) put(key, value) }
        }
        val destinations = listOf(FIREBASE)
        sendEvent(event, properties, destinations)
    }

    /**
     * experiment_name is optional, and the caller's extra properties are merged after it.
     */
    override fun reportExperimentAction(
        experimentName: String?,
        screenName: ExperimentActionScreenName,
        eventAction: ExperimentActionEventAction,
        additionalProperties: Map<String, Serializable>
    ) {
        val event = Event.EXPERIMENT_ACTION
        val properties = createFirebaseEventProperties(screenName, eventAction).apply {
            putIfNotNull("experiment_name", experimentName)
            // putAll runs after experiment_name, so an extra property with that key replaces it.
            additionalProperties?.run { putAll(additionalProperties) }
        }
        val destinations = listOf(FIREBASE)
        sendEvent(event, properties, destinations)
    }

    override fun reportCustomerTemporaryAction(
        screenName: CustomerTemporaryActionScreenName,
        eventAction: CustomerTemporaryActionEventAction,
        additionalProperties: Map<String, Serializable>?
    ) {
        val event = Event.CUSTOMER_TEMPORARY_ACTION
        val properties = createFirebaseEventProperties(screenName, eventAction).apply {
            // The temporary action event carries only screen, action and the caller's extras.
            additionalProperties?.run { putAll(additionalProperties) }
        }
        val destinations = listOf(FIREBASE)
        sendEvent(event, properties, destinations)
    }

    /**
     * category_name is written only for a non-null name.
     */
    override fun reportCustomerContentCategoryClick(name: String?) {
        val properties = mutableMapOf<String, Any>().apply {
            putIfNotNull("category_name", name)
        }
        sendEvent(Event.CUSTOMER_CONTENT_CATEGORY_CLICK, properties, listOf(FIREBASE))
    }

    /**
     * No properties are sent with this event.
     */
    override fun reportCustomerContentShowAllArticleClick() {
        sendEvent(Event.CUSTOMER_CONTENT_SHOW_ALL_ARTICLE_CLICK, null, listOf(FIREBASE))
    }

    override fun reportCustomerReviewAction(
        screenName: CustomerReviewActionScreenName,
        eventAction: CustomerReviewActionEventAction,
        source: CustomerReviewActionEventSource?,
        businessId: Int,
        reviewId: Int?,
        appointmentId: Int?,
    ) {
        // The review source reaches the builder as a source pair only when it is known.
        val properties = createFirebaseEventProperties(
            screenName,
            eventAction,
            source?.let { "source" to it },
        ).apply {
            BasicAnalyticsUtils.putBusinessIdToProperties(this, businessId, cacheResolver)
            // review_id is sent raw.
            putIfNotNull("review_id", reviewId)
            // appointment_id is prefixed, and added only when both the id and its prefixed form
            // are non-null.
            appointmentId?.let { BasicEventUtils.getIdWithPrefix(it, cacheResolver = cacheResolver) }
                ?.let { put("appointment_id", it) }
        }
        sendEvent(Event.CUSTOMER_REVIEW_ACTION, properties, listOf(FIREBASE))
    }

    override fun reportPackageAction(
        eventAction: PackageEventAction,
        screenName: PackageScreenName,
        businessId: Int,
        packageEventSource: PackageEventSource,
        packageId: Int,
        sellingPrice: Double?,
        expirationPeriod: String?,
    ) {
        // packageEventSource always reaches the builder as a click_source pair; package_id is sent
        // unprefixed.
        val properties = createFirebaseEventProperties(screenName, eventAction, "click_source" to packageEventSource).apply {
            BasicAnalyticsUtils.putBusinessIdToProperties(this, businessId, cacheResolver)
            put("package_id", packageId)
            putIfNotNull("selling_price", sellingPrice)
            putIfNotNull("expiration_period", expirationPeriod)
        }
        sendEvent(Event.PACKAGES_ACTION, properties, listOf(FIREBASE))
    }

    /**
     * The club screens' analytics work through the shared AnalyticsEngine, taken from the
     * application component on first use.
     */
    private val analyticsEngine: AnalyticsEngine by lazy {
        // The entry point is read from the application held by analyticsHelper on first access.
        // Kotlin's default lazy is synchronized, so concurrent first calls still create one
        // engine, which both club analytics objects share.
        EntryPointAccessors.fromApplication(analyticsHelper.application, ResolversEntryPoint::class.java).analyticsEngine()
    }
    /**
     * Each club wrapper is built on its first report call, which in turn triggers the engine
     * lookup.
     */
    private val clubActivationAnalytics by lazy { RealQuameraClubActivationAnalytics(analyticsEngine) }
    private val clubOverlayAnalytics by lazy { RealQuameraClubOverlayAnalytics(analyticsEngine) }

    /**
     * Club reports forward directly. Activation explainer and welcome events go to the activation
     * object; every overlay screen goes to the overlay object.
     */
    override fun reportQuameraClubActivationExplainerViewOpened(source: QuameraClubActionEventSource) = clubActivationAnalytics.reportActivationExplainerViewOpened(source)

    override fun reportQuameraClubActivationExplainerClicked(eventAction: QuameraClubActionEventAction, element: QuameraClubElementAction) = clubActivationAnalytics.reportActivationExplainerClicked(eventAction, element)

    override fun reportQuameraClubWelcomeClicked(eventAction: QuameraClubActionEventAction) = clubActivationAnalytics.reportWelcomeClicked(eventAction)

    /**
     * The explainer details screen is passed as a fixed screen constant with the caller's action
     * and element.
     */
    override fun reportQuameraClubExplainerDetailsClicked(eventAction: QuameraClubActionEventAction, element: QuameraClubElementAction) = clubOverlayAnalytics.reportOverlay(QuameraClubActionScreenName.ExplainerDetails, eventAction, element)

    override fun reportQuameraClubExplainerDetailsFeedbackClicked() = clubOverlayAnalytics.reportExplainerDetailsFeedbackClicked()

    override fun reportQuameraClubExplainerDetailsTermsOpened() = clubOverlayAnalytics.reportExplainerDetailsTermsOpened()

    override fun reportQuameraClubToRedeemOverlayViewOpened(state: QuameraClubRedeemOverlayState) = clubOverlayAnalytics.reportToRedeemOverlayViewOpened(state)

    override fun reportQuameraClubToRedeemOverlayClicked(item: QuameraClubActionEventAction, element: QuameraClubElementAction, state: QuameraClubRedeemOverlayState) = clubOverlayAnalytics.reportToRedeemOverlayClicked(item, element, state)

    override fun reportQuameraClubGiftcardRedeemedOverlayViewOpened(giftCardId: String) = clubOverlayAnalytics.reportGiftcardRedeemedOverlayViewOpened(giftCardId)

    override fun reportQuameraClubGiftcardRedeemedOverlayClicked(giftCardId: String, click: QuameraClubGiftcardRedeemedClick) = clubOverlayAnalytics.reportGiftcardRedeemedOverlayClicked(giftCardId, click)

    /**
     * The redemption block and error overlays pass fixed screen and action constants and no
     * element.
     */
    override fun reportQuameraClubRedemptionBlockOverlayViewOpened() = clubOverlayAnalytics.reportOverlay(QuameraClubActionScreenName.RedemptionBlockOverlay, QuameraClubActionEventAction.ViewOpened)

    override fun reportQuameraClubRedemptionBlockOverlayCancelClicked() = clubOverlayAnalytics.reportOverlay(QuameraClubActionScreenName.RedemptionBlockOverlay, QuameraClubActionEventAction.CancelClicked)

    override fun reportQuameraClubRedemptionErrorOverlayViewOpened() = clubOverlayAnalytics.reportOverlay(QuameraClubActionScreenName.RedemptionErrorOverlay, QuameraClubActionEventAction.ViewOpened)

    override fun reportQuameraClubRedemptionErrorOverlayCancelClicked() = clubOverlayAnalytics.reportOverlay(QuameraClubActionScreenName.RedemptionErrorOverlay, QuameraClubActionEventAction.CancelClicked)

    /**
     * Both inspiration photo events reuse CUSTOMER_TEMPORARY_ACTION and are told apart by their
     * screen names.
     */
    override fun reportInspirationPhotoUploadAction(eventAction: CustomerTemporaryActionEventAction, businessId: Int) {
        val properties = createFirebaseEventProperties(CustomerTemporaryActionScreenName.AI_INSPO_UPLOAD, eventAction).apply {
            BasicAnalyticsUtils.putBusinessIdToProperties(this, businessId, cacheResolver)
        }
        sendEvent(Event.CUSTOMER_TEMPORARY_ACTION, properties, listOf(FIREBASE))
    }

    override fun reportInspirationPhotoResultAction(
        eventAction: CustomerTemporaryActionEventAction,
        matchFlag: Boolean,
        businessId: Int,
    ) {
        // Unlike upload actions, result actions also send the match flag.
        val properties = createFirebaseEventProperties(CustomerTemporaryActionScreenName.AI_INSPO_RESULT, eventAction).apply {
            BasicAnalyticsUtils.putBusinessIdToProperties(this, businessId, cacheResolver)
            // match_flag is written on every result event, whatever the action.
            put("match_flag", matchFlag)
        }
        sendEvent(Event.CUSTOMER_TEMPORARY_ACTION, properties, listOf(FIREBASE))
    }

    /**
     * Facebook-only event with no properties.
     */
    override fun reportFbEventAppointmentBooked() {
        val properties = null
        val destinations = listOf(FACEBOOK)
        sendEvent(Event.FB_COMPLETED_TUTORIAL, properties, destinations)
    }

    override fun reportFbEventFirstAppointmentBooked() {
        val events = listOf(Event.FB_ACHIEVED_LEVEL, Event.FB_COMPLETED_TUTORIAL)
        // Events are sent in list order, one sendEvent call each: FB_ACHIEVED_LEVEL, then
        // FB_COMPLETED_TUTORIAL.
        for (event in events) {
            sendEvent(event, null, listOf(FACEBOOK))
        }
    }

    /**
     * A repeat cross booking sends FB_COMPLETED_TUTORIAL, then FB_UNLOCKED_ACHIEVEMENT.
     */
    override fun reportFbEventCrossBooking() {
        val events = listOf(Event.FB_COMPLETED_TUTORIAL, Event.FB_UNLOCKED_ACHIEVEMENT)
        for (event in events) {
            sendEvent(event, null, listOf(FACEBOOK))
        }
    }

    /**
     * A first cross booking sends the same two events followed by FB_ADDED_TO_CART, three sends in
     * all.
     */
    override fun reportFbEventFirstCrossBooking() {
        val events = listOf(Event.FB_COMPLETED_TUTORIAL, Event.FB_UNLOCKED_ACHIEVEMENT, Event.FB_ADDED_TO_CART)
        for (event in events) {
            sendEvent(event, null, listOf(FACEBOOK))
        }
    }

    /**
     * Takes screen and action as raw strings and writes screen_name and event_action itself
     * instead of using the Firebase property builder.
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
        val event = Event.GIFT_CARD_ACTION
        val properties = mutableMapOf<String, Any?>().apply {
            put("screen_name", screenName)
            put("event_action", eventAction)
            // Each id is prefixed through the cache resolver and added only when given; source and
            // card status are sent as raw strings.
            businessId?.run { put("business_id", BasicEventUtils.getIdWithPrefix(businessId, cacheResolver = cacheResolver)) }
            voucherTemplateId?.run { put("voucher_template_id", BasicEventUtils.getIdWithPrefix(voucherTemplateId, cacheResolver = cacheResolver)) }
            voucherId?.run { put("voucher_id", BasicEventUtils.getIdWithPrefix(voucherId, cacheResolver = cacheResolver)) }
            source?.run { put("source", this) }
            cardStatus?.run { put("card_status", this) }
        }
        val destinations = listOf(FIREBASE)
        sendEvent(event, properties, destinations)
    }

    override fun reportQuameraGiftCardAction(
        eventAction: QuameraGiftCardEventAction,
        screenName: QuameraGiftCardScreenName,
        purchaseSource: QuameraGiftCardPurchaseSource?,
        hasPaymentMethod: Boolean?,
        quameraGiftCardAmount: String?,
        paymentMethod: PaymentMethod?,
        quameraGiftCardId: String?,
        attentionGetterVersion: QuameraGiftCardAttentionGetterVersion?
    ) {
        val event = Event.QUAMERA_GIFT_CARD_ACTION
        // The purchase source reaches the builder as an entrance_path pair only when it is known.
        val properties = createFirebaseEventProperties(
            screenName,
            eventAction,
            purchaseSource?.run { "entrance_path" to this },
        ).apply {
            putIfNotNull("has_payment_method", hasPaymentMethod)
            putIfNotNull("bgc_amount", quameraGiftCardAmount)
            // The payment method is added through the AnalyticsUtils extension, which takes the
            // PaymentMethod object.
            this.putPaymentMethodIfNotNull(paymentMethod)
            putIfNotNull("bgc_id", quameraGiftCardId)
            putIfNotNull("attention_getter_version", attentionGetterVersion?.value)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(event, properties, destinations)
    }

    /**
     * The two overloads differ in their third parameter. A Boolean selects the appointment details
     * screen with tip_available; a Double? selects the custom tip screen with tip_amount. A
     * literal null third argument resolves to the custom tip overload, because tipAvailable cannot
     * be null.
     */
    override fun reportStandaloneTipAction(eventAction: StandaloneTipEventAction, appointmentId: Int, tipAvailable: Boolean) {
        val eventToSend = Event.STANDALONE_TIP_ACTION
        val screenName = StandaloneTipScreenName.APPOINTMENT_DETAILS
        val properties = createFirebaseEventProperties(screenName, eventAction).apply {
            // appointment_id is added only when the prefixed id is non-null.
            BasicEventUtils.getIdWithPrefix(appointmentId, cacheResolver = cacheResolver)?.let { put("appointment_id", it) }
            put("tip_available", tipAvailable)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(eventToSend, properties, destinations)
    }

    override fun reportStandaloneTipAction(eventAction: StandaloneTipEventAction, appointmentId: Int, tipAmount: Double?) {
        val eventToSend = Event.STANDALONE_TIP_ACTION
        val screenName = StandaloneTipScreenName.CUSTOM_TIP
        val properties = createFirebaseEventProperties(screenName, eventAction).apply {
            BasicEventUtils.getIdWithPrefix(appointmentId, cacheResolver = cacheResolver)?.let { put("appointment_id", it) }
            // tip_amount is sent raw, without the rounding used in reportBookingAction.
            tipAmount?.let { put("tip_amount", it) }
        }
        val destinations = listOf(FIREBASE)
        sendEvent(eventToSend, properties, destinations)
    }

    override fun reportRegistrationLoginAction(
        screenVersion: String,
        eventAction: LoginLogoutActionEventAction,
        countryCode: String,
        loginType: String?
    ) {
        val event = Event.LOGIN_LOGOUT_ACTION
        // Screen version and country are always written; login_type only when given.
        val properties = createFirebaseEventProperties(LoginLogoutActionScreenName.REGISTRATION_LOGIN, eventAction).apply {
            put("screen_version", screenVersion)
            put("country", countryCode)
            putIfNotNull("login_type", loginType)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(event, properties, destinations)
    }

    override fun reportSocialConnectionAction(success: Boolean, eventAction: LoginLogoutActionEventAction, loginType: String) {
        val event = Event.LOGIN_LOGOUT_ACTION
        // success only chooses the screen: the social connecting success screen for true, the
        // error screen for false.
        val screenName = if (success) LoginLogoutActionScreenName.SOCIAL_CONNECTING_SUCCESS else LoginLogoutActionScreenName.SOCIAL_CONNECTING_ERROR
        val properties = createFirebaseEventProperties(screenName, eventAction).apply {
            put("login_type", loginType)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(event, properties, destinations)
    }

    /**
     * Account connection uses a fixed screen; source is always written and login_type only when
     * given.
     */
    override fun reportAccountConnectionAction(eventAction: LoginLogoutActionEventAction, loginType: String?, source: String) {
        val event = Event.LOGIN_LOGOUT_ACTION
        val screenName = LoginLogoutActionScreenName.ACCOUNT_CONNECTION
        val properties = createFirebaseEventProperties(screenName, eventAction).apply {
            put("source", source)
            putIfNotNull("login_type", loginType)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(event, properties, destinations)
    }

    override fun reportOnboardingAction(screenName: OnboardingScreenName, eventAction: OnboardingEventAction, additionalProperties: Map<String, Any?>) {
        val event = Event.CUSTOMER_ONBOARDING_ACTION
        val properties = createFirebaseEventProperties(screenName, eventAction).apply {
            // Null values in the extras are skipped.
            additionalProperties.forEach { (key, value) -> if (value != null) put(key, value) }
        }
        val destinations = listOf(FIREBASE)
        sendEvent(event, properties, destinations)
    }

    override fun reportStreamlinedBookingPayment(
        eventAction: StreamlinedBookingPaymentEventAction,
        analyticsData: AppointmentCalculatorUtils.TransactionOverview.AnalyticsData?,
        draftId: String,
        paymentMethod: String,
        quameraGiftCardAdded: Boolean?
    ) {
        val event = Event.STREAMLINED_BOOKING_PAYMENT
        val screenName = StreamlinedBookingPaymentScreenName.APPOINTMENT_CONFIRMATION_PAYMENT
        val properties = createFirebaseEventProperties(screenName, eventAction).apply {
            // tip_available and custom_tip_added are written whenever the analytics data is given;
            // the monetary values and payment method only when present.
            putIfNotNull("tip_available", analyticsData?.tipAvailable)
            putIfNotNull("custom_tip_added", analyticsData?.customTipAdded)
            putIfNotNull("tip_value", analyticsData?.tipValue)
            putIfNotNull("prepayment_value", analyticsData?.prepaymentValue)
            // draft_id is written on every call; the payment method string and gift card flag go
            // through putIfNotNull.
            put("draft_id", draftId)
            putIfNotNull("payment_method", paymentMethod)
            putIfNotNull("quamera_gift_card_added", quameraGiftCardAdded)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(event, properties, destinations)
    }

    /**
     * Overload for the confirmed payment screen. The basket payment and appointment ids are sent
     * as given strings, without a prefix.
     */
    override fun reportStreamlinedBookingPayment(eventAction: StreamlinedBookingPaymentEventAction, basketPaymentId: String?, appointmentId: String?) {
        val event = Event.STREAMLINED_BOOKING_PAYMENT
        val screenName = StreamlinedBookingPaymentScreenName.APPOINTMENT_CONFIRMED_PAYMENT
        val properties = createFirebaseEventProperties(screenName, eventAction).apply {
            putIfNotNull("basket_payment_id", basketPaymentId)
            putIfNotNull("appointment_id", appointmentId)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(event, properties, destinations)
    }

    /**
     * Card counts and status are written raw through putIfNotNull.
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
        val event = Event.LOYALTY_CARD_ACTION
        val properties = createFirebaseEventProperties(screenName, eventAction).apply {
            putIfNotNull("stamps_collected", stampsCollected)
            putIfNotNull("lc_status", lcStatus)
            putIfNotNull("active_card_no", activeCardNo)
            putIfNotNull("completed_card_no", completedCardNo)
            putIfNotNull("redeemed_card_no", redeemedCardNo)
            putIfNotNull("expired_card_no", expiredCardNo)
            // Deep-link traffic fields are added through the form that takes no booking source,
            // unlike the IfNeeded helper used by the other events.
            BasicAnalyticsUtils.putDeepLinkTrafficProperties(this, cacheResolver)
        }
        val destinations = listOf(FIREBASE)
        sendEvent(event, properties, destinations)
    }

    override fun reportPhotoBusinessProfileAction(eventAction: PhotoBusinessProfileEventAction) {
        val event = Event.CUSTOMER_BUSINESS_PROFILE_ACTION
        val screenName = BusinessProfileScreenName.PHOTO
        val properties = createFirebaseEventProperties(screenName, eventAction).apply {
            // The business id comes from the action object itself, not from a separate argument.
            BasicAnalyticsUtils.putBusinessIdToProperties(this, eventAction.businessId, cacheResolver)
            // ViewOpened adds photo id, photo type and button availability; BookButtonClicked adds
            // review and service variant ids. Both id pairs are prefixed through the cache
            // resolver.
            when (eventAction) {
                is PhotoBusinessProfileEventAction.ViewOpened -> {
                    BasicAnalyticsUtils.putIdWithPrefixToProperties(this, "photo_id", eventAction.photoId, cacheResolver)
                    eventAction.photoType?.let { put("photo_type", it) }
                    putIfNotNull("book_button_available", eventAction.bookButtonAvailable)
                }
                is PhotoBusinessProfileEventAction.BookButtonClicked -> {
                    BasicAnalyticsUtils.putIdWithPrefixToProperties(this, "review_id", eventAction.reviewId, cacheResolver)
                    BasicAnalyticsUtils.putIdWithPrefixToProperties(this, "service_variant_id", eventAction.serviceVariantId, cacheResolver)
                }
            }
        }
        val destinations = listOf(FIREBASE)
        sendEvent(event, properties, destinations)
    }

    /**
     * @region segment events
     */
    override fun screenOpen(screen: SegmentScreen) {
        // Only the screen's name is forwarded to Segment.
        SegmentCommonUtils.screenOpen(screen.screenName)
    }

    override fun identifySegmentUser() {
        // Identification is left entirely to SegmentCommonUtils; this class passes nothing to it.
        SegmentCommonUtils.identify()
    }

    override fun resetUser() {
        // The helper's user properties are reset before the Segment reset, so both are cleared by
        // one call.
        analyticsHelper.resetUserProperties()
        SegmentCommonUtils.reset()
    }

    /**
     * Displayed and clicked search results send the same four properties with the business id
     * prefixed; mapOf gives a read-only map.
     */
    override fun reportSearchResultsBusinessDisplayed(businessId: Int, index: Int, listingId: String, isBListing: Boolean) {
        sendSegmentEvent(
            event = SegmentEvent.SEARCH_RESULTS_BUSINESS_DISPLAYED,
            properties = mapOf(
                SegmentEventProperty.BUSINESS_ID to BasicEventUtils.getIdWithPrefix(businessId, cacheResolver = cacheResolver),
                SegmentEventProperty.INDEX to index,
                SegmentEventProperty.LISTING_ID to listingId,
                SegmentEventProperty.IS_B_LISTING to isBListing
            )
        )
    }

    override fun reportSearchResultsBusinessClicked(businessId: Int, index: Int, listingId: String, isBListing: Boolean) {
        sendSegmentEvent(
            event = SegmentEvent.SEARCH_RESULTS_BUSINESS_CLICKED,
            properties = mapOf(
                SegmentEventProperty.BUSINESS_ID to BasicEventUtils.getIdWithPrefix(businessId, cacheResolver = cacheResolver),
                SegmentEventProperty.INDEX to index,
                SegmentEventProperty.LISTING_ID to listingId,
                SegmentEventProperty.IS_B_LISTING to isBListing
            )
        )
    }

    /**
     * Sends business, index, listing and service ids, with both ids prefixed through the cache
     * resolver.
     */
    override fun reportSearchResultsServiceClicked(businessId: Int, index: Int, listingId: String, service: Service) {
        val event = SegmentEvent.SEARCH_RESULTS_SERVICE_CLICKED
        val properties = mutableMapOf<SegmentEventProperty, Any?>().apply {
            put(SegmentEventProperty.BUSINESS_ID, BasicEventUtils.getIdWithPrefix(businessId, cacheResolver = cacheResolver))
            put(SegmentEventProperty.INDEX, index)
            put(SegmentEventProperty.LISTING_ID, listingId)
            put(SegmentEventProperty.SERVICE_ID, BasicEventUtils.getIdWithPrefix(service.serviceId, cacheResolver = cacheResolver))
            // SERVICE_VARIANT_ID is sent only when the service has exactly one variant: zero or
            // two variants leave it out, as does a null list.
            service.variants?.singleOrNull()?.id?.let {
                put(SegmentEventProperty.SERVICE_VARIANT_ID, BasicEventUtils.getIdWithPrefix(it, cacheResolver = cacheResolver))
            }
        }

        sendSegmentEvent(event, properties)
    }

    /**
     * Gallery displayed and clicked events use the same three properties and no B listing flag.
     */
    override fun reportSearchGalleryBusinessDisplayed(businessId: Int, index: Int, listingId: String) {
        sendSegmentEvent(
            event = SegmentEvent.SEARCH_GALLERY_BUSINESS_DISPLAYED,
            properties = mapOf(
                SegmentEventProperty.BUSINESS_ID to BasicEventUtils.getIdWithPrefix(businessId, cacheResolver = cacheResolver),
                SegmentEventProperty.INDEX to index,
                SegmentEventProperty.LISTING_ID to listingId
            )
        )
    }

    override fun reportSearchGalleryBusinessClicked(businessId: Int, index: Int, listingId: String) {
        sendSegmentEvent(
            event = SegmentEvent.SEARCH_GALLERY_BUSINESS_CLICKED,
            properties = mapOf(
                SegmentEventProperty.BUSINESS_ID to BasicEventUtils.getIdWithPrefix(businessId, cacheResolver = cacheResolver),
                SegmentEventProperty.INDEX to index,
                SegmentEventProperty.LISTING_ID to listingId
            )
        )
    }

    /**
     * Business id and button location are written on every call; index, listing id and variant id
     * only when given.
     */
    override fun reportBookingBookButtonClicked(
        businessId: Int,
        buttonLocation: SegmentBookButtonLocation,
        serviceVariantId: Int?,
        index: Int?,
        listingId: String?
    ) {
        val event = SegmentEvent.BOOKING_BOOK_BUTTON_CLICKED
        val properties = mutableMapOf<SegmentEventProperty, Any?>().apply {
            put(SegmentEventProperty.BUSINESS_ID, BasicEventUtils.getIdWithPrefix(businessId, cacheResolver = cacheResolver))
            // addTo lets the location object write its own keys into the map.
            buttonLocation.addTo(this)
            index?.run { put(SegmentEventProperty.INDEX, index) }
            listingId?.run { put(SegmentEventProperty.LISTING_ID, listingId) }
            serviceVariantId?.run { put(SegmentEventProperty.SERVICE_VARIANT_ID, BasicEventUtils.getIdWithPrefix(serviceVariantId, cacheResolver = cacheResolver)) }
        }
        sendSegmentEvent(event, properties)
    }

    override fun reportBookAgainButtonClicked(businessId: Int?, buttonLocation: SegmentBookAgainButtonLocation, previousAppointmentId: Int?) {
        val event = SegmentEvent.BOOKING_BOOK_AGAIN_BUTTON_CLICKED
        val properties = mutableMapOf<SegmentEventProperty, Any?>().apply {
            // Both ids go through getIdWithPrefix on every call, including when they are null.
            put(SegmentEventProperty.BUSINESS_ID, BasicEventUtils.getIdWithPrefix(businessId, cacheResolver = cacheResolver))
            buttonLocation.addTo(this)
            put(SegmentEventProperty.PREVIOUS_APPOINTMENT_ID, BasicEventUtils.getIdWithPrefix(previousAppointmentId, cacheResolver = cacheResolver))
        }
        sendSegmentEvent(event, properties)
    }
}
