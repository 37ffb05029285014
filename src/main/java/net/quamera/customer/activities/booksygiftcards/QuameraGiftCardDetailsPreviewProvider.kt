/*
 * Provides two mocked QuameraGiftCardDetailsViewModel suppliers that share an entry object with
 * giftCardId "gift card id" and an empty full-size Box as viewModelInit. They differ only in how
 * the MockRequestsResolver is set up. The first is given gift card details with a code. The second
 * is given the quameraGiftCardNull flag, so the pair covers the resolver answering with details
 * and with the null-card option.
 */
package net.quamera.customer.activities.booksygiftcards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.booksygiftcards.QuameraGiftCardDetailsMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardDetailsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class QuameraGiftCardDetailsPreviewProvider : BasePreviewProvider<QuameraGiftCardDetailsViewModel>() {

    override fun provideValues(factory: CommonPreviewProvider<QuameraGiftCardDetailsViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> QuameraGiftCardDetailsViewModel> {
        // Arguments are passed by name, so their order here does not have to match the factory's
        // parameter order.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                requestsResolver = with(QuameraGiftCardDetailsMocked) {
                    // The with block brings mockQuameraGiftCardDetails into scope as an extension
                    // on MockRequestsResolver.
                    MockRequestsResolver().mockQuameraGiftCardDetails(
                        code = "N3WA8NA2MEW0",
                    )
                },
                entryDataObject = QuameraGiftCardDetailsViewModel.EntryDataObject(giftCardId = "gift card id"),
                viewModelInit = {
                    Box(modifier = Modifier.fillMaxSize())
                },
            ),
            factory.getMockedViewModelSupplier(
                requestsResolver = with(QuameraGiftCardDetailsMocked) {
                    // No code is passed here. Only quameraGiftCardNull = true is set, and any
                    // other options of mockQuameraGiftCardDetails stay at their defaults.
                    MockRequestsResolver().mockQuameraGiftCardDetails(
                        quameraGiftCardNull = true,
                    )
                },
                entryDataObject = QuameraGiftCardDetailsViewModel.EntryDataObject(giftCardId = "gift card id"),
                viewModelInit = {
                    Box(modifier = Modifier.fillMaxSize())
                },
            )
        )
    }
}
