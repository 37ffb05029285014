/*
 * Draws one favorite business as a row: a cropped cover image on the left and a text column with
 * the name, the address, a heart toggle and a bottom row with the review score and an optional
 * info icon. Clicks are not handled here; each one goes to one of three callbacks from the caller.
 * After layout, the name's line count sets the address's line limit through remembered state, so
 * the two together take at most three lines. `isSelectedForYou` changes the card's framing and
 * shows the info icon. The previews pass provider samples through one shared wrapper with no-op
 * callbacks.
 */
package net.quamera.customer.views.compose.favorites

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.datadog.android.compose.datadog

import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.conditional
import net.quamera.common.ui.utils.toDp
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.ui.listing.ReviewsParams
import net.quamera.shared.resources.text.asString

@Composable
fun FavoriteBusiness(
    params: FavoriteBusinessParams,
    onCardClick: () -> Unit,
    onHeartClick: () -> Unit,
    onInfoClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // `conditional` gets `isSelectedForYou` and two chains, and both make the whole row call
    // `onCardClick`. In the framed chain, 8dp of outer padding plus 8dp of inner padding puts the
    // content 16dp from the edge, the same as the plain chain's 16dp. Padding comes before the
    // background so it acts as a margin. The click sits after the background so the framed area
    // responds to touch.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier
            .fillMaxWidth()
            .conditional(
                params.isSelectedForYou,
                Modifier
                    .padding(horizontal = 8.dp, vertical = 0.dp)
                    .background(
                        color = QuameraTheme.colors.backgroundDisabled,
                        shape = RoundedCornerShape(8.dp),
                    )
                    .clickable(onClick = onCardClick)
                    .padding(8.dp),
                Modifier
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .clickable(onClick = onCardClick),
            ),
    ) {
        // At 80dp high with an 8:5 ratio the image is 128dp wide. The shadow is applied before the
        // clip so the shadow is drawn outside the rounded clip and not cut off.
        ImageFromSource(
            source = ImageSource.Url(params.imageUrl),
            previewPlaceholder = R.drawable.example_cover,
            modifier = Modifier
                .height(80.dp)
                .aspectRatio(8f / 5f)
                .shadow(4.dp, RoundedCornerShape(5.dp))
                .clip(RoundedCornerShape(5.dp)),
            contentScale = ContentScale.Crop,
        )
        // The minimum height matches the 80dp image. `IntrinsicSize.Min` gives the column a fixed
        // height that the weighted inner row can fill, which keeps the reviews row at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .defaultMinSize(minHeight = 80.dp)
                .height(IntrinsicSize.Min),
        ) {
            // The weight makes this row take all height the reviews row leaves free.
            Row(
                verticalAlignment = Alignment.Top,
                modifier = Modifier.weight(1f),
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                ) {
                    // The address gets two lines when the name fits on one, otherwise one.
                    val businessAddressMaxLines = remember(params.businessName) { mutableIntStateOf(2) }
                    // The layout callback sets the address limit to 1 when the name wraps and to 2
                    // otherwise. For example, a two-line name leaves one address line, for three
                    // lines in total. The lambda is remembered against the state object, so it
                    // changes only when a new name makes a new state.
                    Text(
                        modifier = Modifier,
                        text = params.businessName,
                        style = QuameraTheme.typography.labelL,
                        color = QuameraTheme.colors.contentPrimary,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        onTextLayout = remember(businessAddressMaxLines) {
                            { textLayoutResult: TextLayoutResult ->
                                businessAddressMaxLines.intValue = if (textLayoutResult.lineCount > 1) 1 else 2
                            }
                        }
                    )
                    // The limit is read from state, so a change made in the name's layout callback
                    // recomposes this text.
                    Text(
                        modifier = Modifier,
                        text = params.businessAddress,
                        style = QuameraTheme.typography.paragraphS,
                        color = QuameraTheme.colors.contentSecondary,
                        maxLines = businessAddressMaxLines.intValue,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // `bookmarked` picks both the filled or outline drawable and the tint, so the two
                // always change together.
                Icon(
                    painter = painterResource(
                        if (params.bookmarked) {
                            R.drawable.control_heart_fill_on
                        } else {
                            R.drawable.control_heart_fill_off
                        },
                    ),
                    contentDescription = null,
                    tint = if (params.bookmarked) {
                        QuameraTheme.colors.contentNegative
                    } else {
                        QuameraTheme.colors.contentPrimary
                    },
                    modifier = Modifier
                        .size(24.sp.toDp())
                        .clickable(onClick = onHeartClick),
                )
            }

            // The reviews block and the info icon share this row. When both are absent, only the
            // spacer remains.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // With no reviews data, nothing is drawn on the left.
                params.reviewsParams?.let { reviews ->
                    FavoriteBusinessReviews(params = reviews)
                }
                // The weighted spacer takes the leftover width and pushes the info icon to the
                // end.
                Spacer(Modifier.weight(1f))
                // The icon appears only in the selected-for-you variant.
                if (params.isSelectedForYou) {
                    // The click comes before the 6dp padding, so the touch area is 12dp larger in
                    // each direction than the drawn icon.
                    Icon(
                        painter = painterResource(R.drawable.control_info_circle_fill_off),
                        contentDescription = null,
                        tint = QuameraTheme.colors.contentPrimary,
                        modifier = Modifier
                            .clickable(onClick = onInfoClick)
                            .padding(6.dp)
                            .size(12.sp.toDp()),
                    )
                }
            }
        }
    }
}

/**
 * Lays out a star, the score text, a thin divider and the review count in a vertically centered
 * row.
 */
@Composable
private fun FavoriteBusinessReviews(
    params: ReviewsParams,
    modifier: Modifier = Modifier,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier,
    ) {
        // The -1dp offset moves the star up slightly to line it up with the score text.
        Icon(
            painter = painterResource(R.drawable.star_full),
            contentDescription = null,
            tint = QuameraTheme.colors.backgroundReviewLight,
            modifier = Modifier
                .size(14.dp)
                .offset(y = (-1).dp),
        )
        Text(
            text = params.scoreText.asString(),
            style = QuameraTheme.typography.labelM,
            color = QuameraTheme.colors.contentPrimary,
            modifier = Modifier.padding(start = 4.dp),
        )
        // The 1dp by 15dp size makes the divider a short vertical bar, with 6dp of space on each
        // side.
        Divider(
            color = QuameraTheme.colors.borderPrimary,
            modifier = Modifier
                .padding(horizontal = 6.dp)
                .size(width = 1.dp, height = 15.dp),
        )
        // The count stays on one line and is ellipsized when the row runs out of width.
        Text(
            modifier = Modifier,
            text = params.reviewsCountText(),
            style = QuameraTheme.typography.paragraphS,
            color = QuameraTheme.colors.contentSecondary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Renders each sample from `FavoriteBusinessProvider` through the shared preview wrapper.
 */
@Composable
private fun FavoriteBusinessPreview(
    @PreviewParameter(FavoriteBusinessProvider::class) params: FavoriteBusinessParams,
) {
    FavoriteBusinessPreviewContent(params = params)
}

/**
 * `limit = 1` takes only the first provider sample, so each font-scale preview shows one card.
 */
@CustomFontScalePreviews
@Composable
private fun FavoriteBusinessFontScalePreview(
    @PreviewParameter(FavoriteBusinessProvider::class, limit = 1) params: FavoriteBusinessParams,
) {
    FavoriteBusinessPreviewContent(params = params)
}

/**
 * Wraps the card in `QuameraCustomerTheme` and adds 8dp of vertical padding around it.
 */
@Composable
private fun FavoriteBusinessPreviewContent(
    params: FavoriteBusinessParams,
) {
    QuameraCustomerTheme {
        // The remembered empty lambdas keep the same instances across recompositions, so the
        // callback arguments stay stable.
        val onCardClick = remember { {} }
        val onHeartClick = remember { {} }
        val onInfoClick = remember { {} }

        FavoriteBusiness(
            params = params,
            onCardClick = onCardClick,
            onHeartClick = onHeartClick,
            onInfoClick = onInfoClick,
            modifier = Modifier.padding(vertical = 8.dp),
        )
    }
}
