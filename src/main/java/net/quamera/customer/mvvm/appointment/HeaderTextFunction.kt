/*
 * Exposes the view model's header text builder as a suspending function of appointment details, so
 * it can be passed around as a value.
 */
package net.quamera.customer.mvvm.appointment

import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails

internal class HeaderTextFunction(
    private val viewModel: AppointmentDetailsViewModel,
) : suspend (AppointmentDetails) -> String {
    override suspend operator fun invoke(appointmentDetails: AppointmentDetails): String = with(viewModel) {
        createHeaderText(
            appointmentDetails = appointmentDetails,
        )
    }
}
