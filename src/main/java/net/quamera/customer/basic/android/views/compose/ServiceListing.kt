/*
 * Renders one service entry in a listing: a header that is either a single variant row with a Book
 * button or the plain service name, optional badges, a two-line description, a row of photo
 * thumbnails with a "more" button, then a row per variant when there are several. ServiceListing
 * builds the layout from ServiceListingParams and hands each variant row to
 * ServiceVariantWithBookButton and each availability bar to ObserveTimeSlotsAvailabilityBar. All
 * bars read per-variant state flows from the one timeSlotsCoordinator in the params, and report
 * back to it through onVisible when a day-list bar passes the visibility thresholds. The only
 * local state is whether the description is cut off, which gates the "more" button.
 */
package net.quamera.customer.basic.android.views.compose

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.ui.layout.onVisibilityChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.formatSafe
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
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.utils.ui.horizontal
import net.quamera.customer.basic.android.utils.ui.vertical
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme

/**
 * Share of the bar that must be on screen, passed to onVisibilityChanged as minFractionVisible.
 */
private const val TIME_SLOTS_MIN_FRACTION_VISIBLE = 0.5f
/**
 * Milliseconds passed to onVisibilityChanged as minDurationMs, so brief scroll-bys do not count as
 * views.
 */
private const val TIME_SLOTS_MIN_VISIBILITY_DURATION = 500L

/**
 * Order of blocks: header, badges, description, photo row, the single variant's bar, the
 * per-variant rows when there is more than one variant, then an optional bottom separator.
 */
@Composable
fun ServiceListing(
    params: ServiceListingParams,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp),
) {
    // Vertical padding wraps the whole listing, while horizontal padding is applied block by
    // block. The time-slot bars never receive it, so they span the full width.
    val verticalPadding = contentPadding.vertical()
    val horizontalPadding = contentPadding.horizontal()

    // Set to true once the description turns out to be cut off
    var hasMoreContent by remember {
        // When the hide flag is off this starts true, so the more button shows whatever the text
        // length. When the flag is on it starts false and only the onTextLayout callback below can
        // set it. Nothing ever sets it back to false, and remember has no key, so it is not reset
        // when params change.
        mutableStateOf(!params.hideMoreButtonIfWholeDescriptionVisible)
    }

    // Null unless moreButton is ClickableItem.Show and hasMoreContent is true. Any other
    // ClickableItem variant hides the button.
    val showMoreClickableItem = (params.moreButton as? ClickableItem.Show)
        ?.takeIf { hasMoreContent }

    // The whole listing is clickable only when clickableItem is Show. Otherwise clickableIfNotNull
    // receives a null handler.
    Column(
        modifier = modifier
            .padding(verticalPadding)
            .clickableIfNotNull(onClick = (params.clickableItem as? ClickableItem.Show)?.onClick),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontalPadding),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // A given single variant replaces the plain name header with its name, prices and Book
            // button.
            params.singleServiceVariantParams
                ?.let { variantParams ->
                    ServiceVariantWithBookButton(params = variantParams)
                }
                ?: Text(
                    modifier = Modifier,
                    text = params.serviceName,
                    style = QuameraTheme.typography.paragraphL,
                    color = QuameraTheme.colors.contentPrimary,
                )

            params.serviceBadges
                ?.let { badges ->
                    BusinessBadges(
                        params = badges,
                        modifier = Modifier,
                    )
                }

            params.description?.composableLetNotEmpty { description ->
                val context = LocalContext.current
                // Markdown is cleaned up with the current Context before display, and the text is
                // capped at two lines with an ellipsis.
                Text(
                    modifier = Modifier,
                    text = MarkdownUtils.cleanupMarkdown(context, description),
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    onTextLayout = { textLayoutResult: TextLayoutResult ->
                        if (textLayoutResult.hasVisualOverflow) {
                            // Setting this state triggers recomposition, so showMoreClickableItem
                            // is recomputed and the more button can appear. It only ever moves
                            // from false to true.
                            hasMoreContent = true
                        }
                    },
                )
            }

            // The photo row is composed only when there is a more button or a whole-listing click
            // handler. With neither, photos stay hidden even if photoUrls is non-empty.
            if (showMoreClickableItem != null || (params.clickableItem as? ClickableItem.Show) != null) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Each photo is a 48dp square with 6dp rounded corners, cropped to fill.
                    params.photoUrls.forEach { url ->
                        ImageFromSource(
                            modifier = Modifier
                                .size(size = 48.dp)
                                .clip(RoundedCornerShape(6.dp)),
                            source = ImageSource.Url(url),
                            previewPlaceholder = R.drawable.example_avatar_image,
                            contentScale = ContentScale.Crop,
                        )
                    }

                    // Shown after the photos at the row's end, using the Show item's onClick.
                    if (showMoreClickableItem != null) {
                        SecondaryButton(
                            content = ActionButtonParams.Content.Icon(
                                icon = IconParams(
                                    iconId = R.drawable.control_other,
                                    iconTint = QuameraColor.ContentPrimary,
                                ),
                            ),
                            onClick = showMoreClickableItem.onClick,
                        )
                    }
                }
            }
        }

        val timeSlotsCoordinator = params.timeSlotsCoordinator
        // The trailing ?: Unit only gives the let expression a value. With no single variant,
        // nothing is composed here.
        params.singleServiceVariantParams?.let { variantParams ->
            ObserveTimeSlotsAvailabilityBar(timeSlotsCoordinator, variantParams.variantId)
        } ?: Unit

        // Only lists with more than one entry render here, so a one-entry list shows nothing in
        // this section. For example, three entries give three rows and two separators, because no
        // separator follows lastIndex.
        if (params.serviceVariantParamsAndBadges.size > 1) {
            Spacer(modifier = Modifier.height(8.dp))

            params.serviceVariantParamsAndBadges.forEachIndexed { index, (variantParams, badges) ->
                ServiceVariantWithBookButton(
                    params = variantParams,
                    contentPadding = horizontalPadding,
                )

                badges?.let { businessBadges ->
                    BusinessBadges(
                        params = businessBadges,
                        modifier = Modifier
                            .padding(horizontalPadding)
                            .padding(top = 12.dp),
                    )
                }

                // Each variant's bar sits below its row and badges and is keyed by that variant's
                // id.
                ObserveTimeSlotsAvailabilityBar(timeSlotsCoordinator, variantParams.variantId)

                if (index != params.serviceVariantParamsAndBadges.lastIndex) {
                    Separator(
                        modifier = Modifier
                            .padding(horizontalPadding)
                            .padding(vertical = 16.dp),
                    )
                }
            }
        }

        // Adds a trailing separator with the same horizontal inset and 16dp vertical spacing as
        // the separators between variants.
        if (params.withBottomSeparator) {
            Separator(
                modifier = Modifier
                    .padding(horizontalPadding)
                    .padding(vertical = 16.dp),
            )
        }
    }
}

/**
 * Collection through collectAsStateWithLifecycle stops while the lifecycle is below STARTED. Only
 * DayList values call onVisible; other TimeSlotsBarParams types are drawn but never reported.
 */
@Composable
private fun ObserveTimeSlotsAvailabilityBar(
    timeSlotsCoordinator: ServiceListingTimeSlotsCoordinator,
    serviceVariantId: Int,
) {
    // A null flow for this variant, or a null value in it, means no bar is composed at all.
    timeSlotsCoordinator.getTimeSlotsBarParamsStateFlow(serviceVariantId)?.collectAsStateWithLifecycle()
        ?.let { timeSlotsBarParamsState ->
            TimeSlotsAvailabilityBar(
                params = timeSlotsBarParamsState.value ?: return@let,
                modifier = Modifier
                    .onVisibilityChanged(
                        minDurationMs = TIME_SLOTS_MIN_VISIBILITY_DURATION,
                        minFractionVisible = TIME_SLOTS_MIN_FRACTION_VISIBLE,
                    ) { visible ->
                        if (visible && timeSlotsBarParamsState.value is TimeSlotsBarParams.DayList) {
                            // The value is re-read and cast at callback time, after the is check
                            // above, so the count matches the latest DayList. For example, a
                            // DayList with 5 items reports slotsCount = 5.
                            timeSlotsCoordinator.onVisible(
                                variantId = serviceVariantId,
                                slotsCount = (timeSlotsBarParamsState.value as TimeSlotsBarParams.DayList).items.size,
                            )
                        }
                    },
            )
        }
}

/**
 * One row holds the name, a right-aligned price column and the Book button, with an optional
 * lowest-price line underneath.
 */
@Composable
internal fun ServiceVariantWithBookButton(
    params: ServiceVariantWithBookButtonParams,
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp),
) {
    // The offset is 20sp converted to dp, so it grows with the user's font scale. It is applied to
    // the name and the button only when discountedPrice is present.
    val shiftedTopPadding = 20.sp.toDp()

    Column(
        modifier = Modifier.padding(contentPadding),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the name whatever width the price column and button leave,
            // ellipsized after two lines.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .conditional(
                        params.discountedPrice != null,
                        ifTrue = Modifier.padding(top = shiftedTopPadding),
                    ),
                text = params.name,
                style = QuameraTheme.typography.paragraphL,
                color = QuameraTheme.colors.contentPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )

            // The price column is centered vertically in the row. When present, discountedPrice is
            // drawn struck through above price, then duration follows.
            Column(
                modifier = Modifier.align(Alignment.CenterVertically),
                horizontalAlignment = Alignment.End,
            ) {
                params.discountedPrice?.let { price ->
                    Text(
                        modifier = Modifier,
                        text = price,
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

            // Carries a test tag for UI tests and gets the same conditional top shift as the name.
            PrimaryButton(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 8.dp)
                    .testTag("service_listing_book_button")
                    .conditional(
                        params.discountedPrice != null,
                        ifTrue = Modifier.padding(top = shiftedTopPadding),
                    ),
                text = stringResource(R.string.book),
                size = ActionButtonParams.Size.Medium,
                onClick = params.onBookClicked,
            )
        }

        // Omitted when omnibusPrice is null. Otherwise the value is inserted into the string
        // resource with formatSafe.
        params.omnibusPrice?.let { omnibusPrice ->
            Text(
                text = (stringResource(R.string.lowest_price_in_30_days)).formatSafe(omnibusPrice,
                ),
                style = QuameraTheme.typography.paragraphS,
                color = QuameraTheme.colors.contentSecondary,
            )
        }
    }
}

@Preview
@Composable
private fun ServiceVariantWithBookButtonPreview() {
    // Both prices are set so the preview shows the shifted layout and the lowest-price line.
    val params = ServiceVariantWithBookButtonParams(
        variantId = 1,
        name = "Service",
        price = "$100",
        discountedPrice = "$70",
        duration = "20 min",
        onBookClicked = {},
        omnibusPrice = "$70",
    )

    QuameraCustomerTheme {
        ServiceVariantWithBookButton(
            params = params,
            contentPadding = PaddingValues(0.dp),
        )
    }
}

/**
 * Renders in light and dark mode for each parameter set from ServiceListingPreviewProvider.
 */
@Preview("default")
@Preview("dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun ServiceListingPreview(
    @PreviewParameter(ServiceListingPreviewProvider::class) params: @Composable () -> ServiceListingParams,
) {
    QuameraCustomerTheme {
        // The params lambda is composable and runs inside the theme, so whatever it builds can
        // read the theme's composition locals.
        ServiceListing(params())
    }
}
