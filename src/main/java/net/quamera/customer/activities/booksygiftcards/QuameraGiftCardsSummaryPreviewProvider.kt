/*
 * Feeds the gift card summary screen's previews with one mocked view model, entered with the
 * mocked configuration, gift card id, default selected amount and personal information.
 */
package net.quamera.customer.activities.booksygiftcards

import androidx.compose.runtime.Composable

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.booksygiftcards.MockedQuameraGiftCardsHelper
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsSummaryViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class QuameraGiftCardsSummaryPreviewProvider : BasePreviewProvider<QuameraGiftCardsSummaryViewModel>() {

    /**
     * No requests resolver is passed, so the factory's default for that argument applies; the
     * single-element sequence gives one preview state.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<QuameraGiftCardsSummaryViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> QuameraGiftCardsSummaryViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = QuameraGiftCardsSummaryViewModel.EntryDataObject(
                quameraGiftCardsConfig = MockedQuameraGiftCardsHelper.getQuameraGiftCardsConfig(),
                giftCardId = MockedQuameraGiftCardsHelper.GIFT_CARD_ID,
                amount = MockedQuameraGiftCardsHelper.DEFAULT_VALUE_SELECTED,
                personalInformation = MockedQuameraGiftCardsHelper.getPersonalInformation(),
            ),
        ),
    )
}
