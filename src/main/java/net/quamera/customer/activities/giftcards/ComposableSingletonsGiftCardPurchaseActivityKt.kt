/*
 * Holds one composable body for the gift card purchase screen, shown when no payment method is
 * available. It draws a large empty state with the credit card image, then a heading and a
 * centered prompt to add a card. The lambda emits three children with no layout of its own, so the
 * container that invokes it decides how they are arranged.
 */
package net.quamera.customer.activities.giftcards

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.datadog.android.compose.datadog

import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R

// Composable lambdas used by GiftCardPurchaseActivity.kt
object `ComposableSingletons$GiftCardPurchaseActivityKt` {
    /**
     * The heading sits 8dp below the image in XL paragraph style. The prompt sits 4dp below the
     * heading in medium paragraph style. Only the prompt sets center text alignment, and each
     * element is tagged with datadog under its own name.
     */
    internal val `lambda$1732290482`: @Composable () -> Unit = {
        EmptyState(EmptyStateParams(
            EmptyStateParams.Mode.Large(), 
            EmptyStateParams.ImageType.CreditCard
        ), 
            modifier = Modifier
                .datadog("EmptyState", false)
        )
        Text(
            text = stringResource(R.string.gift_cards_no_payment_method), 
            modifier = Modifier
                .datadog("Text", false)
                .padding(top = 8.dp), 
            color = QuameraTheme.colors.contentPrimary, 
            style = QuameraTheme.typography.paragraphXL
        )
        Text(
            text = stringResource(R.string.gift_cards_add_a_card), 
            modifier = Modifier
                .datadog("Text", false)
                .padding(top = 4.dp), 
            color = QuameraTheme.colors.contentPrimary, 
            textAlign = TextAlign.Center, 
            style = QuameraTheme.typography.paragraphM
        )
    }
}
