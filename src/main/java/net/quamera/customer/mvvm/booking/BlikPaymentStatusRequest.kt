package net.quamera.customer.mvvm.booking

import kotlinx.coroutines.delay

/**
 * Delayed status check for one BLIK transaction; the delay suspends rather than blocks.
 */
internal class BlikPaymentStatusRequest(
    private val model: OldBookingConfirmViewModel,
    private val balanceTransactionId: String
) : suspend () -> Unit {
    // Waits 3 seconds before checking the BLIK payment status again
    override suspend fun invoke() {
        delay(3000)
        this.model.requestBlikPaymentStatus(this.balanceTransactionId)
    }
}
