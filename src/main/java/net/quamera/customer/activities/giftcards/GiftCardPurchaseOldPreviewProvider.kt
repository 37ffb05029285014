/*
 * Supplies preview instances of GiftCardPurchaseViewModelOld, each backed by its own
 * MockRequestsResolver whose request responses GiftCardPurchaseMocked sets up, then handed to the
 * factory to build a mocked view model supplier with empty content.
 */
package net.quamera.customer.activities.giftcards

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.base.mocks.giftcards.GiftCardPurchaseMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.giftcards.GiftCardPurchaseViewModelOld

private class GiftCardPurchaseOldPreviewProvider :
    BasePreviewProvider<GiftCardPurchaseViewModelOld>() {

    /**
     * Builds a new resolver on every call so no two previews share mocked requests; the success
     * flag goes unchanged to GiftCardPurchaseMocked.mockRequests.
     */
    private fun createRequestResolver(success: Boolean) = MockRequestsResolver().apply {
        GiftCardPurchaseMocked.mockRequests(this, success)
    }

    /**
     * Yields three suppliers in order: the first with success = true, the second and third with
     * success = false.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<GiftCardPurchaseViewModelOld, Resolvers>.MockedViewModelSupplierFactory,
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
