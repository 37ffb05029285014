/*
 * Registers a fake GiftCardsWalletRequest that serves a single gift card's details, archived or
 * not according to the flag passed to mockRequest. Listing gift cards is not supported and throws.
 */
package net.quamera.customer.mvvm.base.mocks.giftcards

import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.giftcards.GiftCardsWalletRequest
import net.quamera.customer.lib.connection.response.cust.giftcards.GiftCardsWalletGiftCardDetailsResponse
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

object GiftCardsWalletDetailsMocked {

    fun mockRequest(archived: Boolean = false, requestsResolver: MockRequestsResolver) {
        requestsResolver.mockRequests(
            object : GiftCardsWalletRequest {

                // Inside this method, the archived parameter shadows mockRequest's flag.
                // getGiftCard below still reads the outer flag.
                override fun getGiftCards(
                    page: Int,
                    perPage: Int,
                    archived: Boolean,
                ): Nothing {
                    throw Exception("Should not be called")
                }

                // Any id returns the same voucher, always with 10 services.
                override fun getGiftCard(id: Int): SimpleCall<GiftCardsWalletGiftCardDetailsResponse> {
                    // Here archived is mockRequest's parameter, so the details match the flag the
                    // test chose. A new voucher is built on every call.
                    return SimpleCall(
                        response = GiftCardsWalletGiftCardDetailsResponse(
                            voucher = MockedGiftCardsHelper.getVoucher(
                                archived = archived,
                                servicesCount = 10,
                            )
                        ),
                    )
                }
            },
        )
    }
}
