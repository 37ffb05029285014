/*
 * Declares the booking analytics events on top of BasicAnalyticsResolver, leaving delivery to
 * implementations. Every method takes a BasicCacheResolver from the caller instead of holding one.
 */
package net.quamera.customer.booking.base.resolvers

import net.quamera.customer.basic.logic.resolvers.BasicAnalyticsResolver
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.booking.analytics.BookingEventAction
import net.quamera.customer.booking.analytics.BookingScreenName
import net.quamera.customer.booking.networking.response.service.PromotionType
import net.quamera.customer.lib.data.cust.appointment.SurchargeType

interface AnalyticsResolver : BasicAnalyticsResolver {

    /**
     * Only notificationType, componentType and errorCode have defaults, so callers name them when
     * needed.
     */
    fun reportBookingAction(
        eventAction: BookingEventAction,
        draftId: String?,
        screenName: BookingScreenName,
        notificationType: String? = null,
        componentType: String? = null,
        errorCode: String? = null,
        cacheResolver: BasicCacheResolver,
    )

    /**
     * Here draftId is non-null, unlike in reportBookingAction, and servicesIds may hold null
     * elements.
     */
    fun reportCBStartedForCustomer(
        bookingSource: AnalyticsConstants.BookingSource,
        businessId: Int,
        draftId: String,
        servicesIds: List<Int?>,
        surchargeType: SurchargeType?,
        promotionType: PromotionType?,
        listingId: String?,
        cacheResolver: BasicCacheResolver,
    )

    /**
     * Takes the same inputs as the started event, plus appointmentId and subbookingsIds.
     */
    fun reportCBCreatedForCustomer(
        bookingSource: AnalyticsConstants.BookingSource,
        businessId: Int,
        draftId: String,
        appointmentId: String,
        servicesIds: List<Int?>,
        subbookingsIds: List<String>,
        surchargeType: SurchargeType?,
        promotionType: PromotionType?,
        listingId: String?,
        cacheResolver: BasicCacheResolver,
    )

    /**
     * Accepts a null draftId.
     */
    fun reportBookingStarted(draftId: String?, cacheResolver: BasicCacheResolver)

    /**
     * Accepts a null appointmentId.
     */
    fun reportBookingCompleted(appointmentId: String?, cacheResolver: BasicCacheResolver)
}
