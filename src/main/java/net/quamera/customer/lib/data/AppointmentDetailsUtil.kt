/*
 * Fills in the staffer of subbookings that have at most two staffer-availability entries, flags
 * long waits and lists discounted subbookings. changeAnyStafferToOnlyOneIfNeeded runs the private
 * assignment first over the top-level subbookings and then over their flattened combo children.
 * Both passes change the subbooking objects in place.
 */
package net.quamera.customer.lib.data

import android.annotation.SuppressLint
import net.quamera.customer.lib.data.business.BaseResource
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails

@SuppressLint("ModelSerializable")
object AppointmentDetailsUtil {

    private fun assignOnlyStafferIfNeeded(
        subbookings: List<SubbookingDetails>?,
        staffers: List<BaseResource>?,
    ) {
        // Each positive key is assigned in turn, so the last one wins and keys of zero or below
        // are skipped; keys {-1, 7} give stafferId 7. With no positive key the subbooking is left
        // unchanged.
        subbookings?.filter { hasOnlyOneStafferAvailable(it) }?.forEach {
            it.subbookingAvailability?.staffersAvailability?.keys?.filter { key -> key > 0 }
                ?.forEach { stafferId ->
                    it.stafferId = stafferId
                    // Becomes null when staffers is null or has no resource with that id.
                    it.staffer = staffers?.firstOrNull { resource -> resource.id == stafferId }
                }
        }
    }

    // Reassigns the staffer of subbookings (and combo children) where only one staffer is available
    @JvmStatic
    fun changeAnyStafferToOnlyOneIfNeeded(
        appointmentDetails: AppointmentDetails?,
        staffers: List<BaseResource>?
    ) {
        // A null appointment makes the call do nothing.
        appointmentDetails?.let { details ->
            assignOnlyStafferIfNeeded(
                subbookings = details.subbookings,
                staffers = staffers
            )
            // Only one level of combo children is collected; children of those children are not
            // visited.
            val comboSubbookings = details.subbookings?.filter { it.comboChildren?.isNotEmpty()== true }
                ?.map { it.comboChildren ?: emptyList() }?.flatten()

            assignOnlyStafferIfNeeded(
                subbookings = comboSubbookings,
                staffers = staffers
            )
        }
    }

    /**
     * A null subbooking or a missing map counts as size 0, so it returns true.
     */
    private fun hasOnlyOneStafferAvailable(subbookingDetails: SubbookingDetails?): Boolean {
        // Staffer availability is keyed by staffer id; at most two entries count as a single available staffer
        return (subbookingDetails?.subbookingAvailability?.staffersAvailability
            ?: emptyMap()).size <= 2
    }

    /**
     * Returns false when the details or their subbooking list is null.
     */
    @JvmStatic
    fun isLongWaitingTime(appointmentDetails: AppointmentDetails?): Boolean =
        appointmentDetails?.subbookings?.any { it.longWaitTime } ?: false

    fun AppointmentDetails.filterDiscountedSubbookings(): List<SubbookingDetails> {
        return subbookings.orEmpty().filter { it.discount != null }
    }
}
