/*
 * Registers a stubbed standalone tip payment endpoint on a BasicMockRequestsResolver, alongside
 * constants that tests can share. The extension builds an anonymous StandaloneTipPaymentRequest
 * and returns the same resolver through apply, so several mocks can be chained on one resolver.
 */
package net.quamera.customer.payments.logic.mocks

import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.payments.logic.networking.data.standalonetip.StandaloneTipPaymentParams
import net.quamera.customer.payments.logic.networking.request.StandaloneTipPaymentRequest
import net.quamera.customer.payments.logic.networking.response.StandaloneTipPaymentResponse

/**
 * Shared helpers for standalone tip payment tests.
 * Mocks only standalone tip endpoint.
 */
object StandaloneTipStatusMocked {

    /**
     * Default tipBasketId of the stubbed response, so a test can compare a returned basket id
     * against it.
     */
    const val BASKET_ID = "tip_basket_1"
    const val TIP_AMOUNT_CENTS = 500

    const val THREE_DS_SECRET = "client_secret_xyz"

    /**
     * By default the response carries only tipBasketId = BASKET_ID, and the status code comes from
     * HttpStatusUtils based on isError.
     */
    internal fun BasicMockRequestsResolver.mockStandaloneTipPaymentRequest(
        response: StandaloneTipPaymentResponse = StandaloneTipPaymentResponse(
            tipBasketId = BASKET_ID,
        ),
        isError: Boolean = false,
    ): BasicMockRequestsResolver = apply {
        mockRequests(object : StandaloneTipPaymentRequest {
            // The params are ignored, so every createPayment call gets the same response object
            // whatever tip is sent.
            override fun createPayment(params: StandaloneTipPaymentParams): SimpleCall<StandaloneTipPaymentResponse> {
                return SimpleCall(
                    response = response,
                    responseCode = HttpStatusUtils.getStatus(isError),
                )
            }
        })
    }
}
