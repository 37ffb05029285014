/*
 * Reads simple flags and filters from an appointment, and picks staff in place when only one real
 * choice is left. changeAnyStafferToOnlyOneIfNeeded runs the shared assignment pass first over the
 * top-level subbookings and then over their combo children. The other public helpers only read the
 * data.
 */
package net.quamera.customer.lib.data.utils

import net.quamera.customer.lib.data.SubbookingDetails
import net.quamera.customer.lib.data.business.resource.Resource
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails

object AppointmentDetailsUtil {

    @JvmStatic
    fun changeAnyStafferToOnlyOneIfNeeded(appointmentDetails: AppointmentDetails?, staffers: List<Resource>?) {
        appointmentDetails?.subbookings?.let { subbookingsList ->
            assignOnlyStafferIfNeeded(subbookingsList, staffers)

            // Combo children are not in the top-level list, so they are gathered here and then
            // given the same pass.
            val comboChildrenSubbookings = subbookingsList
                .filter { !it.comboChildren.isNullOrEmpty() }
                .flatMap { it.comboChildren ?: emptyList() }

            assignOnlyStafferIfNeeded(comboChildrenSubbookings, staffers)
        }
    }

    @JvmStatic
    fun isLongWaitingTime(appointmentDetails: AppointmentDetails?): Boolean {
        // A null appointment or a null subbooking list gives false.
        return appointmentDetails?.subbookings?.any { subbooking -> subbooking.longWaitTime } ?: false
    }

    fun AppointmentDetails.filterDiscountedSubbookings(): List<SubbookingDetails> {
        // A null subbooking list gives an empty list instead of null.
        return subbookings?.filter { subbooking -> subbooking.discount != null } ?: emptyList()
    }

    private fun assignOnlyStafferIfNeeded(subbookingsList: List<SubbookingDetails>?, staffers: List<Resource>?) {
        // Each subbooking whose availability map has at most two entries gets every positive key
        // written to stafferId in turn. For example, keys {-1, 7} give stafferId 7. With two
        // positive keys, the one iterated last is what remains.
        subbookingsList?.filter { hasOnlyOneStafferAvailable(it) }?.forEach { subbooking ->
            subbooking.subbookingAvailability?.staffersAvailability?.keys
                ?.filter { it > 0 }
                ?.forEach { stafferId ->
                    subbooking.stafferId = stafferId
                    // staffer becomes null when staffers is null or holds no resource with this
                    // id.
                    subbooking.staffer = staffers?.find { it.id == stafferId }
                }
        }
    }

    private fun hasOnlyOneStafferAvailable(subbooking: SubbookingDetails?): Boolean {
        // A null subbooking or a null map counts as size 0, which passes the check, but there are
        // then no keys, so nothing changes.
        return (subbooking?.subbookingAvailability?.staffersAvailability?.size ?: 0) <= 2
    }
}
