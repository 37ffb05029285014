/*
 * Draws a fixed-width, clickable card for a visited or favourite business, with a rounded image,
 * optional reviews and provider overlays, the business name and address, and an optional heart
 * icon. Everything it shows comes from one VisitedFavoritesParams value. The private previews wrap
 * the card in the app theme and render it at three font scales.
 */
package net.quamera.customer.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.customer.R

/**
 * The caller's modifier is applied first, then the fixed 258dp width and the click handler, so a
 * tap anywhere on the image, the overlays or the text calls onCardClick.
 */
@Composable
fun VisitedFavorites(
    modifier: Modifier = Modifier,
    params: VisitedFavoritesParams
) {
    Column(
        modifier = modifier
            .width(258.dp)
            .clickable { params.onCardClick() },
    ) {
        // The rounded clip sits on the Box, so the image and the overlay column drawn over it
        // share the same 8dp corners.
        Box(modifier = Modifier.clip(RoundedCornerShape(8.dp))) {
            NetworkImage(
                imageUrl = params.imageUrl,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(172.dp)
            )
            // Overlay drawn over the top-right part of the image
            Column(
                modifier = Modifier
                    .heightIn(min = 172.dp)
                    .align(Alignment.TopEnd),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.End
            ) {
                // Reviews are drawn only when reviewsParams is non-null. SpaceBetween, with the
                // overlay at least as tall as the 172dp image, keeps reviews at the top and the
                // provider block at the bottom.
                params.reviewsParams?.let { reviewsParams ->
                    Reviews(
                        modifier = Modifier.padding(top = 6.dp, end = 6.dp),
                        params = reviewsParams,
                    )
                }
                // The spacer is always added, so the reviews and provider blocks keep at least 8dp
                // between them if the overlay grows taller than the image.
                Spacer(modifier = Modifier.height(8.dp))
                // The provider block is optional, and when it is null only the reviews and spacer
                // remain.
                params.providerWithButtonParams?.let { providerParams ->
                    ProviderWithButton(params = providerParams)
                }
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Weight 1 gives the text column whatever width the heart leaves, so long names are
            // cut short instead of pushing the heart out of the row.
            Column(
                modifier = Modifier.weight(1F),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                // The name is limited to one line and ends with an ellipsis when too long.
                Text(
                    text = params.businessName,
                    color = QuameraTheme.colors.contentPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = QuameraTheme.typography.labelL,
                )
                // The address may wrap to a second line before it is cut with an ellipsis.
                Text(
                    text = params.businessAddress,
                    color = QuameraTheme.colors.contentSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = QuameraTheme.typography.paragraphS
                )
            }
            // The heart appears only when heartVisible is true. With a null contentDescription,
            // accessibility services treat it as decorative.
            if (params.heartVisible) {
                Icon(
                    modifier = Modifier.size(32.sp.toDp()),
                    painter = painterResource(id = R.drawable.control_heart_fill_on),
                    contentDescription = null,
                    tint = QuameraTheme.colors.contentSea
                )
            }
        }
    }
}

/**
 * Each preview goes through this wrapper, which supplies the theme and a primary-background
 * surface so the card's theme colours render as in the app.
 */
@Composable
private fun VisitedFavoritesPreview(params: VisitedFavoritesParams) {
    QuameraTheme {
        Surface(color = QuameraTheme.colors.backgroundPrimary) {
            VisitedFavorites(
                params = params,
                modifier = Modifier.padding(8.dp),
            )
        }
    }
}

/**
 * A 1.3 font scale shows how the one-line name and two-line address truncate with large text.
 */
@Composable
@Preview(fontScale = 1.3f)
private fun VisitedFavoritesPreviewWithFontLarge(params: VisitedFavoritesParams) {
    VisitedFavoritesPreview(params = params)
}

/**
 * A 0.7 font scale shows the layout with small text.
 */
@Composable
@Preview(fontScale = 0.7f)
private fun VisitedFavoritesPreviewWithFontSmall(params: VisitedFavoritesParams) {
    VisitedFavoritesPreview(params = params)
}

/**
 * A 1.0 font scale shows the card at the default text size.
 */
@Composable
@Preview(fontScale = 1.0f)
private fun VisitedFavoritesPreviewWithDefaultFont(params: VisitedFavoritesParams) {
    VisitedFavoritesPreview(params = params)
}
