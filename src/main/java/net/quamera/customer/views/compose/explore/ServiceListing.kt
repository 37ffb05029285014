/*
 * Renders a service card for the explore screen from one ServiceListingParams: a title or a single
 * variant row with a book button, optional badges, a two-line description, a "more" row with photo
 * thumbnails, and a list of variants when there are several. The description's text layout
 * callback can set a remembered flag that hides the more row. Turning off the more row also stops
 * the whole card from being clickable. ServiceVariantWithBookButton draws each variant row, for
 * the single variant and for every entry of the variant list alike.
 */
package net.quamera.customer.views.compose.explore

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.markdown.MarkdownUtils
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.clickableIfNotNull
import net.quamera.common.ui.utils.composableLetNotEmpty
import net.quamera.common.ui.utils.conditional
import net.quamera.common.ui.utils.toDp
import net.quamera.customer.R
import net.quamera.customer.ui.theme.QuameraCustomerTheme
import net.quamera.customer.views.compose.businessdetails.BusinessBadges

@Composable
fun ServiceListing(
    params: ServiceListingParams,
    modifier: Modifier = Modifier,
) {
    // Kept across recompositions by remember with no key, so once set to true it stays true for as
    // long as this call site stays in the composition; nothing here sets it back to false.
    var forceHideMoreButton by remember { mutableStateOf(false) }
    // The more row is shown only when moreButton is ClickableItem.Show and the description has not
    // force-hidden it; any other ClickableItem value hides it.
    val showMoreButton = params.moreButton.let { it is ClickableItem.Show && !forceHideMoreButton }

    // The card's own click handler is attached only while the more row is visible, so hiding the
    // more button also makes the whole card non-clickable; the caller's modifier is chained after
    // the click modifier.
    Column(
        modifier = Modifier
            .clickableIfNotNull(if (showMoreButton) params.onClick else null)
            .then(modifier)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            val singleServiceVariantParams = params.singleServiceVariantParams
            // When a single variant is supplied, its row takes the place of the plain service-name
            // title, so serviceName is not drawn in that case.
            if (singleServiceVariantParams != null) {
                ServiceVariantWithBookButton(singleServiceVariantParams)
            } else {
                Text(
                    text = params.serviceName,
                    style = QuameraTheme.typography.paragraphL,
                    color = QuameraTheme.colors.contentPrimary
                )
            }
            params.serviceBadges?.let {
                BusinessBadges(it)
            }
            // Nothing is drawn when description is null; composableLetNotEmpty is also used on the
            // text before it reaches the markdown step.
            params.description?.let { description ->
                description.composableLetNotEmpty { visibleDescription ->
                    val localContext = LocalContext.current
                    // The description is passed through MarkdownUtils.cleanupMarkdown with the
                    // current context before display.
                    val cleanedDescription = MarkdownUtils.cleanupMarkdown(localContext, visibleDescription)

                    // Hides the more button once the whole description fits without overflow
                    val onTextLayout = remember(params) {
                        { layoutResult: TextLayoutResult ->
                            if (!layoutResult.hasVisualOverflow && params.hideMoreButtonIfWholeDescriptionVisible) {
                                forceHideMoreButton = true
                            }
                        }
                    }

                    // With maxLines = 2, a description that needs three lines reports
                    // hasVisualOverflow and keeps the more button; one that fits in two lines may
                    // set forceHideMoreButton, which recomposes the card without the more row.
                    Text(
                        text = cleanedDescription,
                        style = QuameraTheme.typography.paragraphM,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        color = QuameraTheme.colors.contentSecondary,
                        onTextLayout = onTextLayout
                    )
                }
            }
            if (showMoreButton) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // One 48dp thumbnail with rounded corners is drawn per URL, in list order,
                    // before the more button; an empty list leaves only the button.
                    params.photoUrls.forEach { photoUrl ->
                        ImageFromSource(
                            source = ImageSource.Url(photoUrl),
                            previewPlaceholder = R.drawable.example_avatar_image,
                            modifier = Modifier
                                .size(48.dp)
                                .clip(RoundedCornerShape(6.dp)),
                            contentScale = ContentScale.Crop,
                        )
                    }
                    SecondaryButton(
                        content = ActionButtonParams.Content.Icon(
                            icon = IconParams(
                                iconId = R.drawable.control_other,
                                iconTint = QuameraColor.ContentPrimary,
                            )
                        ),
                        onClick = (params.moreButton as ClickableItem.Show).onClick,
                    )
                }
            }
        }
        // The variant list is drawn only for two or more entries; with zero or one entry this
        // whole section is skipped.
        if (params.serviceVariantParamsAndBadges.size > 1) {
            Spacer(modifier = Modifier.height(8.dp))
            // Each entry is destructured into its variant params and optional badges, and the
            // badges are drawn below their variant row.
            params.serviceVariantParamsAndBadges.forEachIndexed { index, (variantParams, badgesParams) ->
                ServiceVariantWithBookButton(variantParams)
                badgesParams?.let {
                    BusinessBadges(it, modifier = Modifier.padding(top = 12.dp))
                }
                // Separators go only between entries, so three variants get two separators;
                // compactLayout picks 12dp instead of 24dp of vertical padding around each one.
                if (index != params.serviceVariantParamsAndBadges.lastIndex) {
                    Separator(modifier = Modifier
                        .conditional(
                            params.compactLayout,
                            ifTrue = Modifier.padding(vertical = 12.dp),
                            ifFalse = Modifier.padding(vertical = 24.dp)
                        ))
                }
            }
        }
    }
}

/**
 * Lays out one variant as a name column that takes the remaining width, a right-aligned price
 * block, and a book button, with an optional lowest-price line underneath.
 */
@Composable
private fun ServiceVariantWithBookButton(params: ServiceVariantWithBookButtonParams) {
    // Expressed in sp and converted to dp, so the offset follows the user's font scale; the name
    // and the book button get this top padding only when discountedPrice is set.
    val spaceForBadge = 20.sp.toDp()

    Column {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                modifier = Modifier
                    .weight(1f)
                    .conditional(
                        params.discountedPrice != null,
                        ifTrue = Modifier.padding(top = spaceForBadge)
                    ),
                text = params.name,
                style = QuameraTheme.typography.paragraphL,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                color = QuameraTheme.colors.contentPrimary,
            )
            Column(
                horizontalAlignment = Alignment.End,
                modifier = Modifier.align(Alignment.CenterVertically)
            ) {
                // discountedPrice is drawn with a line through it above price; when it is null
                // only price and duration remain in the block.
                params.discountedPrice?.let {
                    Text(
                        text = it,
                        color = QuameraTheme.colors.contentSecondary,
                        textDecoration = TextDecoration.LineThrough,
                        style = QuameraTheme.typography.paragraphM
                    )
                }
                Text(
                    text = params.price,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelL
                )
                Text(
                    text = params.duration,
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.paragraphM
                )
            }
            PrimaryButton(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 8.dp)
                    .conditional(
                        params.discountedPrice != null,
                        ifTrue = Modifier.padding(top = spaceForBadge)
                    ),
                text = stringResource(id = R.string.book),
                size = ActionButtonParams.Size.Medium,
                onClick = params.onBookClicked,
            )
        }
        // When omnibusPrice is set, it is inserted into the lowest_price_in_30_days string through
        // StringUtils.formatSafe and shown in small secondary text below the row.
        params.omnibusPrice?.let {
            Text(
                text = StringUtils.formatSafe(
                    stringResource(id = R.string.lowest_price_in_30_days),
                    it
                ),
                style = QuameraTheme.typography.paragraphS,
                color = QuameraTheme.colors.contentSecondary,
            )
        }
    }
}

/**
 * The preview provider supplies composable lambdas, which are invoked inside the customer theme so
 * that each preview case builds its own params.
 */
@Preview(showBackground = false)
@Composable
private fun ServiceListingPreview(
    @PreviewParameter(ServiceListingPreviewProvider::class) paramsProvider: @Composable () -> ServiceListingParams
) {
    QuameraCustomerTheme {
        ServiceListing(paramsProvider())
    }
}

@Preview
@Composable
private fun ServiceVariantWithBookButtonPreview() {
    QuameraCustomerTheme {
        // The sample sets discountedPrice and omnibusPrice, so the preview shows the
        // struck-through price, the extra top padding and the lowest-price line together.
        ServiceVariantWithBookButton(
            ServiceVariantWithBookButtonParams(
                name = "Manicure and pedicure",
                discountedPrice = "$150",
                price = "$100",
                duration = "45 min",
                omnibusPrice = "$16",
                onBookClicked = {},
            )
        )
    }
}
