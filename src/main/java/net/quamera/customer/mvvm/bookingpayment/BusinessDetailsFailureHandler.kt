/*
 * Failure handler for the business-details request: any failed response resumes the waiting
 * coroutine with null instead of an exception, and the isActive check skips a continuation that
 * another handler or cancellation already finished.
 */
package net.quamera.customer.mvvm.bookingpayment

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.BusinessDetails

private class BusinessDetailsFailureHandler(
    private val continuation: CancellableContinuation<BusinessDetails?>,
) : (BaseResponse) -> Unit {
    override fun invoke(response: BaseResponse) {
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }
}
