/*
 * Supplies three previews of the claim screen from the same mocked entry: the default cache, a
 * cache with a mocked logged-in account, and that logged-in state after invalid input has been
 * submitted.
 */
package net.quamera.customer.activities.blisting

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.blisting.BListingClaimMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.blisting.BListingClaimViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class BListingClaimPreviewProvider : BasePreviewProvider<BListingClaimViewModel>() {

    /**
     * The suppliers differ only in the cache resolver and init step passed in. mockLoggedInAccount
     * is called inside with so that it resolves on the mocked object. The third supplier's
     * viewModelInit sets a name and an email and then triggers the claim, so that preview reflects
     * that input being submitted.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<BListingClaimViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable (() -> BListingClaimViewModel)> = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = BListingClaimMocked.entryDataObject,
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = BListingClaimMocked.entryDataObject,
            cacheResolver = with(BListingClaimMocked) { MockCacheResolver().mockLoggedInAccount() },
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = BListingClaimMocked.entryDataObject,
            cacheResolver = with(BListingClaimMocked) { MockCacheResolver().mockLoggedInAccount() },
            viewModelInit = {
                // Fills in invalid data to preview the error state
                it.onNameChange("WrongName")
                it.onEmailChange("Wrong email")
                it.onClaimClicked()
            },
        ),
    )
}
