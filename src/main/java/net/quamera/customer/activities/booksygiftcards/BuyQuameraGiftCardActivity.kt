package net.quamera.customer.activities.booksygiftcards

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.customer.mvvm.booksygiftcards.BuyQuameraGiftCardViewModel

class BuyQuameraGiftCardActivity : BaseComposeViewModelActivity<BuyQuameraGiftCardViewModel>() {

    @Composable
    override fun MainContent(
        viewModelSupplier: @Composable () -> BuyQuameraGiftCardViewModel,
    ) {
        // Forwards unchanged to the base implementation. The explicit super qualifier picks which
        // supertype's MainContent is called.
        super<BaseComposeViewModelActivity>.MainContent(viewModelSupplier = viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: BuyQuameraGiftCardViewModel) {
        Column(
            modifier = getDefaultRootModifier(),
        ) {
        }
    }

    private class BuyQuameraGiftCardPreviewProvider : QuameraPreviewProvider<BuyQuameraGiftCardViewModel>() {

        /**
         * The preview shows a single mocked view model, rendered through the parent composable.
         */
        override fun provideValues(factory: MockedViewModelSupplierFactory<BuyQuameraGiftCardViewModel>): Sequence<@Composable () -> BuyQuameraGiftCardViewModel> = sequenceOf(
            factory.getMockedViewModelSupplier { parentComposable() },
        )
    }
}
