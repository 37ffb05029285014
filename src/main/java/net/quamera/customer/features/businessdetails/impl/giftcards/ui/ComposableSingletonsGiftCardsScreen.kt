/*
 * Holds two fixed lazy-list item lambdas for the gift cards list: a heading text and a loading
 * indicator. As top-level values, each lambda is created once and reused wherever the list emits
 * it.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.Loader
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R

/**
 * Header item text with 8dp of space below it, using the theme's primary content color and small
 * heading style.
 */
internal val GiftCardsHeaderItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.gift_cards_choose_your_card),
        modifier = Modifier.padding(bottom = 8.dp),
        color = QuameraTheme.colors.contentPrimary,
        style = QuameraTheme.typography.headingS,
    )
}

/**
 * Modifiers apply in order: the full row width, then 16dp of padding all around, then a 32dp size
 * request inside that padding.
 */
internal val GiftCardsLoaderItem: @Composable LazyItemScope.() -> Unit = {
    Loader(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .size(32.dp),
    )
}
