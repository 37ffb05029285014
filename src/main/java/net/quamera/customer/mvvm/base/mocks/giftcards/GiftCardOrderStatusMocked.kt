package net.quamera.customer.mvvm.base.mocks.giftcards

import net.quamera.customer.mvvm.giftcards.GiftCardOrderStatusViewModel
import net.quamera.customer.views.compose.giftcards.GiftCardBusinessInformationParams

object GiftCardOrderStatusMocked {

    /**
     * Only paymentDetails varies. The order id and business info are fixed, and the last
     * business-info argument is passed positionally as false.
     */
    fun createEntryDataObject(paymentDetails: String): GiftCardOrderStatusViewModel.EntryDataObject {
        return GiftCardOrderStatusViewModel.EntryDataObject(
            voucherOrderId = 1000,
            paymentDetails = paymentDetails,
            businessInformationParams = GiftCardBusinessInformationParams(
                photoUrl = "Gift Card business logo url",
                name = "Gift Card business name",
                address = "Gift Card business address",
                false
            )
        )
    }

}
