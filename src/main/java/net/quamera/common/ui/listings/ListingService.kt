/*
 * Renders a service listing card in Compose from ListingServiceParams. ListingService stacks a
 * header, optional badges, a markdown-stripped description, a photo row with an optional more
 * button, then either a list of variants or the combo children of a single variant, and closes
 * with bottom spacing and an optional separator. ServiceVariantItem, Badges and ComboListing are
 * private building blocks that only ListingService calls. The one piece of state, isForceHidden,
 * is written by the description's layout callback and read when deciding on the more button, so a
 * description that overflows hides the button and the card-wide click on the next recomposition.
 * Two previews feed ListingService params built by ListingServicePreviewProvider.
 */
package net.quamera.common.ui.listings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.markdown.MarkdownUtils
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.AccentColor
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.theme.LocalAccentColor
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.clickableIfNotNull
import net.quamera.common.ui.utils.composableLetNotEmpty
import net.quamera.common.ui.utils.conditional
import net.quamera.common.ui.utils.noRippleClickable
import net.quamera.common.ui.utils.toDp

/**
 * Builds the whole card from params. A header column with 12dp spacing sits between a top padding
 * and a matching bottom Spacer, both taken from verticalPadding.
 */
@Composable
fun ListingService(
    params: ListingServiceParams,
    modifier: Modifier = Modifier,
) {
    // Set from the description's text layout and reset by a change of params, so a value measured
    // for one description never carries over to params without a fresh layout.
    var isForceHidden by remember(params) { mutableStateOf(false) }
    // True only when moreButton is ClickableItem.Show and the description has not overflowed. For
    // example, Show with a description that fits in two lines gives true, and Show with a
    // description that overflows gives false after the first layout.
    val showMoreButton = params.moreButton is ClickableItem.Show && !isForceHidden

    Column(modifier = modifier) {
        // This column holds everything except the outer wrapper. It receives params.onClick only
        // while the more button is shown, and null otherwise.
        Column(
            Modifier
                .clickableIfNotNull(if (showMoreButton) params.onClick else null)
        ) {
            // The top padding here is mirrored by the Spacer after the variants, so the card keeps
            // the same space above and below.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = params.verticalPadding.value),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Show the name of the service and price of array of prices with names
                params.singleServiceVariantParams?.let {
                    // ServiceVariantItem returns Unit, so let yields a non-null value and the
                    // plain name Text after the elvis operator is drawn only when
                    // singleServiceVariantParams is null.
                    ServiceVariantItem(it)
                } ?: Text(
                    text = params.serviceName,
                    style = QuameraTheme.typography.paragraphL,
                    color = QuameraTheme.colors.contentPrimary,
                )

                // Badges get params.onClick whether or not the more button is shown, so tapping a
                // badge still fires it when the column's click is off.
                params.serviceBadgesParams?.let {
                    Badges(
                        badges = it,
                        onClick = params.onClick,
                    )
                }

                // Description with markdown removed, limited to two lines
                params.description?.composableLetNotEmpty {
                    val context = LocalContext.current
                    // cleanupMarkdown takes a Context, which is why the composition's LocalContext
                    // is read just above.
                    val title = MarkdownUtils.cleanupMarkdown(context, it)
                    Text(
                        text = title,
                        style = QuameraTheme.typography.paragraphM,
                        color = QuameraTheme.colors.contentSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        onTextLayout = remember(params) {
                            { result: TextLayoutResult ->
                                if (params.moreButton is ClickableItem.Show) {
                                    // The callback is remembered per params, so its identity stays
                                    // stable across recompositions. A true value here recomposes
                                    // the card with showMoreButton false.
                                    isForceHidden = result.hasVisualOverflow
                                }
                            }
                        },
                    )
                }
                // Photos and the more button share one row, with the photos first and the button
                // last.
                if (showMoreButton) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        params.photoUrls.forEach { photoUrl ->
                            ImageFromSource(
                                source = ImageSource.Url(photoUrl),
                                modifier = Modifier
                                    .size(48.dp)
                                    .clip(RoundedCornerShape(6.dp)),
                                contentScale = ContentScale.Crop,
                                previewPlaceholder = R.drawable.example_avatar_image,
                            )
                        }
                        // The cast holds because showMoreButton can only be true when moreButton
                        // is ClickableItem.Show.
                        SecondaryButton(
                            content = ActionButtonParams.Content.Icon(
                                icon = IconParams(
                                    iconId = R.drawable.control_other,
                                    iconTint = QuameraColor.ContentPrimary,
                                ),
                            ),
                            onClick = (params.moreButton as ClickableItem.Show).onClick,
                        )
                    }
                } else if (params.photoUrls.isNotEmpty()) {
                    // When the button is hidden, the photos still get their own row of 48dp
                    // cropped thumbnails, unless the list is empty.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        params.photoUrls.forEach { photoUrl ->
                            ImageFromSource(
                                source = ImageSource.Url(photoUrl),
                                modifier = Modifier
                                    .size(48.dp)
                                    .clip(RoundedCornerShape(6.dp)),
                                contentScale = ContentScale.Crop,
                                previewPlaceholder = R.drawable.example_avatar_image,
                            )
                        }
                    }
                }
            }
            // A non-empty variant list takes precedence, and the single variant's combo children
            // are then not drawn at card level. With three variants, separators follow indexes 0
            // and 1 only.
            if (params.serviceVariantParamsAndActions.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                params.serviceVariantParamsAndActions.forEachIndexed { index, variant ->
                    ServiceVariantItem(variant)
                    if (index != params.serviceVariantParamsAndActions.lastIndex) {
                        Separator(modifier = Modifier.padding(vertical = 16.dp))
                    }
                }
            } else {
                // Reached only when there are no variants. Each combo child of the single variant
                // is listed, with a separator after every child but the last.
                params.singleServiceVariantParams?.let { item ->
                    item.comboChildren?.let { combo ->
                        combo.forEachIndexed { index, comboItem ->
                            ComboListing(
                                name = comboItem.name,
                                isLast = index == combo.lastIndex,
                            )
                        }
                    }
                }
            }
            // This bottom space comes before the separator, so the separator sits at the very
            // bottom of the clickable column.
            Spacer(modifier = Modifier.height(params.verticalPadding.value))
            if (params.withBottomSeparator) {
                Separator()
            }
        }
    }
}

/**
 * Draws one variant: a row of name, prices and an optional action button, then an optional omnibus
 * price, badges, and combo children when the variant is not a single service.
 */
@Composable
private fun ServiceVariantItem(
    params: ServiceVariantItemParams,
) {
    // Top offset that aligns the name with the price shown below the discounted price
    val priceTopPadding = params.discountedPrice?.let { 20.sp.toDp() } ?: 0.dp
    Column {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the name all the width the price column and button leave over. The
            // name only gets its top offset when a discounted price exists, so it lines up with
            // the current price rather than the struck-through one.
            Text(
                text = params.name,
                modifier = Modifier
                    .weight(1f)
                    // Padding on name only if discounted price exists (for top alignment with price)
                    .padding(top = priceTopPadding),
                style = QuameraTheme.typography.paragraphL,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                color = QuameraTheme.colors.contentPrimary,
            )
            Column(
                modifier = Modifier.align(Alignment.CenterVertically), // Aligning only in the column. Alignment for button provided through weight and align in Row()
                horizontalAlignment = Alignment.End,
            ) {
                // The struck-through discounted price sits above the current price, which is what
                // creates the 20sp shift the name and button make up for.
                params.discountedPrice?.let {
                    Text(
                        text = it,
                        style = QuameraTheme.typography.paragraphM,
                        color = QuameraTheme.colors.contentSecondary,
                        textDecoration = TextDecoration.LineThrough,
                    )
                }
                Text(
                    text = params.price,
                    style = QuameraTheme.typography.labelL,
                    color = QuameraTheme.colors.contentPrimary,
                )
                Text(
                    text = params.duration,
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentSecondary,
                )
            }
            // Both button kinds share this modifier. The extra top padding is added only when
            // discountedPrice is non-null, matching the name's offset.
            val buttonModifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 8.dp)
                .conditional(
                    condition = params.discountedPrice != null,
                    ifTrue = Modifier.padding(top = priceTopPadding), // Padding on button only if discounted price exists (for top alignment with price)
                )
            // A Text action gets a medium primary button, and an Icon action gets a large black
            // tertiary button.
            when (val action = params.action) {
                is VariantListing.ActionContent.Text -> PrimaryButton(
                    text = action.content,
                    modifier = buttonModifier,
                    size = ActionButtonParams.Size.Medium,
                    onClick = action.onClick,
                )

                is VariantListing.ActionContent.Icon -> TertiaryButton(
                    content = ActionButtonParams.Content.Icon(icon = action.content),
                    color = ActionButtonParams.TertiaryColor.Black,
                    modifier = buttonModifier,
                    size = ActionButtonParams.Size.Large,
                    onClick = action.onClick,
                )

                // A null action draws no button, and the name's weight then takes that space.
                null -> {}
            }
        }
        // The omnibus price goes below the whole row, not inside the price column.
        params.omnibusPrice?.let {
            Text(
                text = it,
                style = QuameraTheme.typography.paragraphS,
                color = QuameraTheme.colors.contentSecondary,
            )
        }
        // A null or empty badge list draws nothing. A missing onClick is replaced by a remembered
        // no-op, so Badges always receives a callback.
        params.badges?.content?.takeIf { it.isNotEmpty() }?.let { badges ->
            val onClick = params.badges.onClick ?: remember { {} }
            Badges(
                badges = badges,
                onClick = onClick,
                modifier = Modifier.padding(top = 12.dp),
            )
        }
        // When isSingleService is true, the combo children are not drawn here.
        if (!params.isSingleService) {
            params.comboChildren?.let { combo ->
                combo.forEachIndexed { index, comboItem ->
                    ComboListing(
                        name = comboItem.name,
                        isLast = index == combo.lastIndex,
                    )
                }
            }
        }
    }
}

/**
 * Wraps the badges in a FlowRow, with 8dp between badges and 4dp between lines, and makes the
 * whole row clickable without a ripple.
 */
@Composable
private fun Badges(
    badges: List<BadgeParams>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Remembering the wrapper per onClick hands noRippleClickable the same lambda instance
        // until onClick itself changes.
        val wrappedOnClick = remember(onClick) { { onClick() } }
        FlowRow(
            modifier = Modifier.noRippleClickable(onClick = wrappedOnClick),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            badges.forEach { badge ->
                Badge(badge)
            }
        }
    }
}

/**
 * Draws one combo child's name, inset 16dp on both sides and capped at two lines. A separator
 * follows unless it is the last child.
 */
@Composable
private fun ComboListing(
    name: String,
    isLast: Boolean,
) {
    Text(
        text = name,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp),
        style = QuameraTheme.typography.paragraphL,
        color = QuameraTheme.colors.contentPrimary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
    if (!isLast) {
        Separator(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
        )
    }
}

/**
 * Previews the customer variant with the Sea accent provided through LocalAccentColor.
 */
@Preview(showBackground = true)
@Composable
private fun ListingServiceCustomerPreview(
    @PreviewParameter(provider = ListingServicePreviewProvider::class) showListingService: @Composable (ListingServicePreviewProvider.Type) -> ListingServiceParams,
) {
    QuameraTheme {
        CompositionLocalProvider(LocalAccentColor.provides(AccentColor.Sea)) {
            // The preview parameter is a composable lambda, so it is called here, inside the
            // theme, to build the params for the requested type.
            ListingService(params = showListingService(ListingServicePreviewProvider.Type.CUSTOMER))
        }
    }
}

/**
 * Previews the business variant with the theme's default accent color.
 */
@Preview(showBackground = true)
@Composable
private fun ListingServiceBusinessPreview(
    @PreviewParameter(provider = ListingServicePreviewProvider::class) showListingService: @Composable (ListingServicePreviewProvider.Type) -> ListingServiceParams,
) {
    QuameraTheme {
        ListingService(params = showListingService(ListingServicePreviewProvider.Type.BIZ))
    }
}
