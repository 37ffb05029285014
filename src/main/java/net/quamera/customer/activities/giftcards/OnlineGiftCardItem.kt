/*
 * Draws the payment method row for an online provider gift card as a lazy list item. The row is
 * tagged for Datadog tracking under the name PaymentMethodItem.
 */
package net.quamera.customer.activities.giftcards

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.datadog.android.compose.datadog
import net.quamera.customer.mvvm.giftcards.GiftCardPurchaseViewModel
import net.quamera.customer.payments.android.views.PaymentMethodItem

internal class OnlineGiftCardItem(
    private val state: GiftCardPurchaseViewModel.State.ProviderGiftCard.Online
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // When the state has no paymentMethodItemParams, the item emits no content at all.
        state.paymentMethodItemParams?.let { params ->
            PaymentMethodItem(
                params = params,
                modifier = Modifier.datadog(name = "PaymentMethodItem")
            )
        }
    }
}
