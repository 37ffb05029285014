/*
 * Save-appointment error callback that forwards the failed response to the view model's handler.
 */
package net.quamera.customer.mvvm.booking

import net.quamera.common.base.networking.response.BaseResponse

internal class SaveAppointmentErrorReference(
    private val receiver: OldBookingConfirmViewModel
) : (BaseResponse) -> Unit {
    override fun invoke(response: BaseResponse) = this.receiver.onSaveAppointmentRequestError(response)
}
