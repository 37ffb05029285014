package net.quamera.customer.payments.logic.utils

import java.net.UnknownHostException

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

import net.quamera.customer.basic.logic.viewmodels.BasicViewModel
import net.quamera.customer.basic.logic.viewmodels.resolve
import net.quamera.customer.payments.networking.data.makingpayment.PaymentStatus
import net.quamera.customer.payments.networking.request.makingpayment.PaymentStatusRequest

object BasketStatusPollingUtils {

    val REQUEST_DELAY = 3.toDuration(DurationUnit.SECONDS)

    /**
     * Polls for the payment status of a given basket until either a terminal status is returned,
     * or an error occurs while retrying on errors is disabled, or the timeout duration is reached.
     *
     * @param basketId The ID of the basket to query.
     * @param timeout The maximum duration to poll for a terminal status.
     * @param retryOnError Whether to retry on network errors.
     *
     * @return The last received status, or null if the last request failed.
     */
    suspend fun pollForStatus(
        viewModel: BasicViewModel<*, *, *, *, *, *, *, *, *, *>,
        basketId: String,
        timeout: Duration,
        retryOnError: Boolean = true,
    ): PaymentStatus? {
        var status: PaymentStatus? = null
        // On timeout, the pending request or delay is cancelled and status keeps its last assigned
        // value.
        withTimeoutOrNull(timeout) {
            // The first request is sent immediately. Only the following requests wait
            // REQUEST_DELAY.
            status = requestPaymentStatus(viewModel = viewModel, basketId = basketId)
            // A null status means the request failed. Polling continues on null only when
            // retryOnError is set. A non-null status continues polling only while it is
            // ACTION_REQUIRED or PENDING.
            while (status?.isNonTerminal() ?: retryOnError) {
                // With a 10 s timeout, requests start at about 0, 3, 6 and 9 s, plus the time each
                // request takes.
                delay(REQUEST_DELAY)
                status = requestPaymentStatus(viewModel = viewModel, basketId = basketId)
            }
        }

        // This can still be non-terminal when the timeout was reached first.
        return status
    }

    /**
     * Requests the current payment status of a given basket. Returns null on network errors (except unknown host errors).
     *
     * Unknown host errors are treated as pending status requests.
     *
     * @param basketId The ID of the basket to query.
     */
    private suspend fun requestPaymentStatus(
        viewModel: BasicViewModel<*, *, *, *, *, *, *, *, *, *>,
        basketId: String,
    ): PaymentStatus? {
        val call = viewModel.getRequestEndpoint(PaymentStatusRequest::class.java).get(basketId = basketId)
        // UnknownHostException becomes PENDING, so polling continues until the timeout even when
        // retryOnError is false.
        return viewModel.resolve(call, false, false).fold(
            onSuccess = { response -> response.status },
            onFailure = { throwable: Throwable -> if (throwable is UnknownHostException) PaymentStatus.PENDING else null },
        )
    }

    /**
     * Whether the current payment status is non-terminal.
     */
    private fun PaymentStatus.isNonTerminal(): Boolean {
        // Any status not in this list counts as terminal and ends polling.
        return this in listOf(
            PaymentStatus.ACTION_REQUIRED,
            PaymentStatus.PENDING,
        )
    }
}
