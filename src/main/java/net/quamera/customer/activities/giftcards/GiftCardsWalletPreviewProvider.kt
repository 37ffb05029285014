/*
 * Builds six preview variants of the wallet screen from combinations of three flags.
 * startViewModel turns the flags into three things: mocked request data (provider and Quamera card
 * counts, plus an archived flag), a cache resolver whose config enables vouchers unless
 * hasWithoutGiftCards is set, and an init callback. For the archived variants, that callback
 * switches the view model to ARCHIVED mode.
 */
package net.quamera.customer.activities.giftcards

import androidx.compose.runtime.Composable
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.giftcards.GiftCardsWalletMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.giftcards.GiftCardsWalletViewModel

internal class GiftCardsWalletPreviewProvider : BasePreviewProvider<GiftCardsWalletViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<GiftCardsWalletViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> GiftCardsWalletViewModel> {

        // Example: hasWithoutGiftCards = true with hasWithError = true gives
        // providerGiftCardsCount 0, quameraGiftCardsCount 0 and vouchersEnabled false. With no
        // flags set, both counts are 2 and vouchers are enabled. hasWithError only affects the
        // provider count here.
        fun startViewModel(
            hasArchivedGiftCards: Boolean = false,
            hasWithError: Boolean = false,
            hasWithoutGiftCards: Boolean = false,
        ): @Composable () -> GiftCardsWalletViewModel {
            val requestsResolver = MockRequestsResolver().apply {
                GiftCardsWalletMocked.mockRequest(
                    providerGiftCardsArchived = hasArchivedGiftCards,
                    providerGiftCardsCount = if (hasWithError) 0 else 2,
                    quameraGiftCardsCount = if (hasWithoutGiftCards) 0 else 2,
                    requestsResolver = this
                )
            }
            // vouchersEnabled is the negation of hasWithoutGiftCards, so every variant without
            // gift cards also turns vouchers off in the mocked config.
            val cacheResolver = MockCacheResolver(
                mockedConfig = Config(vouchersEnabled = !hasWithoutGiftCards)
            )

            // viewModelInit receives the created view model; only when hasArchivedGiftCards is
            // true does it call onStateSelected with ARCHIVED.
            return factory.getMockedViewModelSupplier(
                entryDataObject = GiftCardsWalletViewModel.EntryDataObject(),
                requestsResolver = requestsResolver,
                cacheResolver = cacheResolver,
                viewModelInit = {
                    if (hasArchivedGiftCards) {
                        it.onStateSelected(GiftCardsWalletViewModel.Mode.ARCHIVED)
                    }
                }
            )
        }

        // Each startViewModel call creates its own request and cache resolvers, so no two variants
        // share mock state.
        return sequenceOf(
            // Default
            startViewModel(),

            // Without gift cards
            startViewModel(
                hasWithoutGiftCards = true,
            ),

            // With error
            startViewModel(
                hasWithError = true,
            ),

            // Without gift cards, with error
            startViewModel(
                hasWithoutGiftCards = true,
                hasWithError = true,
            ),

            // Default with archived gift cards
            startViewModel(
                hasArchivedGiftCards = true,
            ),

            // With error and archived gift cards
            startViewModel(
                hasArchivedGiftCards = true,
                hasWithError = true,
            ),
        )
    }
}
