/*
 * Resumes the waiting business-details coroutine with null when invoked, and skips the resume once
 * the continuation is no longer active, so a second resume cannot throw.
 */
package net.quamera.customer.mvvm.bookingpayment

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import net.quamera.customer.lib.data.BusinessDetails

private class BusinessDetailsEmptyResumeAction(
    private val continuation: CancellableContinuation<BusinessDetails?>,
) : () -> Unit {
    override fun invoke() {
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }
}
