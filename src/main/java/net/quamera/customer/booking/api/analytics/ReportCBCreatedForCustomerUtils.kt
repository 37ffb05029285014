/*
 * Reports a finished booking to analytics as two events in a fixed order. The first is a creation
 * event that carries the booking's identifiers, surcharge, promotion and listing. The second is a
 * booking-completed event for the same appointment. The private constructor takes an analytics
 * resolver, and the public one wraps an analytics helper in the real resolver.
 */
package net.quamera.customer.booking.api.analytics

import net.quamera.customer.basic.android.utils.analytics.AnalyticsHelper
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.booking.android.resolvers.RealAnalyticsResolver
import net.quamera.customer.booking.base.resolvers.AnalyticsResolver
import net.quamera.customer.booking.networking.response.service.PromotionType
import net.quamera.customer.lib.data.cust.appointment.SurchargeType

class ReportCBCreatedForCustomerUtils private constructor(
    private val analyticsResolver: AnalyticsResolver
) {

    /**
     * This is the only public constructor, so outside code always gets the real resolver.
     */
    constructor(analyticsHelper: AnalyticsHelper) : this(RealAnalyticsResolver(analyticsHelper))

    /**
     * Named invoke but not declared operator, so it must be called by name.
     */
    fun invoke(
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
        analyticsResolver.reportCBCreatedForCustomer(
            bookingSource = bookingSource,
            businessId = businessId,
            draftId = draftId,
            appointmentId = appointmentId,
            servicesIds = servicesIds,
            subbookingsIds = subbookingsIds,
            surchargeType = surchargeType,
            promotionType = promotionType,
            listingId = listingId,
            cacheResolver = cacheResolver,
        )

        // Runs after the creation event and uses the same appointment id and cache resolver.
        analyticsResolver.reportBookingCompleted(
            appointmentId = appointmentId,
            cacheResolver = cacheResolver,
        )
    }
}
