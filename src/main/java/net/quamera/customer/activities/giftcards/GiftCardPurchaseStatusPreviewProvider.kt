/*
 * Supplies two preview variants of the gift card purchase status view model, one whose mocked
 * transaction status is SUCCESS and one where it is FAILED. Each variant gets its own
 * MockRequestsResolver, on which GiftCardPurchaseStatusMocked registers requests for that status.
 * The factory then pairs the resolver with a freshly created entry data object and returns a
 * composable supplier of the view model.
 */
package net.quamera.customer.activities.giftcards

import androidx.compose.runtime.Composable
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.lib.data.cust.pos.PosTransactionStatusType
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.giftcards.GiftCardPurchaseStatusMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.giftcards.GiftCardPurchaseStatusViewModel

internal class GiftCardPurchaseStatusPreviewProvider : BasePreviewProvider<GiftCardPurchaseStatusViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<GiftCardPurchaseStatusViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> GiftCardPurchaseStatusViewModel> {
        // Creates a new resolver on every call, so the two variants never share registered mocks;
        // apply hands back the resolver after the mocks for statusType are set on it.
        fun getRequestResolver(
            statusType: PosTransactionStatusType,
        ): MockRequestsResolver = MockRequestsResolver().apply {
            GiftCardPurchaseStatusMocked.mockRequests(this, statusType)
        }

        // Both entries build identical entry data objects, so the mocked status is the only thing
        // that separates them.
        return sequenceOf(
            // Success
            factory.getMockedViewModelSupplier(
                entryDataObject = GiftCardPurchaseStatusMocked.createEntryDataObject(),
                requestsResolver = getRequestResolver(
                    statusType = PosTransactionStatusType.SUCCESS,
                ),
            ),

            // Failed
            factory.getMockedViewModelSupplier(
                entryDataObject = GiftCardPurchaseStatusMocked.createEntryDataObject(),
                requestsResolver = getRequestResolver(
                    statusType = PosTransactionStatusType.FAILED,
                ),
            ),
        )
    }
}
