/*
 * Holds two fixed composable list-item bodies for the gift card details screen, each stored once
 * as a value in this object. One draws a standalone divider. The other stacks two usage notes read
 * from string resources and ends with a divider, all in the theme's primary content color and
 * label style. Every element's modifier starts with a datadog tag carrying that element's name,
 * and any padding is added after the tag.
 */
package net.quamera.customer.activities.giftcards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.datadog.android.compose.datadog

import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R

// Composable lambdas used by GiftCardDetailsActivity.kt
object `ComposableSingletons$GiftCardDetailsActivityKt` {
    /**
     * Divider with 24dp above and 48dp below, so the item adds 72dp of vertical padding around the
     * divider's own thickness.
     */
    internal val `lambda$-2006856615`: @Composable LazyItemScope.() -> Unit = {
        Divider(
            modifier = Modifier
                .datadog("Divider", false)
                .padding(top = 24.dp, bottom = 48.dp)
        )
    }
    /**
     * Notes block with 24dp padding at top and bottom, children stacked from the top and aligned
     * to the start edge.
     */
    internal val `lambda$-2008922785`: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier
                .datadog("Column", false)
                .padding(vertical = 24.dp), 
            verticalArrangement = Arrangement.Top, 
            horizontalAlignment = Alignment.Start
        ) {
            // First note has no extra offset, so its top sits at the column's 24dp inset.
            Text(
                text = stringResource(R.string.gift_cards_usage_notes_not_personalized), 
                modifier = Modifier
                    .datadog("Text", false), 
                color = QuameraTheme.colors.contentPrimary, 
                style = QuameraTheme.typography.labelM
            )
            // Second note is pushed 8dp below the first and uses the same color and style.
            Text(
                text = stringResource(R.string.gift_cards_usage_notes_not_single_use), 
                modifier = Modifier
                    .datadog("Text", false)
                    .padding(top = 8.dp), 
                color = QuameraTheme.colors.contentPrimary, 
                style = QuameraTheme.typography.labelM
            )
            // Closing divider sits 24dp below the second note, and the column's own 24dp bottom
            // padding follows it.
            Divider(
                modifier = Modifier
                    .datadog("Divider", false)
                    .padding(top = 24.dp)
            )
        }
    }
}
