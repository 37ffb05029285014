/*
 * Draws a card for a visited or favourite business: a cropped cover image with optional review and
 * provider badges laid over it, then the business name, address and an optional heart below it.
 * Everything shown comes from one VisitedFavoritesParams value. The card keeps no state of its
 * own, and a tap anywhere on it calls params.onCardClick. isDarkDesign only switches the text
 * colours, so the caller must supply a matching background, as the previews do.
 */
package net.quamera.customer.views.compose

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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.conditional
import net.quamera.common.ui.utils.toDp
import net.quamera.customer.R
import net.quamera.customer.views.VisitedFavoritesProvider
import net.quamera.customer.views.compose.Reviews

@Composable
fun VisitedFavorites(
    modifier: Modifier = Modifier,
    params: VisitedFavoritesParams
) {
    // params.fullWidth chooses between the full available width and a fixed 258 dp, through
    // conditional. clickable comes after the sizing, so the whole card, image and text alike, is
    // the tap target.
    Column(
        modifier = modifier
            .conditional(
                params.fullWidth,
                Modifier.fillMaxWidth(),
                Modifier.width(258.dp),
            )
            .clickable(
                onClick = params.onCardClick,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 8 dp rounded clip applies to everything drawn inside the Box, so it rounds the cover
        // image and also trims any badge that reaches a corner.
        Box(
            modifier = Modifier.clip(
                shape = RoundedCornerShape(8.dp)
            ),
            contentAlignment = Alignment.TopStart,
        ) {
            ImageFromSource(
                source = ImageSource.Url(params.imageUrl),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(172.dp),
                contentScale = ContentScale.Crop,
                previewPlaceholder = R.drawable.example_cover,
            )

            // This column sits over the image's top end. Its 172 dp minimum height matches the
            // image, so SpaceBetween pins the reviews badge to the top and the provider badge to
            // the bottom of the cover. Either badge is skipped when its params are null.
            Column(
                modifier = Modifier
                    .heightIn(min = 172.dp)
                    .align(Alignment.TopEnd),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.End,
            ) {
                params.reviewsParams?.let {
                    Reviews(
                        params = it,
                        modifier = Modifier.padding(
                            top = 6.dp,
                            end = 6.dp,
                        )
                    )
                }
                // Keeps at least 8 dp between the badges once their combined height reaches the
                // 172 dp minimum, where SpaceBetween alone would leave no gap.
                Spacer(Modifier.height(8.dp))
                params.visitedFavoritesProviderParams?.let {
                    VisitedFavoritesProvider(params = it)
                }
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the text whatever width the heart leaves, so a long name ellipsizes
            // rather than pushing the icon off the card.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = params.businessName,
                    color = when {
                        // On dark design the name is white and the address secondary; otherwise
                        // both use contentPrimary.
                        params.isDarkDesign -> QuameraTheme.colors.contentWhite
                        else -> QuameraTheme.colors.contentPrimary
                    },
                    style = QuameraTheme.typography.labelXL,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(
                    text = params.businessAddress,
                    color = when {
                        params.isDarkDesign -> QuameraTheme.colors.contentSecondary
                        else -> QuameraTheme.colors.contentPrimary
                    },
                    style = QuameraTheme.typography.paragraphS,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            // The heart is decorative, so it has no content description. Its 32 sp size is
            // converted with toDp, tying it to text units rather than a fixed dp.
            if (params.heartVisible) {
                Icon(
                    painter = painterResource(id = R.drawable.control_heart_fill_on),
                    modifier = Modifier.size(32.sp.toDp()),
                    contentDescription = null,
                    tint = QuameraTheme.colors.contentNegative,
                )
            }
        }
    }
}

@Preview
@Composable
private fun VisitedFavoritesPreviewWithDefaultFont(
    @PreviewParameter(provider = VisitedFavoritesProvider::class)
    params: VisitedFavoritesParams,
) {
    VisitedFavoritesPreview(params)
}

/**
 * This preview and the next pass limit = 1, so they render only the first value from
 * VisitedFavoritesProvider; the default-font preview renders every value it supplies.
 */
@Preview
@Composable
private fun VisitedFavoritesPreviewWithFontLarge(
    @PreviewParameter(limit = 1, provider = VisitedFavoritesProvider::class)
    params: VisitedFavoritesParams,
) {
    VisitedFavoritesPreview(params)
}

@Preview
@Composable
private fun VisitedFavoritesPreviewWithFontSmall(
    @PreviewParameter(limit = 1, provider = VisitedFavoritesProvider::class)
    params: VisitedFavoritesParams,
) {
    VisitedFavoritesPreview(params)
}

@Composable
private fun VisitedFavoritesPreview(params: VisitedFavoritesParams) {
    QuameraTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The params are shown unchanged on black, and the copy below clears isDarkDesign for
            // the primary background.
            Surface(color = QuameraTheme.colors.backgroundBlack) {
                VisitedFavorites(params = params)
            }
            Surface(color = QuameraTheme.colors.backgroundPrimary) {
                VisitedFavorites(
                    params = params.copy(
                        isDarkDesign = false,
                    )
                )
            }
        }
    }
}
