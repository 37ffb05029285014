/*
 * Feeds the gift card purchase screen's previews with one mocked view model. Its entry uses the
 * mocked gift card configuration, and its requests are answered by QuameraGiftCardsBuyMocked's
 * mocks registered on a new MockRequestsResolver.
 */
package net.quamera.customer.activities.booksygiftcards

import androidx.compose.runtime.Composable

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.booksygiftcards.MockedQuameraGiftCardsHelper
import net.quamera.customer.mvvm.base.mocks.booksygiftcards.QuameraGiftCardsBuyMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsBuyViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class QuameraGiftCardsBuyPreviewProvider : BasePreviewProvider<QuameraGiftCardsBuyViewModel>() {

    /**
     * A one-element sequence, so the preview has a single state; each element is a composable that
     * builds its view model when called.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<QuameraGiftCardsBuyViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> QuameraGiftCardsBuyViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = QuameraGiftCardsBuyViewModel.EntryDataObject.Default(
                quameraGiftCardsConfig = MockedQuameraGiftCardsHelper.getQuameraGiftCardsConfig(),
            ),
            requestsResolver = QuameraGiftCardsBuyMocked.mockRequests(MockRequestsResolver()),
        ),
    )
}
