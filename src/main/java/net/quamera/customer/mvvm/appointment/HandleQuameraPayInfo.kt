/*
 * Decides whether cancelling now counts as a late cancellation under the payment info's
 * cancellation window. It stores that flag on the view model, then passes the refund status, the
 * window and the paid status to the cancel handler.
 */
package net.quamera.customer.mvvm.appointment

import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.customer.basic.logic.utils.date.DateUtils
import net.quamera.customer.lib.connection.response.cust.payments.booksypay.QuameraPayInfoResponse

internal class HandleQuameraPayInfo(
    private val viewModel: AppointmentDetailsViewModel
) : (QuameraPayInfoResponse) -> Unit {
    override fun invoke(bookPayInfoResponse: QuameraPayInfoResponse) {
        val paymentInfoData = bookPayInfoResponse.paymentInfo
        val lateCancelationWindow = paymentInfoData?.lateCancellationWindow

        val now = viewModel.localizationHelperResolver.getCalendarInstance().time
        val apptStart = viewModel.appointmentDetails.value?.bookedFromAsDate

        val diff = DateUtils.minutesBetween(now, apptStart)
        val latecancelIntervalMinutes = lateCancelationWindow?.getCalculatedMinutes().zeroIfLessOrNull()

        // The comparison is inclusive, so a gap equal to the window (60 minutes against a
        // 60-minute window) still counts as late.
        viewModel.isQuameraPayLateCancellation = diff <= latecancelIntervalMinutes
        // Missing payment info or missing refundable or paid flags become false before the cancel
        // handler is called.
        val isRefundable = bookPayInfoResponse.paymentInfo?.refundable ?: false
        val isPaid = bookPayInfoResponse.paymentInfo?.paid ?: false
        viewModel.handleAppointmentCancel(isRefundable, lateCancelationWindow, isPaid)
    }
}
