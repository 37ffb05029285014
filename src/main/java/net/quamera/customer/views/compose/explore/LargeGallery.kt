/*
 * Renders one business entry as a vertical card: a media area, badges, name and address, an
 * optional explain-search button, then any service listings with separators and an optional
 * discover button. LargeGallery reads everything from LargeGalleryParams and hands the media area
 * to one of two private composables, a pager or a single cover photo, which both overlay reviews
 * at the top end and an award at the bottom start. The caller's contentPadding is split by side
 * and applied piece by piece, and compactLayout changes the spacing and which separators appear.
 */
package net.quamera.customer.views.compose.explore

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.BusinessBadges
import net.quamera.customer.basic.android.views.compose.ServiceListing
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.views.compose.businessdetails.Award
import net.quamera.customer.views.compose.Reviews
import net.quamera.customer.views.compose.ReviewsParams

/**
 * The inspiration strip is drawn only when the list has exactly this many URLs, so three or five
 * URLs show no strip at all.
 */
private const val INSPIRATIONS_TO_SHOW = 4

@Composable
fun LargeGallery(
    params: LargeGalleryParams,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(all = 0.dp)
) {
    // Start and end are resolved for the current layout direction, so in right-to-left layouts the
    // physical sides swap while the logical start and end still follow the caller.
    val leftHorizontalPadding = contentPadding.calculateStartPadding(LocalLayoutDirection.current)
    val rightHorizontalPadding = contentPadding.calculateEndPadding(LocalLayoutDirection.current)
    // Top and bottom are zeroed so this value can be reused for the header, separators and
    // discover button without adding vertical space to each.
    val horizontalPadding = PaddingValues(
        start = leftHorizontalPadding,
        top = 0.dp,
        end = rightHorizontalPadding,
        bottom = 0.dp,
    )
    Column(
        modifier = modifier.testTag("large_gallery_container"),
    ) {
        // clickable comes before padding in the chain, so the tap area also covers the top and
        // horizontal padding of the header block, but not the service listings below it.
        Column(
            modifier = Modifier
                .clickable(
                    onClick = { params.onClick() },
                )
                .padding(
                    top = contentPadding.calculateTopPadding(),
                )
                .padding(horizontalPadding),
        ) {
            // A non-null pager takes precedence; only the single-photo fallback uses coverPhotoUrl
            // and inspirations, so those are ignored whenever pager params are present.
            params.imagePagerParams?.let {
                LargeGalleryPhotoPager(
                    params = it,
                    award = params.award,
                    reviewsParams = params.reviewsParams,
                    onPageChange = params.onImagePagerPageChange,
                )
            } ?: LargeGalleryPhoto(
                coverPhotoUrl = params.coverPhotoUrl,
                award = params.award,
                reviewsParams = params.reviewsParams,
                inspirations = params.inspirations,
            )
            BusinessBadges(
                params = params.largeBadgesParams,
                modifier = Modifier.padding(top = 12.dp),
            )
            Text(
                text = params.businessName,
                color = QuameraTheme.colors.contentPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = QuameraTheme.typography.labelXL,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .testTag("large_gallery_business_name"),
            )
            Text(
                text = params.businessAddress,
                color = QuameraTheme.colors.contentSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = QuameraTheme.typography.paragraphS,
                modifier = Modifier
                    .padding(top = 2.dp),
            )
            BusinessBadges(
                params = params.smallBadgesParams,
                modifier = Modifier.padding(top = 8.dp),
            )
            // The type check both hides the button for any other ClickableItem state and lets its
            // onClick be read from the Show case.
            if (params.explainSearchButton is ClickableItem.Show) {
                SecondaryButton(
                    text = stringResource(id = R.string.debug_panel_explain_search),
                    modifier = Modifier
                        .padding(top = 8.dp),
                    onClick = params.explainSearchButton.onClick,
                )
            }
            // This separator closes the header only in non-compact layouts with no listings; when
            // listings exist, each listing brings its own separator instead.
            if (!params.compactLayout && params.serviceListingParams.isEmpty()) {
                Separator(
                    modifier = Modifier
                        .padding(top = 24.dp),
                )
            }
        }
        // The listings sit outside the clickable header column, so tapping them does not trigger
        // params.onClick.
        if (params.serviceListingParams.isNotEmpty()) {
            if (!params.compactLayout) {
                Spacer(
                    modifier = Modifier
                        .height(8.dp),
                )
            }
            // Each listing gets the caller's start and end padding plus this vertical padding on
            // both sides, 12dp compact or 16dp otherwise.
            val verticalPadding = if (params.compactLayout) 12.dp else 16.dp
            val serviceListingPadding = PaddingValues(
                start = leftHorizontalPadding,
                top = verticalPadding,
                end = rightHorizontalPadding,
                bottom = verticalPadding,
            )
            params.serviceListingParams.forEachIndexed { index, item ->
                ServiceListing(
                    params = item,
                    modifier = Modifier.testTag("large_gallery_service_listing"),
                    contentPadding = serviceListingPadding,
                )
                // In compact layouts the last listing has no separator, while otherwise every
                // listing is followed by one; for three listings that gives two separators compact
                // and three non-compact.
                if (!(params.compactLayout && index == params.serviceListingParams.lastIndex)) {
                    Separator(
                        modifier = Modifier
                            .padding(horizontalPadding),
                    )
                }
            }
        }
        // The type check hides the button for any other ClickableItem state and lets its onClick
        // be read from the Show case.
        if (params.discoverMoreServicesButton is ClickableItem.Show) {
            TertiaryButton(
                content = ActionButtonParams.Content.TextWithIconRight(
                    text = stringResource(id = R.string.search_results_button_discover),
                    icon = IconParams(R.drawable.control_chevron_right_small),
                ),
                color = ActionButtonParams.TertiaryColor.Sea,
                modifier = Modifier
                    .padding(horizontalPadding)
                    .padding(top = 12.dp),
                onClick = params.discoverMoreServicesButton.onClick,
            )
        }
        // Bottom padding is added as trailing space after all content rather than as padding on
        // the outer column, so it follows the discover button or the last listing.
        Spacer(
            modifier = Modifier
                .height(contentPadding.calculateBottomPadding()),
        )
    }
}

/**
 * Stacks reviews and award over the pager in one Box, and passes each page change through
 * unchanged to the caller's callback.
 */
@Composable
private fun LargeGalleryPhotoPager(
    params: ImageHorizontalPagerParams,
    reviewsParams: ReviewsParams?,
    award: String?,
    onPageChange: (Int) -> Unit,
) {
    Box {
        ImageHorizontalPager(
            params = params,
            onPageChange = onPageChange,
        )
        reviewsParams?.let {
            Reviews(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 6.dp)
                    .padding(end = 6.dp),
                params = reviewsParams,
            )
        }
        award?.let {
            Award(
                text = award,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 16.dp),
            )
        }
    }
}

/**
 * Draws a 190dp cropped cover image, optionally followed by the inspiration strip, with 8dp
 * rounded corners clipping the whole column so the strip shares the cover's rounded outline.
 */
@Composable
private fun LargeGalleryPhoto(
    coverPhotoUrl: String,
    reviewsParams: ReviewsParams?,
    award: String?,
    inspirations: List<String>,
) {
    // spacedBy(2.dp) puts the gap between the cover and the strip; with no strip there is only the
    // cover, so no gap is added.
    Column(
        modifier = Modifier.clip(RoundedCornerShape(8.dp)),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Box {
            ImageFromSource(
                source = ImageSource.Url(coverPhotoUrl),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(190.dp),
                previewPlaceholder = R.drawable.example_cover,
                contentScale = ContentScale.Crop,
            )
            // Reviews and award use the same alignment and padding as in the pager variant, so
            // both media forms place their overlays alike.
            reviewsParams?.let {
                Reviews(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 6.dp)
                        .padding(end = 6.dp),
                    params = reviewsParams,
                )
            }
            award?.let {
                Award(
                    text = award,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = 16.dp),
                )
            }
        }
        if (inspirations.size == INSPIRATIONS_TO_SHOW) {
            Row(
                modifier = Modifier
                    .height(86.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Every image has weight 1f inside the Row, so the four thumbnails split the width
                // evenly and are cropped to 86dp high.
                inspirations.forEach {
                    ImageFromSource(
                        source = ImageSource.Url(it),
                        modifier = Modifier
                            .height(86.dp)
                            .weight(1f),
                        previewPlaceholder = R.drawable.example_cover,
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        }
    }
}

/**
 * The provider supplies a composable lambda, and it is called inside QuameraCustomerTheme so that
 * any theme values it reads come from the customer theme.
 */
@Preview
@Composable
private fun LargeGalleryPreview(
    @PreviewParameter(LargeGalleryProvider::class) params: @Composable () -> LargeGalleryParams,
) {
    QuameraCustomerTheme {
        LargeGallery(
            params = params(),
        )
    }
}
