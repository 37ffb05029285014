/*
 * Analytics resolver whose booking report methods all have empty bodies, so any call returns at
 * once and sends or records nothing. It extends the basic mock resolver for the shared analytics
 * methods. It implements the booking AnalyticsResolver, so it can be passed wherever that
 * interface is expected. The class is open, so a subclass can override single methods to capture
 * the arguments it wants to check.
 */
package net.quamera.customer.booking.mvvm.mocks

import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockAnalyticsResolver
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.booking.analytics.BookingEventAction
import net.quamera.customer.booking.analytics.BookingScreenName
import net.quamera.customer.booking.base.resolvers.AnalyticsResolver
import net.quamera.customer.booking.networking.response.service.PromotionType
import net.quamera.customer.lib.data.cust.appointment.SurchargeType

open class MockAnalyticsResolver : BasicMockAnalyticsResolver(), AnalyticsResolver {

    /**
     * Every parameter is ignored, including the cache resolver that a real report would read from.
     */
    override fun reportBookingCompleted(
        appointmentId: String?,
        cacheResolver: BasicCacheResolver
    ) {
    }

    override fun reportBookingStarted(
        draftId: String?,
        cacheResolver: BasicCacheResolver
    ) {
    }

    /**
     * The nullable entries in servicesIds and the nullable surcharge, promotion and listing values
     * are accepted without checks, because nothing reads them.
     */
    override fun reportCBStartedForCustomer(
        bookingSource: AnalyticsConstants.BookingSource,
        businessId: Int,
        draftId: String,
        servicesIds: List<Int?>,
        surchargeType: SurchargeType?,
        promotionType: PromotionType?,
        listingId: String?,
        cacheResolver: BasicCacheResolver
    ) {
    }

    /**
     * Ignores the created appointment and subbooking ids as well as the draft id.
     */
    override fun reportCBCreatedForCustomer(
        bookingSource: AnalyticsConstants.BookingSource,
        businessId: Int,
        draftId: String,
        appointmentId: String,
        servicesIds: List<Int?>,
        subbookingsIds: List<String>,
        surchargeType: SurchargeType?,
        promotionType: PromotionType?,
        listingId: String?,
        cacheResolver: BasicCacheResolver
    ) {
    }

    /**
     * Each booking action, error code and screen name passed in is dropped without being stored.
     */
    override fun reportBookingAction(
        eventAction: BookingEventAction,
        draftId: String?,
        screenName: BookingScreenName,
        notificationType: String?,
        componentType: String?,
        errorCode: String?,
        cacheResolver: BasicCacheResolver
    ) {
    }
}
