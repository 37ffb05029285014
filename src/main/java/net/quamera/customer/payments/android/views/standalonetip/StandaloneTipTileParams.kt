/*
 * Builds the tip tile's params from either a booking or appointment details. Both factories read
 * only the first resource or subbooking and put the first space-separated word of its name into
 * the same title string. The booking version captures the staffer id and passes it to its
 * callback, while the appointment version hands its no-argument callback straight through.
 */
package net.quamera.customer.payments.android.views.standalonetip

import net.quamera.common.base.utils.safeLet
import net.quamera.customer.basic.R
import net.quamera.customer.lib.data.Booking
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.shared.resources.text.TextResource
import net.quamera.shared.resources.text.textResource

data class StandaloneTipTileParams(
    val textResource: TextResource,
    val onClick: () -> Unit,
) {
    companion object {
        fun create(
            booking: Booking,
            onTipTheStafferClicked: (Int) -> Unit,
        ): StandaloneTipTileParams? {
            // Only the first word of the staffer's name is shown
            val staffer = booking.resources?.firstOrNull()?.name?.split(" ")?.firstOrNull()
            val stafferId = booking.resources?.firstOrNull()?.id
            // The title uses the shortened name, while the click passes the id from that same
            // first resource.
            return safeLet(staffer, stafferId) { stafferName, id ->
                StandaloneTipTileParams(
                    textResource(
                        R.string.payments_standalone_tipping_dialog_add_tip_title,
                        stafferName,
                    ),
                    onClick = { onTipTheStafferClicked(id) }
                )
            }
        }

        fun create(
            appointmentDetails: AppointmentDetails,
            onTipTheStafferClicked: () -> Unit,
        ): StandaloneTipTileParams? {
            // A null anywhere in this chain returns null, so no tile is made. An empty name is not
            // null, because "".split(" ") gives [""], so the title gets an empty word.
            val staffer = appointmentDetails.subbookings?.firstOrNull()
                ?.staffer?.name?.split(" ")?.firstOrNull()
                ?: return null
            return StandaloneTipTileParams(
                textResource(
                    R.string.payments_standalone_tipping_dialog_add_tip_title,
                    staffer,
                ),
                onClick = onTipTheStafferClicked
            )
        }
    }
}
