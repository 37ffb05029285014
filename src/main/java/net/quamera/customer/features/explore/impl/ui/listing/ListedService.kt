/*
 * Draws one service entry of a business listing in Compose and supplies sample data for its
 * previews. ListedService picks the layout from the variant count: with exactly one variant, the
 * book row comes first and ServiceDetails follows; otherwise the service name and details come
 * first, then a separated list of ListedVariant rows. ServiceDetails keeps a local showMore flag
 * that the description's text layout can switch on, which adds a more button after the photos that
 * calls the same onClick as the card. Book taps go up with the tapped variant's variantId, and
 * each book button gets its own spoken description.
 */
package net.quamera.customer.features.explore.impl.ui.listing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.markdown.MarkdownUtils
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.conditional
import net.quamera.customer.features.searchhub.api.search.model.SearchService
import net.quamera.customer.features.searchhub.api.search.model.SearchServicePhoto
import net.quamera.shared.resources.text.asString
import net.quamera.shared.utils.strings.formatValues
import kotlinx.collections.immutable.toImmutableList

/**
 * A service on the business listing: a single variant is drawn as one book row followed by the
 * service details; several variants are listed under the service name, each with its own book row.
 */
@Composable
internal fun ListedService(
    params: ListedServiceParams,
    onClick: () -> Unit,
    onBookClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Depending on params.isClickable, conditional gets either a click handler for the whole card
    // or a semantics block that merges descendants, so a non-clickable card is still read by
    // accessibility services as one node.
    Column(
        modifier = modifier
            .testTag("business_listing_service")
            .fillMaxWidth()
            .conditional(
                params.isClickable,
                Modifier.clickable(onClick = onClick),
                Modifier.semantics(mergeDescendants = true) {},
            )
            .padding(16.dp),
    ) {
        // singleOrNull gives null both for an empty list and for two or more variants, so an empty
        // variant list takes this branch too and shows the name, the details and the spacer with
        // no variant rows. One variant takes the else branch.
        val singleVariant = params.variants.singleOrNull()
        if (singleVariant == null) {
            Text(
                text = params.name,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphL,
            )
            // The more button gets the card's own onClick, so it is wired to the same action as
            // tapping the card, even when the card itself is not clickable.
            ServiceDetails(params = params, onMoreClick = onClick)
            Spacer(Modifier.height(12.dp))
            params.variants.forEachIndexed { index, variant ->
                if (index > 0) {
                    // The separator goes only between rows, so three variants give two separators.
                    Separator(Modifier.padding(vertical = 16.dp))
                }
                // The spoken label joins the service name and the variant title with a comma, so
                // that the book buttons in the list can be told apart by screen readers.
                val bookButtonDescription = formatValues(
                    params.name,
                    variant.title.asString(),
                    separator = ", ",
                    skipEmpty = false,
                )
                // Each variant row merges its own semantics, so its title, prices and button are
                // read as one group rather than as part of the whole card.
                ListedVariant(
                    params = variant,
                    bookButtonDescription = bookButtonDescription,
                    onBookClick = { onBookClick(variant.variantId) },
                    modifier = Modifier.semantics(mergeDescendants = true) {},
                )
            }
        } else {
            // With only one book button on the card, the service name alone is enough to describe
            // it.
            ListedVariant(
                params = singleVariant,
                bookButtonDescription = params.name,
                onBookClick = { onBookClick(singleVariant.variantId) },
            )
            ServiceDetails(params = params, onMoreClick = onClick)
        }
    }
}

/** The badges, description and photo strip block of a service. */
@Composable
private fun ServiceDetails(
    params: ListedServiceParams,
    onMoreClick: () -> Unit,
) {
    // Starts from hasMoreDetails and turns on once the description overflows.
    var showMore by remember(params.hasMoreDetails) { mutableStateOf(params.hasMoreDetails) }

    Column {
        // The badge row is left out entirely when there are no badges, so its 12dp top padding
        // does not leave a gap.
        if (params.badges.isNotEmpty()) {
            BadgeRow(
                badges = params.badges.map { it.toBadgeParams() }.toImmutableList(),
                modifier = Modifier
                    .padding(top = 12.dp)
                    .testTag("business_listing_service_badges"),
            )
        }
        val description = params.description
        // A null or empty description draws no text, so onTextLayout never runs and showMore keeps
        // the value taken from hasMoreDetails.
        if (!description.isNullOrEmpty()) {
            val context = LocalContext.current
            // Keyed on the description, so the markdown cleanup runs again only when the text
            // changes and not on every recomposition.
            val text = remember(description) {
                MarkdownUtils.cleanupMarkdown(context = context, text = description)
            }
            // Once the cleaned text needs more than two lines, hasVisualOverflow turns showMore
            // on; the state write recomposes the block and the more button appears. Nothing here
            // sets it back to false, so it stays on until hasMoreDetails changes and the remember
            // key resets it.
            Text(
                text = text,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .testTag("business_listing_service_description"),
                color = QuameraTheme.colors.contentSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                onTextLayout = { if (it.hasVisualOverflow) showMore = true },
                style = QuameraTheme.typography.paragraphM,
            )
        }

        // The row is drawn when there is at least one photo or the more button is needed; with no
        // photos and showMore off nothing is drawn here.
        if (params.photoUrls.isNotEmpty() || showMore) {
            Row(
                modifier = Modifier.padding(top = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Each photo is a 48dp square, cropped to fill and clipped to 6dp corners, with
                // 4dp between items.
                params.photoUrls.forEach { url ->
                    ImageFromSource(
                        source = ImageSource.Url(url = url),
                        modifier = Modifier
                            .size(48.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .testTag("business_listing_service_photo"),
                        contentScale = ContentScale.Crop,
                    )
                }

                if (showMore) {
                    // The label is read here because stringResource must be called during
                    // composition, while the semantics block below runs outside it.
                    val showMoreLabel = stringResource(net.quamera.customer.basic.R.string.show_more)
                    // The button shows only an icon, so the content description gives it a spoken
                    // label.
                    SecondaryButton(
                        content = ActionButtonParams.Content.Icon(
                            icon = IconParams(
                                iconId = net.quamera.customer.basic.R.drawable.control_other,
                                iconTint = QuameraColor.ContentPrimary,
                            ),
                        ),
                        modifier = Modifier
                            .testTag("business_listing_service_more_button")
                            .semantics { contentDescription = showMoreLabel },
                        onClick = onMoreClick,
                    )
                }
            }
        }
    }
}

/** The variant title, price block and book button, followed by the lowest-price note and discount badge. */
@Composable
private fun ListedVariant(
    params: ListedVariantParams,
    bookButtonDescription: String,
    onBookClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier sits on the outer column, so a merging semantics modifier from
    // ListedService covers the title row, the lowest-price note and the discount badge together.
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val title = params.title.asString()
            // weight(1f) gives the title whatever width the price column and book button leave,
            // and long titles are cut to two lines with an ellipsis.
            Text(
                modifier = Modifier.weight(1f),
                text = title,
                color = QuameraTheme.colors.contentPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = QuameraTheme.typography.paragraphL,
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
            ) {
                // The struck-through previous price is shown only when one is set; its spoken form
                // puts the regular price label in front of the amount, since the strike-through
                // itself is not spoken.
                params.previousPrice?.let { previousPrice ->
                    val regularPriceDescription = formatValues(
                        stringResource(id = net.quamera.customer.basic.R.string.regular_price),
                        previousPrice,
                        separator = " ",
                        skipEmpty = false,
                    )
                    // The semantics lambda is remembered per description, so the same instance is
                    // reused while the description stays the same instead of a new one on each
                    // recomposition.
                    val semantics = remember(regularPriceDescription) {
                        { semanticsProperties: SemanticsPropertyReceiver ->
                            semanticsProperties.contentDescription = regularPriceDescription
                        }
                    }
                    Text(
                        modifier = Modifier.semantics(properties = semantics),
                        text = previousPrice,
                        color = QuameraTheme.colors.contentSecondary,
                        textDecoration = TextDecoration.LineThrough,
                        style = QuameraTheme.typography.paragraphM,
                    )
                }
                // The current price is always shown, in a label style that sets it apart from the
                // secondary previous price and duration.
                Text(
                    text = params.price,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelL,
                )
                // The duration line appears only when the variant has one.
                params.duration?.let { duration ->
                    Text(
                        text = duration,
                        color = QuameraTheme.colors.contentSecondary,
                        style = QuameraTheme.typography.paragraphM,
                    )
                }
            }

            val bookButtonText = stringResource(id = net.quamera.customer.basic.R.string.book)
            // Same remembered-lambda pattern as above: the button shows the book text while its
            // content description is set to the label passed in by ListedService.
            val semantics = remember(bookButtonDescription) {
                { properties: SemanticsPropertyReceiver ->
                    properties.contentDescription = bookButtonDescription
                }
            }
            PrimaryButton(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .testTag("business_listing_book_button")
                    .semantics(properties = semantics),
                text = bookButtonText,
                size = ActionButtonParams.Size.Medium,
                onClick = onBookClick,
            )
        }

        // The lowest-price note spans the full width below the row, with the omnibus price passed
        // as the string resource's format argument.
        params.omnibusPrice?.let { omnibusPrice ->
            Text(
                text = stringResource(
                    id = net.quamera.customer.basic.R.string.lowest_price_in_30_days,
                    omnibusPrice,
                ),
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphS,
            )
        }

        // The discount badge comes last, 12dp below the note or the row, and only when a discount
        // is set.
        params.discount?.let { discount ->
            VariantDiscountBadge(discount = discount, modifier = Modifier.padding(top = 12.dp))
        }
    }
}

/**
 * Renders one preview for each value from ListedServicePreviewProvider, with no-op callbacks.
 */
@Preview
@Composable
private fun ListedServicePreview(
    @PreviewParameter(ListedServicePreviewProvider::class) params: ListedServiceParams,
) {
    ListedService(
        params = params,
        onClick = {},
        onBookClick = {},
    )
}

/**
 * Sample photo addresses, used only to build previewPhotos.
 */
private const val PhotoUrl1 = "https://img.example/1"
private const val PhotoUrl2 = "https://img.example/2"
private const val PhotoUrl3 = "https://img.example/3"

private const val LongDescription =
    "A precise cut with a wash, a scalp massage and a finish that holds through the day. " +
        "Ask for a fringe trim if you want the shape to stay close to the face."

/** Placeholder photos for previews. */
internal val previewPhotos: List<SearchServicePhoto> = listOf(
    SearchServicePhoto(id = 1, url = PhotoUrl1),
    SearchServicePhoto(id = 2, url = PhotoUrl2),
    SearchServicePhoto(id = 3, url = PhotoUrl3),
)

/** A placeholder search service for previews; by default without description, photos or add-ons. */
internal fun previewSearchService(
    id: Int,
    name: String,
    description: String? = null,
    photos: List<SearchServicePhoto> = emptyList(),
    addonsAvailable: Boolean = false,
) = SearchService(
    id = id,
    name = name,
    description = description,
    descriptionType = null,
    comboType = null,
    photos = photos,
    addonsAvailable = addonsAvailable,
    isOnlineService = false,
    isTravelingService = false,
    variants = emptyList(),
)
