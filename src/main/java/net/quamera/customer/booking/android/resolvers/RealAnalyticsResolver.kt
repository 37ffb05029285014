/*
 * Reports booking-flow analytics through the sendEvent and sendSegmentEvent helpers inherited from
 * BasicRealAnalyticsResolver. The two customer-booking events build a String-keyed map that starts
 * from the basic properties in BasicAnalyticsUtils, add booking details and send it to Firebase,
 * Branch, AppsFlyer and Facebook. The two Segment events carry a single prefixed id, and booking
 * actions go to Firebase alone. Draft and appointment ids are always written through
 * putIdWithPrefixToProperties or getIdWithPrefix, with the caller's cacheResolver passed straight
 * through, and the class holds no state of its own.
 */
package net.quamera.customer.booking.android.resolvers

import java.io.Serializable

import net.quamera.common.base.utils.putIfNotNull
import net.quamera.customer.analytics.definitions.segment.SegmentEvent
import net.quamera.customer.analytics.definitions.segment.SegmentEventProperty
import net.quamera.customer.basic.android.resolvers.BasicRealAnalyticsResolver
import net.quamera.customer.basic.android.utils.analytics.AnalyticsHelper
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants.BookingFlowType
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants.BookingSource
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants.Event
import net.quamera.customer.basic.logic.utils.analytics.BasicAnalyticsUtils
import net.quamera.customer.basic.logic.utils.analytics.EventDestinationType
import net.quamera.customer.basic.logic.utils.analytics.firebase.createFirebaseEventProperties
import net.quamera.customer.basic.logic.utils.analytics.getIdWithPrefix
import net.quamera.customer.booking.analytics.BookingEventAction
import net.quamera.customer.booking.analytics.BookingScreenName
import net.quamera.customer.booking.base.resolvers.AnalyticsResolver
import net.quamera.customer.booking.networking.response.service.PromotionType
import net.quamera.customer.lib.data.cust.appointment.SurchargeType

/**
 * The analyticsHelper is only forwarded to the base class; every method here takes its data from
 * its own arguments.
 */
class RealAnalyticsResolver(
    analyticsHelper: AnalyticsHelper,
) : BasicRealAnalyticsResolver(analyticsHelper), AnalyticsResolver {

    /**
     * Basic bumps
     */
    override fun reportCBStartedForCustomer(
        bookingSource: BookingSource,
        businessId: Int,
        draftId: String,
        servicesIds: List<Int?>,
        surchargeType: SurchargeType?,
        promotionType: PromotionType?,
        listingId: String?,
        cacheResolver: BasicCacheResolver,
    ) {
        sendEvent(
            event = Event.CB_STARTED_FOR_CUSTOMER,
            properties = mutableMapOf<String, Any?>().apply {
                // Basic properties go in first, so the booking-specific keys written after them
                // replace any entry with the same key.
                putAll(BasicAnalyticsUtils.createBasicEventProperties(cacheResolver = cacheResolver))
                // Only this started event writes gender_code; reportCBCreatedForCustomer does not
                // include it.
                this["gender_code"] = cacheResolver.gender
                BasicAnalyticsUtils.putBusinessIdToProperties(properties = this, businessId = businessId, cacheResolver = cacheResolver)
                this["booking_source"] = bookingSource.value
                BasicAnalyticsUtils.putListingIdProperty(
                    properties = this,
                    listingId = listingId,
                )
                // The list is stored as a single value exactly as given, null entries included, so
                // empty input yields an empty list rather than a missing key.
                this["service_id"] = servicesIds
                putDraftIdToProperties(map = this, draftId = draftId, cacheResolver = cacheResolver)
                this["booking_flow_type"] = BookingFlowType.StreamlinedBooking.value

                // Worked example: a surcharge value of PH and a promotion value of HH give [PH,
                // HH], which is joined below as "PH, HH". PH alone gives "PH". Neither, or null
                // types, gives an empty list that ifEmpty turns into null, so available_promo is
                // stored with a null value.
                val availablePromoList = listOfNotNull(
                    if (surchargeType?.value == "PH") "PH" else null,
                    if (promotionType?.value == "HH") "HH" else null,
                ).ifEmpty { null }
                this["available_promo"] = availablePromoList?.joinToString()

                // This helper takes no properties argument. It runs with BasicAnalyticsUtils and
                // the map from apply as implicit receivers, and gets bookingSource and
                // cacheResolver to decide what, if anything, to add.
                with(BasicAnalyticsUtils) {
                    putDeepLinkTrafficPropertiesIfNeeded(
                        bookingSource = bookingSource,
                        cacheResolver = cacheResolver,
                    )
                }
                BasicAnalyticsUtils.putPushTaskIdPropertyIfNeeded(
                    bookingSource = bookingSource,
                    properties = this,
                    cacheResolver = cacheResolver,
                )
            },
            eventTypes = listOf(
                EventDestinationType.FIREBASE,
                EventDestinationType.BRANCH,
                EventDestinationType.APPSFLYER,
                EventDestinationType.FACEBOOK,
            ),
        )
    }

    /**
     * This is the Segment counterpart of the started event; a null draftId is not skipped but sent
     * as a null DRAFT_APPOINTMENT_ID.
     */
    override fun reportBookingStarted(
        draftId: String?,
        cacheResolver: BasicCacheResolver,
    ) {
        sendSegmentEvent(
            event = SegmentEvent.BOOKING_STARTED,
            properties = mutableMapOf<SegmentEventProperty, Any?>().apply {
                this[SegmentEventProperty.DRAFT_APPOINTMENT_ID] = draftId?.getIdWithPrefix(cacheResolver = cacheResolver)
            },
        )
    }

    /**
     * Builds the same map as reportCBStartedForCustomer without gender_code, adds prefixed
     * appointment and subbooking ids, and sends it to the same four destinations.
     */
    override fun reportCBCreatedForCustomer(
        bookingSource: BookingSource,
        businessId: Int,
        draftId: String,
        appointmentId: String,
        servicesIds: List<Int?>,
        subbookingsIds: List<String>,
        surchargeType: SurchargeType?,
        promotionType: PromotionType?,
        listingId: String?,
        cacheResolver: BasicCacheResolver,
    ) {
        sendEvent(
            event = Event.CB_CREATED_FOR_CUSTOMER,
            properties = mutableMapOf<String, Any?>().apply {
                putAll(BasicAnalyticsUtils.createBasicEventProperties(cacheResolver = cacheResolver))
                BasicAnalyticsUtils.putBusinessIdToProperties(properties = this, businessId = businessId, cacheResolver = cacheResolver)
                this["booking_source"] = bookingSource.value
                BasicAnalyticsUtils.putListingIdProperty(
                    properties = this,
                    listingId = listingId,
                )
                this["service_id"] = servicesIds
                putDraftIdToProperties(map = this, draftId = draftId, cacheResolver = cacheResolver)
                // Both draft_id and appointment_id are present, each prefixed the same way.
                putAppointmentIdToProperties(map = this, appointmentId = appointmentId, cacheResolver = cacheResolver)
                this["booking_flow_type"] = BookingFlowType.StreamlinedBooking.value

                val availablePromoList = listOfNotNull(
                    if (surchargeType?.value == "PH") "PH" else null,
                    if (promotionType?.value == "HH") "HH" else null,
                ).ifEmpty { null }
                this["available_promo"] = availablePromoList?.joinToString()

                // Each subbooking id is prefixed on its own and the order is kept; an empty list
                // stays an empty list under subbooking_id.
                this["subbooking_id"] = subbookingsIds.map { it.getIdWithPrefix(cacheResolver = cacheResolver) }
                with(BasicAnalyticsUtils) {
                    putDeepLinkTrafficPropertiesIfNeeded(
                        bookingSource = bookingSource,
                        cacheResolver = cacheResolver,
                    )
                }
                BasicAnalyticsUtils.putPushTaskIdPropertyIfNeeded(
                    bookingSource = bookingSource,
                    properties = this,
                    cacheResolver = cacheResolver,
                )
            },
            eventTypes = listOf(
                EventDestinationType.FIREBASE,
                EventDestinationType.BRANCH,
                EventDestinationType.APPSFLYER,
                EventDestinationType.FACEBOOK,
            ),
        )
    }

    /**
     * A null appointmentId is sent as a null APPOINTMENT_ID rather than skipped.
     */
    override fun reportBookingCompleted(
        appointmentId: String?,
        cacheResolver: BasicCacheResolver,
    ) {
        sendSegmentEvent(
            event = SegmentEvent.BOOKING_COMPLETED,
            properties = mutableMapOf<SegmentEventProperty, Any?>().apply {
                this[SegmentEventProperty.APPOINTMENT_ID] = appointmentId?.getIdWithPrefix(cacheResolver = cacheResolver)
            },
        )
    }

    /**
     * Booking action bumps
     */
    override fun reportBookingAction(
        eventAction: BookingEventAction,
        draftId: String?,
        screenName: BookingScreenName,
        notificationType: String?,
        componentType: String?,
        errorCode: String?,
        cacheResolver: BasicCacheResolver,
    ) {
        // Unlike the CB events, the map here starts from createFirebaseEventProperties for the
        // screen and action. The also block mutates that map in place and passes the same map on,
        // and the event goes to Firebase only.
        sendEvent(
            event = Event.BOOKING_ACTION,
            properties = createFirebaseEventProperties(
                screenName = screenName,
                eventAction = eventAction,
            ).also { eventProperties ->
                draftId?.let { id ->
                    // Only a String goes in, so the Firebase map's non-null values stay non-null.
                    @Suppress("UNCHECKED_CAST")
                    putDraftIdToProperties(map = eventProperties as MutableMap<String, Any?>, draftId = id, cacheResolver = cacheResolver)
                }
                eventProperties.putIfNotNull(key = "notification_type", value = notificationType)
                eventProperties.putIfNotNull(key = "error_code", value = errorCode)
                eventProperties.putIfNotNull(key = "component_type", value = componentType)
            },
            eventTypes = listOf(EventDestinationType.FIREBASE),
        )
    }

    /**
     * Both private helpers take MutableMap<String, in Serializable?>. This contravariant
     * projection lets them accept the MutableMap<String, Any?> maps built above, as well as any
     * map whose value type is a supertype of Serializable?.
     */
    private fun putAppointmentIdToProperties(map: MutableMap<String, in Serializable?>, appointmentId: String, cacheResolver: BasicCacheResolver) {
        BasicAnalyticsUtils.putIdWithPrefixToProperties(
            properties = map,
            key = "appointment_id",
            id = appointmentId,
            cacheResolver = cacheResolver,
        )
    }

    /**
     * Works like putAppointmentIdToProperties but writes under draft_id. reportBookingAction
     * reaches it only when draftId is non-null, and only after casting its map.
     */
    private fun putDraftIdToProperties(map: MutableMap<String, in Serializable?>, draftId: String, cacheResolver: BasicCacheResolver) {
        BasicAnalyticsUtils.putIdWithPrefixToProperties(
            properties = map,
            key = "draft_id",
            id = draftId,
            cacheResolver = cacheResolver,
        )
    }
}
