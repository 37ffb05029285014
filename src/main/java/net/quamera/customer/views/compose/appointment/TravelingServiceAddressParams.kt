/*
 * Wraps the formatted address that TravelingServiceAddress displays, built from appointment
 * details through the companion's create.
 */
package net.quamera.customer.views.compose.appointment

import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails

data class TravelingServiceAddressParams(
    val address: String
) {

    companion object {
        // Returns null when the appointment has no traveling data or no formatted address.
        fun create(
            appointmentDetails: AppointmentDetails,
        ): TravelingServiceAddressParams? {
            // A null traveling short-circuits the safe call to null, and the false argument is
            // passed to getAddressFormatted as it stands.
            val addressFormatted = appointmentDetails.traveling?.getAddressFormatted(false)
            return if (addressFormatted != null) {
                TravelingServiceAddressParams(
                    address = addressFormatted
                )
            } else {
                null
            }
        }
    }
}
