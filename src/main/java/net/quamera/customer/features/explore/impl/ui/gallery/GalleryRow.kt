/*
 * Renders a titled horizontal gallery of cards whose row height is fixed to the tallest card body
 * plus the image height. GalleryRow derives a card width from the window width, then runs a
 * two-content Layout. The first content composes every card body only to measure it. The second
 * holds the LazyRow of real cards and is measured at the resulting exact height. CardsRow reports
 * clicks and displays with each card's index, and the caller owns the LazyListState, so scroll
 * position lives outside this composable.
 */
package net.quamera.customer.features.explore.impl.ui.gallery

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import net.quamera.common.ui.accessibility.horizontalListSemantics
import net.quamera.common.ui.accessibility.sectionHeading
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.features.explore.impl.ui.listing.HighlightBadge
import net.quamera.customer.features.explore.impl.ui.listing.PromotedLabelParams
import net.quamera.customer.features.explore.impl.ui.listing.previewSearchBusiness
import net.quamera.customer.features.searchhub.api.search.model.SearchBusiness
import net.quamera.customer.ui.listing.ReviewsParams

/** Cards peek — roughly 1.3 cards are visible on the screen. */
private const val CardWidthDivider = 1.3f

@Composable
internal fun GalleryRow(
    params: GalleryParams,
    rowState: LazyListState,
    onBusinessClick: (SearchBusiness, Int) -> Unit,
    onHighlightBadgeClick: (Int, HighlightBadge) -> Unit,
    onPromotedLabelClick: (PromotedLabelParams) -> Unit,
    onCardDisplay: (Int, Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Computed once and shared by the measure policy and the cards, so the body heights measured
    // below match what the cards actually render.
    val cardWidth = galleryCardWidth()
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTag("gallery_row")
            .padding(top = 16.dp),
    ) {
        // Section header.
        Text(
            text = params.label,
            style = QuameraTheme.typography.headingS,
            color = QuameraTheme.colors.contentPrimary,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp)
                .sectionHeading(),
        )
        // The first content measures the card bodies to find the tallest one;
        // the second holds the row, sized to the image plus the tallest body.
        val layoutPolicy = remember(cardWidth) {
            // The lambda gets one list of measurables per content slot: bodies from the
            // measurement-only content, pager from the row content.
            MultiContentMeasurePolicy { (bodies, pager), constraints ->
                val pagerConstraints = Constraints(maxWidth = cardWidth.roundToPx())
                // With no cards this falls back to zero, so the row is exactly the image height
                // tall.
                val bodyHeight = bodies.maxOfOrNull { it.measure(pagerConstraints).height } ?: 0
                // For example, if the image height rounds to 200px and the tallest body measures
                // 120px, every card slot is 320px tall, even for cards with shorter bodies.
                val pagerHeight = GalleryCardImageHeight.roundToPx() + bodyHeight
                // single() requires exactly one measurable in the second content, which CardsRow's
                // one LazyRow satisfies. Height is forced exact while width keeps the incoming
                // constraints.
                val pagerPlaceable = pager.single().measure(
                    constraints.copy(minHeight = pagerHeight, maxHeight = pagerHeight),
                )
                // Only the row is placed; the measured bodies are never placed, so they take no
                // space and are not drawn.
                layout(pagerPlaceable.width, pagerPlaceable.height) {
                    pagerPlaceable.place(0, 0)
                }
            }
        }
        // The policy is remembered per card width, so a window width change rebuilds it with new
        // measuring constraints.
        Layout(
            contents = listOf(
                { CardBodiesForMeasurement(params.cards) },
                {
                    CardsRow(
                        cards = params.cards,
                        rowState = rowState,
                        cardWidth = cardWidth,
                        onBusinessClick = onBusinessClick,
                        onHighlightBadgeClick = onHighlightBadgeClick,
                        onPromotedLabelClick = onPromotedLabelClick,
                        onCardDisplay = onCardDisplay,
                    )
                },
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            measurePolicy = layoutPolicy,
        )
        Separator(modifier = Modifier.padding(horizontal = 16.dp))
    }
}

/**
 * Card bodies used only to measure their height. Their semantics are cleared so
 * screen readers don't read the content twice.
 */
@Composable
private fun CardBodiesForMeasurement(cards: ImmutableList<GalleryCardParams>) {
    // Every card's body is composed here regardless of scroll position, so measuring cost grows
    // with the number of cards rather than the visible ones.
    cards.forEach { card ->
        GalleryCardBody(
            card,
            {},
            {},
            {},
            Modifier.clearAndSetSemantics {},
        )
    }
}

/** Horizontal row of gallery cards. */
@Composable
private fun CardsRow(
    cards: ImmutableList<GalleryCardParams>,
    rowState: LazyListState,
    cardWidth: Dp,
    onBusinessClick: (SearchBusiness, Int) -> Unit,
    onHighlightBadgeClick: (Int, HighlightBadge) -> Unit,
    onPromotedLabelClick: (PromotedLabelParams) -> Unit,
    onCardDisplay: (Int, Int) -> Unit,
) {
    LazyRow(
        modifier = Modifier
            .horizontalListSemantics(itemCount = cards.size)
            .fillMaxWidth(),
        state = rowState,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        // Snaps to the nearest card after a fling.
        flingBehavior = rememberSnapFlingBehavior(rowState),
    ) {
        // listingKey is the item key, so it must be unique within the row; LazyRow rejects
        // duplicate keys.
        itemsIndexed(
            items = cards,
            key = { _, card -> card.listingKey },
        ) { index, card ->
            GalleryCard(
                params = card,
                onClick = { onBusinessClick(card.business, index) },
                onHighlightBadgeClick = { badge -> onHighlightBadgeClick(index, badge) },
                cardWidth = cardWidth,
                onPromotedLabelClick = onPromotedLabelClick,
            )
            // Runs each time this item enters composition or its index changes, so the same card
            // can be reported more than once while scrolling.
            LaunchedEffect(index) {
                onCardDisplay(index, card.business.id)
            }
        }
    }
}

/** Card width so ~1.3 cards peek on the screen. */
@Composable
private fun galleryCardWidth(): Dp {
    val density = LocalDensity.current
    // containerSize is in pixels; converting through the current density keeps the arithmetic
    // below in dp.
    val screenWidth = with(density) { LocalWindowInfo.current.containerSize.width.toDp() }
    // The 32dp matches the 16dp content padding on each side. On a 360dp window: (360 - 32) / 1.3
    // ≈ 252dp per card, leaving about 76dp, minus the 12dp spacing, for the next card to peek.
    return (screenWidth - 32.dp) / CardWidthDivider
}

@Preview
@Composable
private fun GalleryRowPreview() {
    val business = previewSearchBusiness(1)
    val card = GalleryCardParams(
        listingKey = "gallery_1_1",
        position = 1,
        business = business,
        businessName = business.name,
        businessAddress = "2 km • 12 Example Street, 00-000, Sampletown",
        imageUrl = "",
        reviewsParams = ReviewsParams(rating = 4.8, reviewsCount = 99),
        awardText = null,
        highlightBadges = persistentListOf(
            HighlightBadge.SelectedForYou,
            HighlightBadge.Discount(10),
            HighlightBadge.GiftCards,
            HighlightBadge.QuameraPay,
            HighlightBadge.Klarna,
        ),
        promotedLabel = PromotedLabelParams(label = "Promoted", hint = null),
    )
    // The second card reuses the first card's business and position but changes listingKey so row
    // keys stay unique. It drops the badges and promoted label, giving two body heights to show
    // the row sizing to the taller one.
    GalleryRow(
        params = GalleryParams(
            label = "Popular nearby",
            cards = persistentListOf(
                card,
                card.copy(
                    listingKey = "gallery_2_2",
                    businessAddress = "34 Sample Avenue, Exampleville",
                    highlightBadges = persistentListOf(),
                    promotedLabel = null,
                ),
            ),
        ),
        rowState = rememberLazyListState(),
        onBusinessClick = { _, _ -> },
        onHighlightBadgeClick = { _, _ -> },
        onPromotedLabelClick = {},
        onCardDisplay = { _, _ -> },
    )
}
