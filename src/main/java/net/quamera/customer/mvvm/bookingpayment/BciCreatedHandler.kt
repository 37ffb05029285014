/*
 * Adapts a plain callback into a response handler that ignores the response and just runs the
 * callback.
 */
package net.quamera.customer.mvvm.bookingpayment

import net.quamera.common.base.networking.response.BaseResponse

private class BciCreatedHandler(
    private val callback: () -> Unit,
) : ((BaseResponse) -> Unit) {
    override fun invoke(response: BaseResponse) = callback.invoke()
}
