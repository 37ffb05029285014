/*
 * Draws a small rounded badge holding a star and either a score or a short dash, with a preview
 * that shows it in every size and state. Size comes from StafferRatingBadgeSize, which sets the
 * height, star size, text padding and text style. Colors come from the selected and enabled flags.
 * In every color choice the disabled state is checked before the selected one, so a disabled badge
 * never shows selection colors.
 */
package net.quamera.customer.booking.views.staffers

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.booking.R

/**
 * The row's background, the star tint and the score or dash color are each chosen by a when block
 * in the order disabled, then selected, then default. For example, selected=true with
 * enabled=false takes the disabled branch each time.
 */
@Composable
internal fun StafferRatingBadge(
    rating: StafferRating,
    size: StafferRatingBadgeSize,
    selected: Boolean,
    enabled: Boolean = true,
) {
    // The row is clipped before the background is drawn so the fill follows the 10.dp rounded
    // corners. The border uses the same shape so the outline lines up with the clip.
    Row(
        modifier = Modifier
            .height(size.height)
            .clip(RoundedCornerShape(10.dp))
            .background(
                when {
                    // This branch must stay first: with enabled=false the fill is
                    // backgroundDisabled whatever selected holds.
                    !enabled -> QuameraTheme.colors.backgroundDisabled
                    selected -> QuameraTheme.colors.backgroundSeaLight
                    else -> QuameraTheme.colors.backgroundPrimary
                }
            )
            .border(
                width = 1.dp,
                color = if (enabled && selected) QuameraTheme.colors.borderSea else QuameraTheme.colors.borderPrimary,
                shape = RoundedCornerShape(10.dp)
            )
            .padding(horizontal = 6.dp, vertical = 1.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription leaves the star out of accessibility output. Its unselected
        // tint is taken from a background color, not a content color.
        Icon(
            modifier = Modifier.size(size.starSize),
            painter = painterResource(R.drawable.control_star_fill_on),
            contentDescription = null,
            tint = when {
                !enabled -> QuameraTheme.colors.contentDisabled
                selected -> QuameraTheme.colors.contentSea
                else -> QuameraTheme.colors.backgroundReviewLight
            }
        )

        // A Rated value shows its score text in the size's style. Unrated shows a small bar
        // instead, so the badge keeps its star and shape with no number.
        when (rating) {
            is StafferRating.Rated -> Text(
                modifier = Modifier.padding(size.getTextPadding()),
                text = rating.score,
                color = when {
                    !enabled -> QuameraTheme.colors.contentDisabled
                    selected -> QuameraTheme.colors.contentSea
                    else -> QuameraTheme.colors.contentPrimary
                },
                textAlign = TextAlign.Center,
                style = size.textStyle
            )

            // The 2.dp start padding keeps the 8 by 2 dp bar off the star, and CircleShape rounds
            // its short ends into a capsule.
            StafferRating.Unrated -> Box(
                modifier = Modifier
                    .padding(start = 2.dp)
                    .size(width = 8.dp, height = 2.dp)
                    .background(
                        color = when {
                            !enabled -> QuameraTheme.colors.contentDisabled
                            selected -> QuameraTheme.colors.contentSea
                            else -> QuameraTheme.colors.contentTertiary
                        },
                        shape = CircleShape
                    )
            )
        }
    }
}

/**
 * The preview parameter provider supplies the ratings, and each one gets its own preview.
 */
@Preview
@Composable
private fun StafferRatingBadgePreview(
    @PreviewParameter(StafferRatingBadgePreviewProvider::class) rating: StafferRating,
) {
    QuameraCustomerTheme {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Entries run in declaration order, one row per size.
            StafferRatingBadgeSize.entries.forEach { stafferRatingBadgeSize ->
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Each row's four badges cover the cases: plain, selected, disabled, and
                    // disabled plus selected.
                    StafferRatingBadge(
                        rating = rating,
                        size = stafferRatingBadgeSize,
                        selected = false,
                        enabled = true
                    )
                    StafferRatingBadge(
                        rating = rating,
                        size = stafferRatingBadgeSize,
                        selected = true,
                        enabled = true
                    )
                    StafferRatingBadge(
                        rating = rating,
                        size = stafferRatingBadgeSize,
                        selected = false,
                        enabled = false
                    )
                    // Here disabled overrides selected, so this badge uses disabled colors and the
                    // borderPrimary border, not the sea colors.
                    StafferRatingBadge(
                        rating = rating,
                        size = stafferRatingBadgeSize,
                        selected = true,
                        enabled = false
                    )
                }
            }
        }
    }
}
