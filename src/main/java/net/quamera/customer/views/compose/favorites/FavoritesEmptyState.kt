/*
 * Renders an empty state for the favorites listing: a heart icon, a centered title and
 * description, and a button that hands its click to the caller's callback. A padded, top-aligned
 * column centers each child horizontally, and a preview renders it with a no-op callback.
 */
package net.quamera.customer.views.compose.favorites

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.customer.R

/**
 * The caller's modifier comes before the 64dp horizontal and 24dp vertical padding, so any size
 * the caller sets includes that padding.
 */
@Composable
fun FavoritesEmptyState(
    onExploreBusinessesClick: () -> Unit,
    modifier: Modifier = Modifier,
) = Column(
    modifier = modifier.padding(horizontal = 64.dp, vertical = 24.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // A null content description leaves the icon out of accessibility services; the title text
    // carries the meaning.
    Icon(
        painter = painterResource(id = R.drawable.control_heart_fill_off),
        contentDescription = null,
        modifier = Modifier.size(60.dp),
        tint = QuameraTheme.colors.contentTertiary,
    )
    // Only the title gets top spacing (8dp below the icon); the description sits directly under
    // it.
    Text(
        modifier = Modifier.padding(top = 8.dp),
        text = stringResource(id = R.string.favorites_listing_empty_title),
        textAlign = TextAlign.Center,
        color = QuameraTheme.colors.contentPrimary,
        style = QuameraTheme.typography.labelXL,
    )
    Text(
        text = stringResource(id = R.string.favorites_listing_empty_description),
        textAlign = TextAlign.Center,
        color = QuameraTheme.colors.contentSecondary,
        style = QuameraTheme.typography.paragraphL,
    )

    // The button fills the column's padded width, and its own 32dp start and end padding narrows
    // it further.
    SecondaryButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp, start = 32.dp, end = 32.dp),
        text = stringResource(id = R.string.favorites_listing_empty_button_explore),
        onClick = onExploreBusinessesClick,
    )
}

/**
 * The empty lambda is enough because a preview never needs the click.
 */
@CustomFontScalePreviews
@Composable
private fun FavoritesEmptyStatePreview() = FavoritesEmptyState(
    onExploreBusinessesClick = {},
)
