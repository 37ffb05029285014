/*
 * Draws the payment instructions for an order-type provider gift card as a single lazy list item,
 * using the state's paymentDetailsParams.
 */
package net.quamera.customer.activities.giftcards

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.datadog.android.compose.datadog
import net.quamera.customer.mvvm.giftcards.GiftCardPurchaseViewModel
import net.quamera.customer.views.compose.giftcards.GiftCardOrderPaymentDetails

internal class OrderGiftCardItem(
    private val state: GiftCardPurchaseViewModel.State.ProviderGiftCard.Order
) {
    /**
     * Unlike the online item, this one always renders, with 24 dp of space above and below. It is
     * tagged for Datadog as GiftCardOrderPaymentDetails.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) = GiftCardOrderPaymentDetails(
        params = state.paymentDetailsParams,
        modifier = Modifier
            .datadog(name = "GiftCardOrderPaymentDetails")
            .padding(vertical = 24.dp)
    )
}
