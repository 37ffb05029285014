/*
 * Supplies one preview of the claim confirmation screen, built from the mocked confirm entry and a
 * requests resolver whose claim request is mocked.
 */
package net.quamera.customer.activities.blisting

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.blisting.BListingClaimConfirmedMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.blisting.BListingClaimConfirmViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class BListingClaimConfirmPreviewProvider : BasePreviewProvider<BListingClaimConfirmViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<BListingClaimConfirmViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable (() -> BListingClaimConfirmViewModel)> = with(BListingClaimConfirmedMocked) {
        // with makes the mocked object the receiver, so confirmEntryDataObject resolves on it; the
        // sequence holds a single supplier, so it yields exactly one preview.
        sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = confirmEntryDataObject,
                requestsResolver = MockRequestsResolver().mockBListingClaimRequest(),
            ),
        )
    }
}
