/*
 * Carries the arguments for opening the service details screen, and the constructor is private, so
 * the two factories are the only way to build it. One factory takes a business id and booking
 * source directly. The other copies both from an existing time-slot entry object and keeps that
 * object, so timeSlotsEntryDataObject is non-null only on that path.
 */
package net.quamera.customer.basic.logic.navigation.services

import net.quamera.customer.basic.logic.navigation.booking.BaseTimeSlotsEntryDataObject
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.lib.data.Service
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Gives the generated copy() the same private visibility as the constructor, so copies cannot skip
 * the factories.
 */
@ConsistentCopyVisibility
data class ServiceDetailsEntryDataObject private constructor(
    val businessId: Int,
    val service: Service,
    val bookingSource: AnalyticsConstants.BookingSource,
    val timeSlotsEntryDataObject: BaseTimeSlotsEntryDataObject? = null,
) : CommonEntryDataObject() {

    companion object {

        @JvmStatic
        fun create(
            businessId: Int,
            service: Service,
            bookingSource: AnalyticsConstants.BookingSource,
        ): ServiceDetailsEntryDataObject =
            ServiceDetailsEntryDataObject(
                businessId = businessId,
                service = service,
                bookingSource = bookingSource,
            )

        /**
         * Business id and booking source are read from the time-slot object, so they always match
         * it.
         */
        @JvmStatic
        fun create(
            service: Service,
            timeSlotsEntryDataObject: BaseTimeSlotsEntryDataObject,
        ): ServiceDetailsEntryDataObject =
            ServiceDetailsEntryDataObject(
                businessId = timeSlotsEntryDataObject.businessId,
                service = service,
                bookingSource = timeSlotsEntryDataObject.bookingSource,
                timeSlotsEntryDataObject = timeSlotsEntryDataObject,
            )
    }
}
