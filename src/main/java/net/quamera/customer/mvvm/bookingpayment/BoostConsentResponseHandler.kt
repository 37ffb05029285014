/*
 * Response handler that ignores the response and runs the optional callback, doing nothing when
 * the callback is null.
 */
package net.quamera.customer.mvvm.bookingpayment

import net.quamera.common.base.networking.response.BaseResponse

private class BoostConsentResponseHandler(
    private val callback: (() -> Unit)?,
) : ((BaseResponse) -> Unit) {
    override fun invoke(response: BaseResponse) {
        callback?.invoke()
    }
}
