/*
 * Success handler for the business-details request that hands the response's businessDetails to
 * the waiting coroutine. With the failure and empty handlers, whichever fires first while the
 * continuation is active decides the result, and later calls are skipped.
 */
package net.quamera.customer.mvvm.bookingpayment

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import net.quamera.customer.lib.connection.response.cust.BusinessDetailsResponse
import net.quamera.customer.lib.data.BusinessDetails

private class BusinessDetailsSuccessHandler(
    private val continuation: CancellableContinuation<BusinessDetails?>,
) : (BusinessDetailsResponse) -> Unit {
    override fun invoke(response: BusinessDetailsResponse) {
        if (continuation.isActive) {
            continuation.resume(response.businessDetails)
        }
    }
}
