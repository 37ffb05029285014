package net.quamera.customer.mvvm.appointment

import net.quamera.common.base.networking.response.BaseResponse

internal class HandleQuameraPayInfoError(
    private val viewModel: AppointmentDetailsViewModel
) : (BaseResponse) -> Unit {
    /**
     * On failure, cancellation still proceeds, without any Quamera Pay details.
     */
    override fun invoke(it: BaseResponse) = viewModel.handleAppointmentCancel()
}
