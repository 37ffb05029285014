/*
 * Handles a fetched appointment reached from a deep link. When isForQuameraPay is set, the
 * business id goes through letMoreThanZero to a DeepLinkAppointmentQuameraPayCallback built from
 * the same parameters. Otherwise the appointment details screen opens.
 */
package net.quamera.customer.utils

import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.lib.connection.response.cust.appointment.AppointmentResponse
import net.quamera.customer.mvvm.appointment.AppointmentDetailsViewModel

internal class DeepLinkAppointmentHandler(
    private val isForQuameraPay: Boolean,
    private val deepLinkParams: List<String>?,
    private val activity: BaseActivity,
    private val appointmentId: Int
) : (AppointmentResponse) -> Unit {

    override fun invoke(appointmentResponse: AppointmentResponse) {
        if (isForQuameraPay) {
            // Missing details or business do nothing; the business id reaches the Quamera Pay
            // callback only through letMoreThanZero.
            appointmentResponse.appointmentDetails?.business?.let { business ->

                business.id.letMoreThanZero(
                    DeepLinkAppointmentQuameraPayCallback(
                        deepLinkParams, activity, appointmentId
                    )
                )
            }
        } else {
            // The details screen opens from the appointment uid with a null secret. Missing
            // details mean no navigation.
            appointmentResponse.appointmentDetails?.let { appointmentDetails ->
                activity.navigateTo(
                    AppointmentDetailsViewModel.EntryDataObject.WithSecret(
                        appointmentDetails.appointmentUid, null
                    )
                )
            }
        }
    }
}
