/*
 * Runs an appointment payment. The payment is posted first, then card and Google Pay payments
 * fetch a basket client secret for 3-D Secure, and separately the basket status can be polled
 * until it settles or times out. The view model's callback requests are turned into suspend calls
 * with suspendCancellableCoroutine, and the network request is cancelled if the coroutine is
 * cancelled. The basketId from requestMakePayment is the input that startRequestingStatus needs.
 * Outcomes come back as Result, with PaymentException on failure.
 */
package net.quamera.customer.payments.logic.utils

import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

import net.quamera.common.base.core.logic.viewmodels.CoreViewModel
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.basic.logic.viewmodels.BasicViewModel
import net.quamera.customer.lib.connection.RequestConnectionException
import net.quamera.customer.lib.data.Error
import net.quamera.customer.payments.logic.networking.data.paymentoption.PaymentOptionType
import net.quamera.customer.payments.networking.data.Tip
import net.quamera.customer.payments.networking.data.makingpayment.PaymentMethod
import net.quamera.customer.payments.networking.data.makingpayment.PaymentStatus
import net.quamera.customer.payments.networking.data.params.MakePaymentParams
import net.quamera.customer.payments.networking.request.makingpayment.BasketTransactionRequest
import net.quamera.customer.payments.networking.request.makingpayment.MakePaymentRequest
import net.quamera.customer.payments.networking.response.makingpayment.MakePaymentResponse

object AppointmentPaymentUtils {

    suspend fun requestMakePayment(
        viewModel: BasicViewModel<*, *, *, *, *, *, *, *, *, *>,
        appointmentId: Int,
        tip: Tip? = null,
        selectedPaymentMethod: PaymentMethod,
        nethoneAttemptReference: String?,
    ): Result<TransactionStatus> {
        val makePaymentResponse = executePaymentRequest(
            viewModel, appointmentId, tip, selectedPaymentMethod, nethoneAttemptReference
        )

        // Both resolve callbacks resume with the response, so anything other than
        // MakePaymentResponse is handled as the error path and turned into a PaymentException.
        if (makePaymentResponse !is MakePaymentResponse) {
            return Result.failure(makePaymentResponse.parsePaymentError())
        }

        // A successful response without a basketId still fails, with a PaymentException whose code
        // and description are both null.
        val basketId = makePaymentResponse.basketId
            ?: return Result.failure(PaymentException())

        return Result.success(
            handle3DsFlow(viewModel, basketId, selectedPaymentMethod)
        )
    }

    private suspend fun executePaymentRequest(
        viewModel: BasicViewModel<*, *, *, *, *, *, *, *, *, *>,
        appointmentId: Int,
        tip: Tip?,
        selectedPaymentMethod: PaymentMethod,
        nethoneAttemptReference: String?,
    ): BaseResponse {
        // The passed view model must also be a CoreViewModel, or this cast throws
        // ClassCastException.
        val coreViewModel = viewModel as CoreViewModel<*, *, *, *, *, *, *, *, *, *>

        return suspendCancellableCoroutine { continuation ->
            val requestMakePayment = coreViewModel.getRequestEndpoint(MakePaymentRequest::class.java)
            val request = requestMakePayment.post(
                params = MakePaymentParams(appointmentId, selectedPaymentMethod, tip),
                nethoneAttemptReference = nethoneAttemptReference.orEmpty()
            )
            // Cancelling the awaiting coroutine also cancels the in-flight network request.
            continuation.invokeOnCancellation { request.cancel() }

            // resumeIfActive keeps a late callback from resuming a continuation that was already
            // cancelled or resumed.
            coreViewModel.resolve(
                request,
                { continuation.resumeIfActive(it) },
                false,
                { continuation.resumeIfActive(it) },
                false,
            )
        }
    }

    private suspend fun handle3DsFlow(
        viewModel: BasicViewModel<*, *, *, *, *, *, *, *, *, *>,
        basketId: String,
        selectedPaymentMethod: PaymentMethod,
    ): TransactionStatus {
        // Only GOOGLE_PAY and CARD go through 3-D Secure. Every other type returns RequestStatus
        // so the caller moves straight to status polling.
        val requiresThreeDs = selectedPaymentMethod.type in listOf(
            PaymentOptionType.GOOGLE_PAY,
            PaymentOptionType.CARD,
        )
        if (!requiresThreeDs) {
            return TransactionStatus.RequestStatus(basketId)
        }

        // Retry once after a short delay when the client secret is not available yet
        val clientSecretResponse = executeClientSecretRequest(viewModel, basketId) ?: run {
            delay(CLIENT_SECRET_REQUEST_DELAY)
            executeClientSecretRequest(viewModel, basketId)
        }

        // For example, if the first call gives null and the call after the 3000 ms wait also gives
        // null, the result is RequestStatus instead of ThreeDsData.
        return if (clientSecretResponse != null) {
            TransactionStatus.ThreeDsData(basketId, clientSecretResponse)
        } else {
            TransactionStatus.RequestStatus(basketId)
        }
    }

    private suspend fun executeClientSecretRequest(
        viewModel: BasicViewModel<*, *, *, *, *, *, *, *, *, *>,
        basketId: String,
    ): String? {
        val coreViewModel = viewModel as CoreViewModel<*, *, *, *, *, *, *, *, *, *>

        return suspendCancellableCoroutine { continuation ->
            val requestBasketClientSecret =
                coreViewModel.getRequestEndpoint(BasketTransactionRequest::class.java)
            val request = requestBasketClientSecret.getClientSecret(basketId = basketId)
            continuation.invokeOnCancellation { request.cancel() }

            // A failed request and a response with no client secret both resume with null, so the
            // caller treats them the same and retries once.
            coreViewModel.resolve(
                request,
                { continuation.resumeIfActive(it.clientSecret) },
                false,
                { continuation.resumeIfActive(null) },
                false,
            )
        }
    }

    /**
     * The code and description come from the first error on the payment_method field. If there is
     * no such error, both stay null.
     */
    private fun BaseResponse.parsePaymentError(): PaymentException {
        val paymentMethodError = getPaymentMethodFieldErrorIfAvailable()
        return PaymentException(paymentMethodError?.code, paymentMethodError?.getDescription())
    }

    private fun BaseResponse?.getPaymentMethodFieldErrorIfAvailable(): Error? {
        // Field errors are read only when the exception is a RequestConnectionException. Any other
        // exception, or a null receiver, yields null.
        return (this?.exception as? RequestConnectionException)
            ?.errors?.firstOrNull { it.field == PAYMENT_METHOD_ERROR_FIELD }
    }

    suspend fun startRequestingStatus(
        viewModel: BasicViewModel<*, *, *, *, *, *, *, *, *, *>,
        basketId: String,
        blikSelected: Boolean,
    ): Result<TransactionStatus> {

        // BLIK payments get 120 seconds of polling, and all other payments get 20 seconds.
        val timeout =
            if (blikSelected) BLIK_STATUS_REQUESTING_TIMEOUT
            else STATUS_REQUESTING_TIMEOUT

        val resultStatus = BasketStatusPollingUtils.pollForStatus(
            viewModel = viewModel,
            basketId = basketId,
            timeout = timeout,
        )

        // A null result from polling means the timeout ran out. PENDING and ACTION_REQUIRED are
        // also reported as TimeOut, and any other status becomes a failure.
        return when (resultStatus) {
            null -> Result.success(TransactionStatus.TimeOut)
            PaymentStatus.SUCCESS -> Result.success(TransactionStatus.Success)
            PaymentStatus.AUTHORIZED -> Result.success(TransactionStatus.Authorized)
            PaymentStatus.PENDING -> Result.success(TransactionStatus.TimeOut)
            PaymentStatus.ACTION_REQUIRED -> Result.success(TransactionStatus.TimeOut)
            else -> Result.failure(PaymentException())
        }
    }

    /**
     * Resumes the continuation only if it is still active.
     */
    private fun <T> CancellableContinuation<T>.resumeIfActive(result: T) {
        // isActive turns false once the continuation has been resumed or cancelled, so a second
        // callback is ignored.
        if (isActive) resume(result)
    }

    /**
     * Possible payment outcomes. RequestStatus means the caller should poll the basket status, and
     * ThreeDsData carries the secret needed to run 3-D Secure.
     */
    interface TransactionStatus {
        data object Success : TransactionStatus
        data object Authorized : TransactionStatus
        data object TimeOut : TransactionStatus
        data class RequestStatus(val basketId: String): TransactionStatus
        data class ThreeDsData(
            val basketId: String,
            val clientSecret: String,
        ): TransactionStatus
    }

    /**
     * Both fields are nullable because failures without a matching payment_method field error
     * carry no details.
     */
    class PaymentException(
        val errorCode: String? = null,
        val errorDescription: String? = null
    ): Exception()

    /**
     * Wait in milliseconds before the single client-secret retry in handle3DsFlow.
     */
    private const val CLIENT_SECRET_REQUEST_DELAY = 3000L
    private val STATUS_REQUESTING_TIMEOUT = 20.seconds
    private val BLIK_STATUS_REQUESTING_TIMEOUT = 120.seconds
    private const val PAYMENT_METHOD_ERROR_FIELD = "payment_method"
}
