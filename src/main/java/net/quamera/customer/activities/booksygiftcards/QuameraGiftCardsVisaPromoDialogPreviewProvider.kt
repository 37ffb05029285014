/*
 * Feeds Compose previews with a mocked gift-card promo dialog view model, built through the
 * factory that the base preview provider passes in.
 */
package net.quamera.customer.activities.booksygiftcards

import androidx.compose.runtime.Composable

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsPromoDialogViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Supplies one preview value for QuameraGiftCardsPromoDialogViewModel.
 */
private class QuameraGiftCardsVisaPromoDialogPreviewProvider :
    BasePreviewProvider<QuameraGiftCardsPromoDialogViewModel>() {
    /**
     * The sequence holds a single supplier, so one preview is produced; the empty block asks the
     * factory for its mock with no extra setup.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<QuameraGiftCardsPromoDialogViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> QuameraGiftCardsPromoDialogViewModel> =
        sequenceOf(
            factory.getMockedViewModelSupplier { }
        )
}
