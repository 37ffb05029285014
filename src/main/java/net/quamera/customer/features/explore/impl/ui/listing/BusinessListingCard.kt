/*
 * Renders one business search result as a Compose card. The card has a tappable header with media,
 * badges, name, address and an optional promoted label, followed either by the listed services and
 * a discover button or by a closing separator. Badge data are mapped to parameters once and used
 * twice: for the visible badge rows and for the single spoken description attached to the header.
 * Every interaction is passed out through callbacks, and the card function keeps no state of its
 * own. A private preview and a sample SearchBusiness builder supply fixed data for tooling.
 */
package net.quamera.customer.features.explore.impl.ui.listing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.toImmutableList

import net.quamera.common.ui.accessibility.sectionHeading
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.basic.R
import net.quamera.customer.features.searchhub.api.search.model.SearchBusiness
import net.quamera.customer.features.searchhub.api.search.model.SearchService
import net.quamera.shared.utils.strings.formatValues

/**
 * Stateless card: the caller owns the params and decides what each callback does. The header acts
 * as one button whose spoken text is cardDescription, so any new visible text in the header should
 * also be added to that description and hidden from accessibility.
 */
@Composable
internal fun BusinessListingCard(
    params: BusinessListingParams,
    onClick: () -> Unit,
    onImagePageChange: (Int) -> Unit,
    onServiceClick: (SearchService) -> Unit,
    onBookClick: (Int) -> Unit,
    onHighlightBadgeClick: (HighlightBadge) -> Unit,
    onPromotedLabelClick: () -> Unit,
    onDiscoverMoreClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each highlight badge gets its own lambda that captures that badge, so a tap reports exactly
    // which badge was pressed. Both badge lists become immutable lists, which Compose can treat as
    // stable parameters.
    val highlightBadgeParams = params.highlightBadges.map { badge ->
        badge.toBadgeParams(onClick = { onHighlightBadgeClick(badge) })
    }.toImmutableList()
    // Service badges are mapped without a click handler, so they only display information.
    val businessServiceBadgeParams = params.businessServiceBadges
        .map { it.toBadgeParams() }
        .toImmutableList()

    val businessName = params.businessName
    // Stays null when the listing has no reviewsParams.
    val reviewsAccessibilityDescription = params.reviewsParams?.accessibilityLabel()
    // Single spoken description for the whole card; the inner texts are hidden from accessibility.
    val cardDescription = formatValues(
        values = listOf(
            businessName,
            reviewsAccessibilityDescription,
            params.businessAddress,
            params.awardText,
        ) + highlightBadgeParams.informationalLabels() + businessServiceBadgeParams.informationalLabels(),
        separator = ", ",
        containsSpaces = false,
    )

    // The outer column stacks the clickable header above the services area, so service rows and
    // the discover button sit outside the header's click and semantics region.
    Column(
        modifier = modifier.testTag("business_listing_container"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Clickable comes before padding, so the padded area is part of the tap target.
        // sectionHeading gives screen readers the combined description in place of the hidden
        // child texts.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClickLabel = null,
                    role = Role.Button,
                    onClick = onClick,
                )
                .sectionHeading(cardDescription)
                .padding(
                    top = 16.dp,
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 8.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // clearAndSetSemantics with an empty block drops the media's own semantics. The
            // reviews label and award text are already spoken through cardDescription.
            BusinessListingMedia(
                imageUrls = params.imageUrls,
                reviewsParams = params.reviewsParams,
                awardText = params.awardText,
                onImagePageChange = onImagePageChange,
                modifier = Modifier.clearAndSetSemantics {},
            )

            // Shown only when the listing has highlight badges. Their informational labels are
            // already part of the header description.
            if (highlightBadgeParams.isNotEmpty()) {
                BadgeRow(
                    badges = highlightBadgeParams,
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .testTag("business_listing_highlight_badges"),
                    describedByParent = true,
                )
            }

            // Long names wrap to at most two lines and then end in an ellipsis.
            Text(
                text = params.businessName,
                modifier = Modifier
                    .padding(
                        top = 8.dp,
                    )
                    .testTag("business_listing_business_name")
                    .semantics { hideFromAccessibility() },
                style = QuameraTheme.typography.labelXL,
                color = QuameraTheme.colors.contentPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )

            // Hidden from accessibility for the same reason as the name: the address is already in
            // cardDescription.
            Text(
                text = params.businessAddress,
                modifier = Modifier
                    .padding(top = 2.dp)
                    .semantics { hideFromAccessibility() },
                style = QuameraTheme.typography.paragraphS,
                color = QuameraTheme.colors.contentSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )

            // The wrapper column is emitted only when at least one of its children will show.
            // Without this check, a listing with neither badges nor a promoted label would get an
            // empty 8dp gap.
            if (businessServiceBadgeParams.isNotEmpty() || params.promotedLabel != null) {
                Column(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    if (businessServiceBadgeParams.isNotEmpty()) {
                        BadgeRow(
                            badges = businessServiceBadgeParams,
                            modifier = Modifier
                                .testTag("business_listing_business_service_badges")
                                // A tap on the scrollable badge row opens the card as well.
                                .pointerInput(onClick) {
                                    // pointerInput is keyed on onClick, so the tap detector
                                    // restarts when a new onClick lambda arrives instead of
                                    // calling a stale one.
                                    detectTapGestures(onTap = { onClick() })
                                },
                            describedByParent = true,
                        )
                    }

                    // A tap on the promoted label goes to onPromotedLabelClick, not to the card's
                    // onClick.
                    params.promotedLabel?.let { promotedLabel ->
                        PromotedLabel(
                            params = promotedLabel,
                            onClick = onPromotedLabelClick,
                        )
                    }
                }
            }
        }

        // Every service is followed by its own separator, including the last one. For example, two
        // services produce service, separator, service, separator, and then the discover button.
        if (params.services.isNotEmpty()) {
            params.services.forEach { service ->
                ListedService(
                    params = service,
                    onClick = { onServiceClick(service.service) },
                    onBookClick = onBookClick,
                )

                Separator(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                )
            }

            // The two padding calls add up to a 16dp horizontal inset and a 12dp gap above the
            // button.
            TertiaryButton(
                content = ActionButtonParams.Content.TextWithIconRight(
                    text = stringResource(R.string.search_results_button_discover),
                    icon = IconParams(R.drawable.control_chevron_right_small),
                ),
                color = ActionButtonParams.TertiaryColor.Sea,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 12.dp)
                    .testTag("business_listing_discover_more_button"),
                onClick = onDiscoverMoreClick,
            )
        } else {
            // With no services, a single inset separator closes the card, with 16dp above it and
            // none below.
            Separator(
                modifier = Modifier
                    .padding(
                        top = 16.dp,
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 0.dp,
                    ),
            )
        }
    }
}

/**
 * Renders one card for each value from BusinessListingPreviewProvider, with every callback doing
 * nothing.
 */
@Composable
private fun BusinessListingCardPreview(
    @PreviewParameter(BusinessListingPreviewProvider::class) params: BusinessListingParams,
) {
    BusinessListingCard(
        params = params,
        onClick = {},
        onImagePageChange = {},
        onServiceClick = {},
        onBookClick = {},
        onHighlightBadgeClick = {},
        onPromotedLabelClick = {},
        onDiscoverMoreClick = {},
    )
}

/**
 * Builds a fixed sample SearchBusiness that uses the given id. All other positional arguments are
 * constants, nulls, false values or empty lists.
 */
fun previewSearchBusiness(id: Int) = SearchBusiness(
    id,
    "Laduree Beauty Boutique",
    null,
    4.6,
    5,
    123,
    null,
    null,
    null,
    null,
    false,
    false,
    false,
    null,
    false,
    false,
    false,
    false,
    false,
    false,
    null,
    emptyList(),
    emptyList(),
    null,
    emptyList(),
    null,
)
