/*
 * Describes a swipe through a service's photos by service and image position, in two variants: one
 * adds a business id, the other a time slots entry object.
 */
package net.quamera.customer.data

import net.quamera.customer.lib.data.Service
import net.quamera.customer.mvvm.booking.TimeSlotsViewModel

/**
 * The private constructor means only the two nested classes can extend this type.
 */
abstract class ServicePhotosSwipeEventParams private constructor(
    val service: Service,
    val imagePosition: Int
) {

    class ForResult(
        service: Service,
        val businessId: Int,
        imagePosition: Int
    ) : ServicePhotosSwipeEventParams(
        service = service,
        imagePosition = imagePosition,
    )

    class ForBooking(
        service: Service,
        val timeSlotsEntryDataObject: TimeSlotsViewModel.EntryDataObject,
        imagePosition: Int
    ) : ServicePhotosSwipeEventParams(
        service = service,
        imagePosition = imagePosition,
    )
}
