/*
 * Builds one preview of the gift card marketing screen, backed entirely by mock resolvers. A
 * request resolver is first loaded with the helper's mocked gift card config. It is then passed to
 * the factory together with new cache and external tools mocks, and the factory returns a
 * composable supplier of the view model.
 */
package net.quamera.customer.activities.booksygiftcards

import androidx.compose.runtime.Composable

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.booksygiftcards.MockedQuameraGiftCardsHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsMarketingViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class QuameraGiftCardsMarketingNewPreviewProvider : BasePreviewProvider<QuameraGiftCardsMarketingViewModel>() {

    override fun provideValues(factory: CommonPreviewProvider<QuameraGiftCardsMarketingViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> QuameraGiftCardsMarketingViewModel> {
        val requestProductsResolver = MockRequestsResolver()
        // The with block brings the helper's extension into scope. It has to run before the
        // resolver is handed to the factory, so that the resolver already holds the mocked config
        // when it is passed.
        with(MockedQuameraGiftCardsHelper) { requestProductsResolver.mockQuameraGiftCardsConfig() }
        val deeplinksResolver = MockExternalToolsResolver()
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = QuameraGiftCardsMarketingViewModel.EntryDataObject(),
                cacheResolver = MockCacheResolver(),
                requestsResolver = requestProductsResolver,
                externalToolsResolver = deeplinksResolver,
            ),
        )
    }
}
