package net.quamera.customer.utils

import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.lib.connection.response.cust.booksygiftcards.QuameraGiftCardDetailsResponse
import net.quamera.customer.lib.connection.response.cust.booksygiftcards.QuameraGiftCardsConfigResponse
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsBuyViewModel

internal class DeepLinkGiftCardDetailsCallback(
    private val activity: BaseActivity,
    private val response: QuameraGiftCardsConfigResponse
) : (QuameraGiftCardDetailsResponse) -> Unit {

    override fun invoke(quameraGiftCardDetailsResponse: QuameraGiftCardDetailsResponse) {
        // Without a gift card in the response nothing happens. Otherwise the buy screen opens with
        // the earlier config response and this card as giftCardDetails.
        quameraGiftCardDetailsResponse.giftCard?.let { giftCard ->
            activity.navigateTo(
                QuameraGiftCardsBuyViewModel.EntryDataObject.DroppedCardPush(
                    quameraGiftCardsConfig = response,
                    purchaseSource = QuameraGiftCardsUtils.PurchaseSource.DroppedCardPush,
                    giftCardDetails = giftCard
                )
            )
        }
    }
}
