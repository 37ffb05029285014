package net.quamera.customer.activities.giftcards

import net.quamera.customer.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.customer.mvvm.base.mocks.giftcards.GiftCardPurchaseMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.giftcards.GiftCardPurchaseViewModelOld

private class GiftCardPurchaseOldPreviewProvider :
    QuameraPreviewProvider<GiftCardPurchaseViewModelOld>() {

    /**
     * Builds a separate resolver for every preview state, passing the success flag to
     * GiftCardPurchaseMocked.mockRequests to choose which mocked responses it gets.
     */
    private fun createRequestResolver(success: Boolean) = MockRequestsResolver().apply {
        GiftCardPurchaseMocked.mockRequests(this, success)
    }

    /**
     * Previews in order: one resolver built with success = true, then two with success = false.
     */
    override fun provideValues(
        factory: MockedViewModelSupplierFactory<GiftCardPurchaseViewModelOld>,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            requestsResolver = createRequestResolver(success = true),
            content = {},
        ),
        factory.getMockedViewModelSupplier(
            requestsResolver = createRequestResolver(success = false),
            content = {},
        ),
        factory.getMockedViewModelSupplier(
            requestsResolver = createRequestResolver(success = false),
            content = {},
        ),
    )
}
