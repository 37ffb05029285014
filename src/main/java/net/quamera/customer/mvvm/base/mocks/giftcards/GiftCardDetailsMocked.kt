/*
 * Registers two request fakes on the given resolver in one call. The additional-info request
 * returns orderPaymentDetails as its payment details, and the payment options request returns an
 * empty partners object. Every business id gets the same answer.
 */
package net.quamera.customer.mvvm.base.mocks.giftcards

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.giftcards.GiftCardAdditionalInfoRequest
import net.quamera.customer.lib.connection.request.cust.pos.PaymentOptionsRequest
import net.quamera.customer.lib.connection.response.cust.giftcards.GiftCardAdditionalInfoResponse
import net.quamera.customer.lib.connection.response.cust.pos.PaymentOptionsResponse
import net.quamera.customer.lib.data.cust.pos.PosExternalPartners
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

object GiftCardDetailsMocked {

    /**
     * With the default, orderPaymentDetails is null and the response carries null payment details.
     */
    fun mockRequests(orderPaymentDetails: String? = null, requestsResolver: MockRequestsResolver) {
        requestsResolver.mockRequests(
            object : GiftCardAdditionalInfoRequest {
                override fun get(businessId: Int): SimpleCall<GiftCardAdditionalInfoResponse> {
                    return SimpleCall(GiftCardAdditionalInfoResponse(paymentDetails = orderPaymentDetails))
                }
            },
            object : PaymentOptionsRequest {
                override fun get(businessId: Int): SimpleCall<PaymentOptionsResponse> {
                    // Reports no external partner enabled, for every businessId.
                    return SimpleCall(PaymentOptionsResponse(PosExternalPartners()))
                }

                // Declared to return Nothing, so a test path that reaches this option lookup ends
                // with ShouldNotBeCalledException instead of a fake response.
                override fun getQuameraPayPaymentOptions(appointmentId: Int): Nothing {
                    throw ShouldNotBeCalledException()
                }
            }
        )
    }
}
