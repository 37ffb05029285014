/*
 * Hosts a Compose screen for a BuyQuameraGiftCardViewModel. The supplier overload hands control to
 * the base activity, and the view-model overload draws a Column using the base root modifier. A
 * nested provider gives previews a mocked view model.
 */
package net.quamera.customer.activities.booksygiftcards

import androidx.compose.foundation.layout.Column
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import androidx.compose.runtime.Composable

import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.booksygiftcards.BuyQuameraGiftCardViewModel

class BuyQuameraGiftCardActivity : BaseComposeViewModelActivity<BuyQuameraGiftCardViewModel>() {

    @Composable
    override fun MainContent(
        viewModelSupplier: @Composable () -> BuyQuameraGiftCardViewModel,
    ) {
        // Names the base class as the super target, so the base implementation handles the
        // supplier overload unchanged.
        super<BaseComposeViewModelActivity>.MainContent(viewModelSupplier = viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: BuyQuameraGiftCardViewModel) {
        Column(
            modifier = getDefaultRootModifier(),
        ) {
        }
    }

    private class BuyQuameraGiftCardPreviewProvider : BasePreviewProvider<BuyQuameraGiftCardViewModel>() {

        /**
         * Yields a single preview case: a mocked view model supplier built around
         * parentComposable.
         */
        override fun provideValues(factory: CommonPreviewProvider<BuyQuameraGiftCardViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> BuyQuameraGiftCardViewModel> = sequenceOf(
            factory.getMockedViewModelSupplier { parentComposable() },
        )
    }
}
