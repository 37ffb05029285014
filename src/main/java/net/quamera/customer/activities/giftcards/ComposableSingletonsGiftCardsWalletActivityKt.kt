/*
 * Holds three list-item bodies for the gift card wallet screen: a sub-header for Quamera gift
 * cards, a sub-header for provider gift cards, and an empty state. Both sub-headers call
 * GiftCardSubHeader with a modifier first and a string resource id second. The empty state uses
 * the medium mode with the gift card image and a header and description read from resources. Each
 * modifier begins with a datadog tag naming the element.
 */
package net.quamera.customer.activities.giftcards

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.datadog.android.compose.datadog

import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.customer.R

// Composable lambdas used by GiftCardsWalletActivity.kt
object `ComposableSingletons$GiftCardsWalletActivityKt` {
    /**
     * This is the same header call as the Quamera one, plus an 8dp top gap above the provider
     * section.
     */
    internal val `lambda$-1676470912`: @Composable LazyItemScope.() -> Unit = {
        GiftCardSubHeader(Modifier
            .datadog("GiftCardSubHeader", false)
            .padding(top = 8.dp), 
            R.string.provider_gift_cards
        )
    }
    /**
     * Padding comes after fillMaxWidth, so the content is the row width minus 64dp. For example, a
     * 360dp row leaves 296dp, starting 136dp down.
     */
    internal val `lambda$-1884435767`: @Composable LazyItemScope.() -> Unit = {
        EmptyState(EmptyStateParams(
            EmptyStateParams.Mode.Medium(
                EmptyStateParams.Texts.HeaderAndDescription(
                    stringResource(R.string.gift_cards_empty_state_header), 
                    stringResource(R.string.gift_cards_empty_state_desc)
                )
            ), 
            EmptyStateParams.ImageType.GiftCard
        ), 
            modifier = Modifier
                .datadog("EmptyState", false)
                .fillMaxWidth()
                .padding(horizontal = 32.dp)
                .padding(top = 136.dp)
        )
    }
    /**
     * Quamera sub-header, whose modifier carries only the datadog tag and adds no spacing.
     */
    internal val `lambda$-2085673577`: @Composable LazyItemScope.() -> Unit = {
        GiftCardSubHeader(Modifier
            .datadog("GiftCardSubHeader", false), 
            R.string.quamera_gift_cards
        )
    }
}
