/*
 * Gives the Compose preview two promo dialog view models, both built by one shared helper. Each
 * gets default entry data and a fresh resolver with the gift card config request mocked. The
 * second asks that mock for its error variant, so the dialog can be seen in its failure case.
 */
package net.quamera.customer.activities.booksygiftcards

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.booksygiftcards.MockedQuameraGiftCardsHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsPromoDialogViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class QuameraGiftCardsPromoDialogPreviewProvider : BasePreviewProvider<QuameraGiftCardsPromoDialogViewModel>() {

    /**
     * Every call creates its own resolver, so the two previews never share mocked responses. The
     * trailing empty lambda adds no further setup.
     */
    private fun CommonPreviewProvider<QuameraGiftCardsPromoDialogViewModel, Resolvers>.MockedViewModelSupplierFactory.startViewModel(
            withQuameraGiftCardsConfigError: Boolean = false,
    ) = getMockedViewModelSupplier(
            entryDataObject = QuameraGiftCardsPromoDialogViewModel.EntryDataObject(),
            requestsResolver = with(MockedQuameraGiftCardsHelper) {
                    // The value returned by mockQuameraGiftCardsConfig is itself used as the
                    // requests resolver.
                    MockRequestsResolver().mockQuameraGiftCardsConfig(withQuameraGiftCardsConfigError)
            },
    ) {}

    override fun provideValues(factory: CommonPreviewProvider<QuameraGiftCardsPromoDialogViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> QuameraGiftCardsPromoDialogViewModel> {
        return sequenceOf(
                factory.startViewModel(),
                factory.startViewModel(true),
        )
    }
}
