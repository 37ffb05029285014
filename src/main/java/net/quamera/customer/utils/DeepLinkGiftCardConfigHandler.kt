/*
 * When the gift cards config arrives, it requests the details of the card named by giftCardId. The
 * config is handed to DeepLinkGiftCardDetailsCallback, which needs both responses to open the buy
 * screen.
 */
package net.quamera.customer.utils

import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.lib.connection.response.cust.booksygiftcards.QuameraGiftCardsConfigResponse

internal class DeepLinkGiftCardConfigHandler(
    private val activity: BaseActivity,
    private val giftCardId: String
) : (QuameraGiftCardsConfigResponse) -> Unit {

    override fun invoke(quameraGiftCardsConfigResponse: QuameraGiftCardsConfigResponse) {
        DeepLinkUtils.requestQuameraGiftCardDetailsAndRunCallback(
            activity = activity,
            giftCardId = giftCardId,
            callback = DeepLinkGiftCardDetailsCallback(
                activity = activity,
                response = quameraGiftCardsConfigResponse
            )
        )
    }
}
