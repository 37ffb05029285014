/*
 * Supplies Compose previews of the gift card order status screen, built from mocked view models.
 * provideValues yields two suppliers that differ only in the payment-details text: one filled with
 * sample instructions and one empty string. Each supplier is made by startViewModel through the
 * factory.
 */
package net.quamera.customer.activities.giftcards

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.giftcards.GiftCardOrderStatusMocked
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.giftcards.GiftCardOrderStatusViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class GiftCardOrderPreviewProvider : BasePreviewProvider<GiftCardOrderStatusViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<GiftCardOrderStatusViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> GiftCardOrderStatusViewModel> = sequenceOf(
        factory.startViewModel(
            paymentDetails = "Please make the payment by BLIK transfer to the number 600 XXX XXX or to the bank account number: 57 1050 0000 XXXX XXXXX XXXX"
        ),
        factory.startViewModel(
            paymentDetails = ""
        )
    )

    /**
     * An extension on the factory, so each preview only has to give its payment text.
     * GiftCardOrderStatusMocked builds the entry data object from that text, and
     * getMockedViewModelSupplier turns it into a composable supplier.
     */
    private fun CommonPreviewProvider<GiftCardOrderStatusViewModel, Resolvers>.MockedViewModelSupplierFactory.startViewModel(
        paymentDetails: String
    ): @Composable () -> GiftCardOrderStatusViewModel =
        getMockedViewModelSupplier(
            entryDataObject = GiftCardOrderStatusMocked.createEntryDataObject(paymentDetails)
        )
}
