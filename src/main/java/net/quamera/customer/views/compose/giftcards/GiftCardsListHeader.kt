/*
 * Provides two small list items for the gift cards list: the heading text and a loading spinner.
 */
package net.quamera.customer.views.compose.giftcards

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.Loader
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R

/** Title above the gift cards of GiftCardsList. */
@Composable
internal fun GiftCardsListHeader() {
    // The 8dp bottom padding separates the heading from the first card.
    Text(
        text = stringResource(id = R.string.gift_cards_choose_your_card),
        modifier = Modifier.padding(bottom = 8.dp),
        color = QuameraTheme.colors.contentPrimary,
        style = QuameraTheme.typography.headingS,
    )
}

/** Loader item below the cards while the next page loads. */
@Composable
internal fun ListLoader() {
    // The 16dp padding around the 32dp loader makes this item 64dp tall, with the width filling
    // the row.
    Loader(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .size(32.dp),
    )
}
