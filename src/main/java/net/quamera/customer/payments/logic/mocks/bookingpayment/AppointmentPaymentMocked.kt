/*
 * Stubs three payment calls on a BasicMockRequestsResolver: making a payment, reading its status
 * and fetching a basket transaction client secret. Each extension registers an anonymous request
 * implementation that ignores its arguments and answers with a fixed response. The status code is
 * picked from isError through HttpStatusUtils, and each extension returns the resolver so calls
 * can be chained. BASKET_ID equals the default basketId of mockMakePaymentRequest.
 */
package net.quamera.customer.payments.logic.mocks.bookingpayment

import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.payments.networking.data.makingpayment.PaymentStatus
import net.quamera.customer.payments.networking.data.params.MakePaymentParams
import net.quamera.customer.payments.networking.request.makingpayment.BasketTransactionRequest
import net.quamera.customer.payments.networking.request.makingpayment.MakePaymentRequest
import net.quamera.customer.payments.networking.request.makingpayment.PaymentStatusRequest
import net.quamera.customer.payments.networking.response.makingpayment.BasketTransactionClientSecretResponse
import net.quamera.customer.payments.networking.response.makingpayment.MakePaymentResponse
import net.quamera.customer.payments.networking.response.makingpayment.PaymentStatusResponse

object AppointmentPaymentMocked {
    /**
     * The basketId given here is what post returns. The status and secret stubs ignore the
     * basketId they receive, so the two never have to match.
     */
    fun BasicMockRequestsResolver.mockMakePaymentRequest(
        basketId: String = "basket_abc",
        isError: Boolean = false,
    ): BasicMockRequestsResolver = apply {
        mockRequests(object : MakePaymentRequest {
            // Both params and nethoneAttemptReference are ignored, so each payment attempt yields
            // the same basketId.
            override fun post(params: MakePaymentParams, nethoneAttemptReference: String): SimpleCall<MakePaymentResponse> {
                return SimpleCall(
                    response = MakePaymentResponse(
                        basketId = basketId,
                    ),
                    responseCode = HttpStatusUtils.getStatus(isError),
                )
            }
        })
    }

    /**
     * With the default PaymentStatus.SUCCESS, every status lookup reports success. Pass a
     * different PaymentStatus to make the lookups report that status instead.
     */
    fun BasicMockRequestsResolver.mockPaymentStatusRequest(
        paymentStatus: PaymentStatus = PaymentStatus.SUCCESS,
        isError: Boolean = false,
    ): BasicMockRequestsResolver = apply {
        mockRequests(object : PaymentStatusRequest {
            override fun get(basketId: String): SimpleCall<PaymentStatusResponse> {
                return SimpleCall(
                    response = PaymentStatusResponse(
                        status = paymentStatus,
                    ),
                    responseCode = HttpStatusUtils.getStatus(isError),
                )
            }
        })
    }

    /**
     * The clientSecret defaults to null, so the response carries no secret unless one is passed,
     * for example CLIENT_SECRET.
     */
    fun BasicMockRequestsResolver.mockBasketTransactionRequest(
        clientSecret: String? = null,
        isError: Boolean = false,
    ): BasicMockRequestsResolver = apply {
        mockRequests(object : BasketTransactionRequest {
            override fun getClientSecret(basketId: String): SimpleCall<BasketTransactionClientSecretResponse> {
                return SimpleCall(
                    response = BasketTransactionClientSecretResponse(
                        clientSecret = clientSecret,
                    ),
                    responseCode = HttpStatusUtils.getStatus(isError),
                )
            }
        })
    }

    /**
     * Same value as the default basketId of mockMakePaymentRequest, so a test using that default
     * can compare the returned basket id against it.
     */
    const val BASKET_ID = "basket_abc"
    /**
     * This is not a default of mockBasketTransactionRequest. It is only returned when passed
     * explicitly as clientSecret.
     */
    const val CLIENT_SECRET = "secret_xyz"
}
