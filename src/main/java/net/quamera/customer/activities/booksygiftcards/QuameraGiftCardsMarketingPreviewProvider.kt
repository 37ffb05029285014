/*
 * Gives the Compose preview one marketing view model. The factory builds it from default entry
 * data and a request resolver whose gift card config request is mocked before the view model
 * exists.
 */
package net.quamera.customer.activities.booksygiftcards

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.booksygiftcards.MockedQuameraGiftCardsHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsMarketingViewModelOld
import net.quamera.kmp.common.logic.CommonPreviewProvider

class QuameraGiftCardsMarketingPreviewProvider : BasePreviewProvider<QuameraGiftCardsMarketingViewModelOld>() {

    override fun provideValues(factory: CommonPreviewProvider<QuameraGiftCardsMarketingViewModelOld, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> QuameraGiftCardsMarketingViewModelOld> {
        // The mock is registered inside apply, so the resolver is fully set up before it is handed
        // to the factory.
        val resolver = MockRequestsResolver().apply {
            // with brings MockedQuameraGiftCardsHelper into scope, so its
            // mockQuameraGiftCardsConfig can run against the resolver that apply supplies as
            // receiver.
            with(MockedQuameraGiftCardsHelper) { mockQuameraGiftCardsConfig() }
        }

        // There is one preview variant, started with the default entry data and no extra setup.
        return sequenceOf(
                factory.getMockedViewModelSupplier(
                        entryDataObject = QuameraGiftCardsMarketingViewModelOld.EntryDataObject(),
                        requestsResolver = resolver,
                ),
        )
    }
}
