/*
 * Renders one business card for the explore gallery: a rounded image with optional reviews and
 * award overlays, then the name, the address and any badges. GalleryCard makes the whole column a
 * single button whose spoken text comes from accessibilityDescription. The image and text children
 * clear their own semantics, so screen readers announce that one description instead of each
 * child. Highlight badges go through toGalleryBadgeParams both for display and for the spoken
 * labels, so what is shown and what is read come from the same params.
 */
package net.quamera.customer.features.explore.impl.ui.gallery

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R
import net.quamera.customer.features.explore.impl.ui.listing.BadgeRow
import net.quamera.customer.features.explore.impl.ui.listing.HighlightBadge
import net.quamera.customer.features.explore.impl.ui.listing.PromotedLabel
import net.quamera.customer.features.explore.impl.ui.listing.PromotedLabelParams
import net.quamera.customer.features.explore.impl.ui.listing.informationalLabels
import net.quamera.customer.features.explore.impl.ui.listing.toBadgeParams
import net.quamera.customer.ui.listing.Award
import net.quamera.customer.ui.listing.Reviews
import net.quamera.shared.utils.strings.formatValues

/**
 * Fixed image height; the image fills the card width and is cropped to this height.
 */
internal val GalleryCardImageHeight = 150.dp

@Composable
internal fun GalleryCard(
    params: GalleryCardParams,
    cardWidth: Dp,
    onClick: () -> Unit,
    onHighlightBadgeClick: (HighlightBadge) -> Unit,
    onPromotedLabelClick: (PromotedLabelParams) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Built before the Column so the semantics block captures a finished string; it is rebuilt
    // from params on each recomposition.
    val description = accessibilityDescription(params)
    Column(
        modifier = modifier
            .width(cardWidth)
            .clickable(role = Role.Button, onClick = onClick)
            .semantics { contentDescription = description },
    ) {
        // Hidden because the reviews label and award text it shows are already part of the card's
        // description; otherwise they would be announced twice.
        CardMedia(
            params = params,
            modifier = Modifier.clearAndSetSemantics { hideFromAccessibility() },
        )
        // The card's onClick is passed down so that taps on the badge row can still open the card.
        GalleryCardBody(
            params = params,
            onClick = onClick,
            onHighlightBadgeClick = onHighlightBadgeClick,
            onPromotedLabelClick = onPromotedLabelClick,
        )
    }
}

@Composable
internal fun GalleryCardBody(
    params: GalleryCardParams,
    onClick: () -> Unit,
    onHighlightBadgeClick: (HighlightBadge) -> Unit,
    onPromotedLabelClick: (PromotedLabelParams) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // Name and address are cleared from semantics because the card's contentDescription
        // already contains them.
        Column(modifier = Modifier.clearAndSetSemantics { hideFromAccessibility() }) {
            // The name is limited to one ellipsized line, while the address below may take up to
            // two lines.
            Text(
                text = params.businessName,
                modifier = Modifier.padding(top = 4.dp),
                color = QuameraTheme.colors.contentPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = QuameraTheme.typography.labelXL,
            )

            Text(
                text = params.businessAddress,
                color = QuameraTheme.colors.contentSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = QuameraTheme.typography.paragraphS,
            )
        }
        // Emits nothing when there are neither highlight badges nor a promoted label, so cards
        // without badges get no extra top padding.
        CardBadges(
            highlightBadges = params.highlightBadges,
            promotedLabel = params.promotedLabel,
            onClick = onClick,
            onHighlightBadgeClick = onHighlightBadgeClick,
            onPromotedLabelClick = onPromotedLabelClick,
        )
    }
}

@Composable
private fun CardMedia(
    params: GalleryCardParams,
    modifier: Modifier = Modifier,
) {
    // The clip applies to the whole Box, so the image corners are rounded and the overlays are
    // clipped to the same shape.
    Box(modifier = modifier.clip(RoundedCornerShape(8.dp))) {
        ImageFromSource(
            source = ImageSource.Url(url = params.imageUrl),
            modifier = Modifier
                .fillMaxWidth()
                .height(GalleryCardImageHeight),
            contentScale = ContentScale.Crop,
            previewPlaceholder = R.drawable.example_avatar_image,
        )
        // The reviews overlay sits in the top-right corner and appears only when reviewsParams is
        // non-null.
        params.reviewsParams?.let { reviewsParams ->
            Reviews(
                params = reviewsParams,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 6.dp, end = 6.dp),
            )
        }
        // The award sits at the bottom-left, inset 16dp, and appears only when awardText is
        // non-null.
        params.awardText?.let { awardText ->
            Award(
                text = awardText,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 16.dp),
            )
        }
    }
}

@Composable
private fun CardBadges(
    highlightBadges: ImmutableList<HighlightBadge>,
    promotedLabel: PromotedLabelParams?,
    onClick: () -> Unit,
    onHighlightBadgeClick: (HighlightBadge) -> Unit,
    onPromotedLabelClick: (PromotedLabelParams) -> Unit,
) {
    // This early return also skips the Column and its 4dp padding.
    if (highlightBadges.isEmpty() && promotedLabel == null) return
    Column(
        modifier = Modifier.padding(top = 4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        if (highlightBadges.isNotEmpty()) {
            // Each badge gets its own click lambda that captures that badge, so
            // onHighlightBadgeClick receives the one that was tapped.
            BadgeRow(
                badges = highlightBadges
                    .map { badge ->
                        badge.toGalleryBadgeParams(onClick = { onHighlightBadgeClick(badge) })
                    }.toImmutableList(),
                modifier = Modifier.pointerInput(onClick) {
                    // Keying pointerInput on onClick restarts the detector when a new callback
                    // arrives, so a stale callback is not called after recomposition.
                    detectTapGestures(onTap = { onClick() })
                },
                describedByParent = true,
            )
        }
        // The promoted label reports clicks with its own params rather than through the card's
        // onClick.
        promotedLabel?.let {
            PromotedLabel(
                params = it,
                onClick = { onPromotedLabelClick(it) },
            )
        }
    }
}

// Discount and SelectedForYou keep the listing badge as is; the other badges get their
// first property cleared, and Recommended is additionally shown in the large size.
@Composable
private fun HighlightBadge.toGalleryBadgeParams(onClick: () -> Unit): BadgeParams {
    val base = toBadgeParams(onClick)
    // With no else branch, this when must cover every HighlightBadge case, so a new case has to be
    // mapped here before the code compiles.
    return when (this) {
        is HighlightBadge.Discount,
        HighlightBadge.SelectedForYou,
        -> base
        is HighlightBadge.Recommended -> base.copy(null, size = BadgeParams.Size.Large())
        HighlightBadge.GiftCards,
        HighlightBadge.QuameraPay,
        HighlightBadge.QuameraPayCashback,
        HighlightBadge.Klarna,
        -> base.copy(null)
    }
}

/**
 * It must be Composable because toGalleryBadgeParams is. The values are, in order, the name, the
 * reviews label, the address and the award text (the reviews label and award text may be null),
 * followed by the badges' informational labels, joined with ", ". The badges are converted with a
 * no-op click because only their labels are used here.
 */
@Composable
private fun accessibilityDescription(params: GalleryCardParams): String = formatValues(
    values = listOf(
        params.businessName,
        params.reviewsParams?.accessibilityLabel(),
        params.businessAddress,
        params.awardText,
    ) + params.highlightBadges.map { it.toGalleryBadgeParams(onClick = {}) }.informationalLabels(),
    separator = ", ",
    false,
)
