/*
 * Helpers for choosing a staffer: whether alternatives exist, and whether a given resource counts
 * as the chosen one.
 */
package net.quamera.customer.utils

import net.quamera.customer.data.ResourceWithOrder
import net.quamera.customer.lib.data.business.resource.Resource
import net.quamera.customer.lib.data.business.resource.ResourcesAvailabilityMapping

object StafferUtils {

    @JvmStatic
    fun areOtherStaffersAvailable(
        staffers: List<Resource>?,
        subBookingAvailability: ResourcesAvailabilityMapping?
    ): Boolean {
        // A null list counts as zero, so 2 staffers with 3 availability entries gives true, and
        // with 2 entries gives false.
        return (staffers?.size ?: 0) > 1 && (subBookingAvailability?.staffersAvailability?.size
            ?: 0) > 2
    }

    fun isSelected(
        resource: Resource,
        sortedStaffers: List<ResourceWithOrder>,
        selectedStaffer: Resource?
    ): Boolean {
        // With no selection, the first sorted staffer counts as selected; first() throws if that
        // list is empty.
        return resource.id == (selectedStaffer ?: sortedStaffers.first().resource).id
    }
}
