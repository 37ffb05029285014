package net.quamera.customer.mvvm.base.mocks.giftcards

import net.quamera.customer.mvvm.giftcards.GiftCardOrderStatusViewModel
import net.quamera.customer.views.compose.giftcards.GiftCardBusinessInformationParams

object GiftCardOrderStatusMocked {

    /**
     * Only paymentDetails varies. The business id and business info are fixed, and the business
     * info has no bottom line.
     */
    fun createEntryDataObject(paymentDetails: String): GiftCardOrderStatusViewModel.EntryDataObject {
        return GiftCardOrderStatusViewModel.EntryDataObject(
            businessId = 1000,
            paymentDetails = paymentDetails,
            businessInformationParams = GiftCardBusinessInformationParams(
                logoImageUrl = "Gift Card business logo url",
                name = "Gift Card business name",
                address = "Gift Card business address",
                bottomLineVisible = false
            )
        )
    }

}
