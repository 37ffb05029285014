/*
 * Draws a section made of a divider, a header row with a label and an optional info icon, and then
 * visited or favorite content chosen by the params' mode. One flag, isDarkDesign, switches the
 * section background, label style and label color together. The preview feeds provider-built
 * params into the same composable and draws nothing when the provider returns null.
 */
package net.quamera.customer.views.compose.mybooksy

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.views.compose.VisitedFavorites

/**
 * All content and callbacks come from params. The caller's modifier applies only to the outer
 * column, and inner elements build their own modifiers.
 */
@Composable
internal fun FavoritesAndVisited(
    params: FavoritesAndVisitedParams,
    modifier: Modifier = Modifier,
) {
    // In dark design the background is transparent so whatever lies behind the section shows
    // through. Otherwise it uses the primary background color.
    Column(
        modifier = modifier
            .background(if (params.isDarkDesign) QuameraTheme.colors.transparent else QuameraTheme.colors.backgroundPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Divider
        Divider(
            modifier = Modifier.padding(bottom = 16.dp),
            color = QuameraTheme.colors.borderPrimary,
        )

        // Label and info button
        Row(
            modifier = Modifier
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the label all width left after the 20dp icon, pushing the icon to
            // the row's end. With no icon, the label fills the row.
            Text(
                text = params.label,
                modifier = Modifier.weight(1f),
                style = if (params.isDarkDesign) QuameraTheme.typography.labelM else QuameraTheme.typography.headingM,
                color = if (params.isDarkDesign) QuameraTheme.colors.contentSecondary else QuameraTheme.colors.contentPrimary,
            )
            // The is-check smart-casts infoButton so its onClick can be read. Any other
            // ClickableItem state renders no icon.
            if (params.infoButton is ClickableItem.Show) {
                Icon(
                    modifier = Modifier
                        .size(20.dp)
                        .clickable(
                            onClick = params.infoButton.onClick,
                        ),
                    painter = painterResource(id = R.drawable.control_info_circle_fill_off),
                    contentDescription = null,
                    tint = QuameraTheme.colors.contentSecondary,
                )
            }
        }

        // VisitedFavorites
        when (val mode = params.mode) {
            is FavoritesAndVisitedParams.Mode.FullWidth -> VisitedFavorites(
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 12.dp),
                params = mode.visitedFavoritesParams,
            )

            is FavoritesAndVisitedParams.Mode.Items -> {
                // Horizontal padding sits in contentPadding rather than a modifier, so cards
                // scroll to the row's edges while the first and last still rest 24dp in from them.
                LazyRow(
                    modifier = Modifier,
                    contentPadding = PaddingValues(horizontal = 24.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Each entry becomes one card, with 12dp between cards. An empty list leaves
                    // the row with no cards.
                    items(
                        items = mode.items,
                    ) { visitedFavoritesParams ->
                        VisitedFavorites(
                            modifier = Modifier
                                .padding(vertical = 12.dp),
                            params = visitedFavoritesParams,
                        )
                    }
                }
            }
        }
    }
}

@Composable
@Preview(group = "FavoritesAndVisited")
private fun FavoritesAndVisitedPreview(
    @PreviewParameter(FavoritesAndVisitedPreviewProvider::class) params: @Composable () -> FavoritesAndVisitedParams?,
) {
    // The provider yields a composable lambda, so it is invoked here inside composition, and a
    // null result skips drawing.
    params()?.let { unwrappedParams ->
        FavoritesAndVisited(
            params = unwrappedParams,
            modifier = Modifier
                .padding(16.dp)
                .background(QuameraTheme.colors.backgroundPrimary),
        )
    }
}
