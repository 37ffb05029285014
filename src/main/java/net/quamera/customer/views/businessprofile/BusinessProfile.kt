/*
 * Renders a business header in Compose: the name, an optional tappable address with distance, an
 * optional rating row, an optional promoted label before a caption taken from the entrepreneur
 * string resource, and a wrapping list of badges. Data moves from the view model's
 * BusinessInfoParams through toBusinessProfileParams, which formats the distance and rating and
 * restyles the badges, into BusinessProfileParams, which BusinessProfile only reads and never
 * stores. The click callbacks pass unchanged from the mapper to the clickable rows.
 * previewBusinessProfileBadges and the preview build sample data and draw the composable inside
 * QuameraTheme.
 */
package net.quamera.customer.views.businessprofile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import net.quamera.common.ui.reviews.RatingStars
import net.quamera.common.ui.reviews.RatingStarsParams
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.BusinessBadgesParams
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.shared.utils.strings.roundTo1Decimal

@Composable
fun BusinessProfile(params: BusinessProfileParams, modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The name can use up to two lines, and any longer text is cut off with an ellipsis.
        Text(
            text = params.name,
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.headingM,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )

        // The spacer sits inside this check, so a missing address leaves no extra gap. Because the
        // distance is drawn inside the address row, a distance is never shown without an address.
        if (params.address.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            // The pin, the address and the distance form a single click target.
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.clickable(onClick = params.onAddressClick)) {
                Image(painter = painterResource(id = R.drawable.pin_gray), contentDescription = null, modifier = Modifier.size(16.dp))
                Spacer(modifier = Modifier.width(4.dp))
                Text(text = params.address, color = QuameraTheme.colors.contentSea, style = QuameraTheme.typography.paragraphS)
                if (params.distance.isNotEmpty()) {
                    Separator(horizontalPadding = 8.dp)
                    Text(text = params.distance, color = QuameraTheme.colors.contentSea, style = QuameraTheme.typography.paragraphS)
                }
            }
        }

        // The row is hidden when reviewsCount is zero or negative, whatever the rating text holds.
        // A count of 12 is shown as "(12)".
        if (params.reviewsCount > 0) {
            Spacer(modifier = Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.Top, modifier = Modifier.clickable(onClick = params.onReviewsClick)) {
                Text(text = params.rating, color = QuameraTheme.colors.contentPrimary, style = QuameraTheme.typography.paragraphS)
                Spacer(modifier = Modifier.width(4.dp))
                // The stars' own click handler also calls onReviewsClick, so tapping the stars
                // does the same as tapping the row.
                RatingStars(
                    modifier = Modifier,
                    params = RatingStarsParams(params.starsSelected, RatingStarsParams.Size.SMALL, { params.onReviewsClick() }),
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(text = "(${params.reviewsCount})", color = QuameraTheme.colors.contentSea, style = QuameraTheme.typography.paragraphS)
            }
        }

        // Unlike the sections above, this row is always shown with its spacer, because the caption
        // has no condition.
        Spacer(modifier = Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // When promotedLabel is null, both the label and its trailing separator are skipped,
            // and only the caption remains.
            params.promotedLabel?.let {
                Row(verticalAlignment = Alignment.Top, modifier = Modifier.clickable(onClick = params.onPromotedLabelClick)) {
                    Text(text = it, color = QuameraTheme.colors.contentSecondary, style = QuameraTheme.typography.paragraphXS)
                    Icon(
                        painter = painterResource(id = R.drawable.control_info_circle_fill_off),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 2.dp).size(12.dp),
                        tint = QuameraTheme.colors.contentSecondary
                    )
                }
                Separator(horizontalPadding = 4.dp)
            }
            Text(text = stringResource(id = R.string.entrepreneur), color = QuameraTheme.colors.contentSecondary, style = QuameraTheme.typography.paragraphXS)
        }

        // FlowRow wraps the badges onto new lines and keeps an 8dp gap between them in both
        // directions.
        if (params.badges.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                for (it in params.badges) {
                    Badge(params = it.badgeParams)
                }
            }
        }
    }
}

/**
 * Draws a thin vertical divider 1dp wide and 12dp tall, with padding on each side. With
 * horizontalPadding of 8dp, it takes up 17dp of width in total.
 */
@Composable
private fun Separator(horizontalPadding: Dp) {
    Box(modifier = Modifier
        .padding(horizontal = horizontalPadding)
        .size(width = 1.dp, height = 12.dp)
        .background(QuameraTheme.colors.borderPrimary)
    )
}

@Composable
fun BusinessDetailsViewModel.BusinessInfoParams.toBusinessProfileParams(
    onAddressClick: () -> Unit,
    onReviewsClick: () -> Unit,
    onPromotedLabelClick: () -> Unit,
) = BusinessProfileParams(
    name = name,
    address = shortAddress,
    distance = distanceAway?.takeIf { it.isNotEmpty() }?.let { stringResource(R.string.business_details_location_detail_distance_away, distanceAway!!) } ?: "",
    rating = roundTo1Decimal(reviewsRank),
    starsSelected = reviewsStars,
    reviewsCount = reviewsCount,
    promotedLabel = promotedLabel,
    badges = businessBadgesParams.badges
        .map {
            // Every badge is switched to the Basic style. Only a badge that had the special style
            // checked by isKlarnaBadge keeps its start icon. The check reads the original style
            // before the copy replaces it.
            it.copy(
                badgeParams = it.badgeParams.copy(
                    style = BadgeParams.Style.Basic,
                    startIcon = if (it.isKlarnaBadge()) it.badgeParams.startIcon else null
                )
            )
        }.toImmutableList(),
    onAddressClick = onAddressClick,
    onReviewsClick = onReviewsClick,
    onPromotedLabelClick = onPromotedLabelClick,
)

/**
 * Compares the badge's current style with one specific BadgeParams.Style value, so it must run
 * before that style is overwritten.
 */
private fun BusinessBadgesParams.BadgeData.isKlarnaBadge() = badgeParams.style == BadgeParams.Style.Klarna

/**
 * Builds preview badges from each argument's text and startIcon, always using the Basic style and
 * the Large size. With no arguments, it returns an empty list, which hides the badge section.
 */
internal fun previewBusinessProfileBadges(
    vararg badges: PreviewBusinessProfileBadge
): ImmutableList<BusinessBadgesParams.BadgeData> =
    badges
        .map {
            BusinessBadgesParams.BadgeData(
                BadgeParams(
                    text = it.text,
                    style = BadgeParams.Style.Basic,
                    size = BadgeParams.Size.Large(),
                    startIcon = it.startIcon,
                )
            )
        }.toImmutableList()

/**
 * Draws each params value from BusinessProfilePreviewProvider on the theme's primary background
 * with 16dp of padding.
 */
@Composable
@Preview(showBackground = true)
private fun BusinessProfilePreview(
    @PreviewParameter(BusinessProfilePreviewProvider::class) params: BusinessProfileParams,
) {
    QuameraTheme {
        BusinessProfile(
            params = params,
            modifier = Modifier
                .background(QuameraTheme.colors.backgroundPrimary)
                .padding(16.dp),
        )
    }
}
