/*
 * Registers two fakes in turn: a provider gift card list sized by providerGiftCardsCount, and a
 * Quamera gift card wallet built from quameraGiftCardsCount. The list stub returns at most one
 * page of vouchers but reports the full total, so paging code can see that more items exist.
 * Fetching a single provider gift card throws.
 */
package net.quamera.customer.mvvm.base.mocks.giftcards

import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.booksygiftcards.QuameraGiftCardsWalletRequest
import net.quamera.customer.lib.connection.request.cust.giftcards.GiftCardsWalletRequest
import net.quamera.customer.lib.connection.response.cust.booksygiftcards.QuameraGiftCardsWalletResponse
import net.quamera.customer.lib.connection.response.cust.giftcards.GiftCardsWalletGiftCardsResponse
import net.quamera.customer.lib.data.cust.booksygiftcards.QuameraGiftCardsViewMode
import net.quamera.customer.mvvm.base.mocks.booksygiftcards.MockedQuameraGiftCardsHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

object GiftCardsWalletMocked {

    fun mockRequest(
        providerGiftCardsArchived: Boolean = false,
        providerGiftCardsCount: Int = 0,
        quameraGiftCardsCount: Int = 0,
        requestsResolver: MockRequestsResolver
    ) {
        requestsResolver.mockRequests(
            object : GiftCardsWalletRequest {

                // The request's archived argument is ignored, and every voucher uses
                // providerGiftCardsArchived instead.
                override fun getGiftCards(
                    page: Int,
                    perPage: Int,
                    archived: Boolean,
                ): SimpleCall<GiftCardsWalletGiftCardsResponse> {
                    // page is ignored, so every page returns the same first slice.
                    return SimpleCall(
                        if (providerGiftCardsCount < 1) {
                            // A count of zero and a negative count both yield an empty list with
                            // count 0, so the reported total is never negative.
                            GiftCardsWalletGiftCardsResponse(results = emptyList(), count = 0)
                        } else {
                            // results holds min(providerGiftCardsCount, perPage) vouchers while
                            // count stays the full total. For example, 25 cards with perPage 10
                            // gives 10 results and count 25, and 4 cards with perPage 10 gives 4
                            // results and count 4.
                            GiftCardsWalletGiftCardsResponse(
                                results = MockedGiftCardsHelper.getVouchersSimple(
                                    count = if (providerGiftCardsCount <= perPage) providerGiftCardsCount else perPage,
                                    archived = providerGiftCardsArchived
                                ),
                                count = providerGiftCardsCount
                            )
                        },
                    )
                }

                override fun getGiftCard(id: Int): Nothing {
                    throw Exception("Should not be called")
                }
            },
        )
        // A separate registration. quameraGiftCardsCount is used unchanged for every viewMode.
        requestsResolver.mockRequests(
            object : QuameraGiftCardsWalletRequest {
                // The return type is inferred as SimpleCall<QuameraGiftCardsWalletResponse>. A
                // fresh set of gift cards is created on each call rather than once at
                // registration.
                override fun get(viewMode: QuameraGiftCardsViewMode?) = SimpleCall(
                    response = QuameraGiftCardsWalletResponse(
                        MockedQuameraGiftCardsHelper.createQuameraGiftCards(quameraGiftCardsCount)
                    ),
                )
            },
        )
    }
}
