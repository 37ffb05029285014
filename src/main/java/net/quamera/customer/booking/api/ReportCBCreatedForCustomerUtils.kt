/*
 * Reports to analytics that a booking was created for a customer. Outside callers can reach only
 * the public constructor, which wraps the given analytics helper in a real analytics resolver and
 * hands it to the private constructor. Invoking the object forwards every argument unchanged to
 * that resolver's created-booking report, together with the cache resolver passed in that call.
 */
package net.quamera.customer.booking.api

import net.quamera.customer.basic.android.utils.analytics.AnalyticsHelper
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.booking.android.resolvers.RealAnalyticsResolver
import net.quamera.customer.booking.base.resolvers.AnalyticsResolver
import net.quamera.customer.booking.networking.response.service.PromotionType
import net.quamera.customer.lib.data.cust.appointment.SurchargeType

class ReportCBCreatedForCustomerUtils private constructor(
    private val analyticsResolver: AnalyticsResolver,
) {
    constructor(analyticsHelper: AnalyticsHelper) : this(
        analyticsResolver = RealAnalyticsResolver(
            analyticsHelper = analyticsHelper,
        ),
    )

    /**
     * The cache resolver comes with each call rather than being held, unlike the analytics
     * resolver, which is fixed at construction.
     */
    operator fun invoke(
        bookingSource: AnalyticsConstants.BookingSource,
        businessId: Int,
        draftId: String,
        appointmentId: String,
        servicesIds: List<Int>,
        subbookingsIds: List<String>,
        surchargeType: SurchargeType?,
        promotionType: PromotionType?,
        listingId: String?,
        cacheResolver: BasicCacheResolver,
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
    }
}
