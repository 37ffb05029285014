/*
 * Builds the business reviews tab as one LazyColumn driven only by its parameters. Callers own the
 * data and paging, and this code reports scrolls and clicks back through callbacks. Two lazy list
 * states with an end-of-scroll hook feed paging, one for the vertical reviews list and one for the
 * horizontal photo row. Reviews and photos use their ids as item keys, and the loader uses a fixed
 * string key. Keys must stay unique within each list.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import net.quamera.common.ui.Loader
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.reviews.Review
import net.quamera.common.ui.reviews.ReviewSummary
import net.quamera.common.ui.reviews.ReviewSummaryParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.rememberLazyListStateWithOnScrolledToEnd
import net.quamera.customer.basic.R
import net.quamera.customer.ui.components.FiltersAndSort
import net.quamera.customer.ui.components.FiltersAndSortParams

/**
 * The reviews list: summary, client photos, section header, filters and sort, then one item per
 * review, and a loader at the end while the next page loads. Reaching the end asks for the next
 * page.
 */
@Composable
internal fun BusinessReviewsList(
    reviewSummaryParams: ReviewSummaryParams,
    clientPhotos: ImmutableList<ClientPhotoItemParams>,
    filtersAndSortParams: FiltersAndSortParams,
    reviews: ImmutableList<BusinessReviewsItemParams>,
    showLoader: Boolean,
    onClientPhotosScrolled: () -> Unit,
    onClientPhotosEndScrollReached: () -> Unit,
    onClientPhotosClick: (index: Int) -> Unit,
    onReviewsListEndScrollReached: () -> Unit,
    onFiltersClick: () -> Unit,
    onSortClick: () -> Unit,
    onHowReviewsWorkClick: () -> Unit,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    // Remembered across recompositions and handed to the LazyColumn; this is how reaching the end
    // of the list triggers onReviewsListEndScrollReached.
    val lazyListState = rememberLazyListStateWithOnScrolledToEnd(
        onScrolledToEnd = onReviewsListEndScrollReached,
    )
    // Both labels are read once per composition and passed into every review's params instead of
    // being looked up per item.
    val serviceLabel = stringResource(R.string.service_with_colon)
    val staffLabel = stringResource(R.string.staff_with_colon)
    LazyColumn(
        state = lazyListState,
        contentPadding = contentPadding,
        modifier = modifier,
    ) {
        // 24dp above and below sets the summary apart. The other items add bottom padding only.
        item {
            ReviewSummary(
                params = reviewSummaryParams,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
            )
        }
        // With no photos, the whole section and its 24dp bottom padding are left out, so the
        // header sits right under the summary.
        if (clientPhotos.isNotEmpty()) {
            item {
                ClientPhotosSection(
                    clientPhotos = clientPhotos,
                    onPhotoClick = onClientPhotosClick,
                    onClientPhotosScrolled = onClientPhotosScrolled,
                    onClientPhotosEndScrollReached = onClientPhotosEndScrollReached,
                )
            }
        }
        // Header and filters always come after the optional photos, so the first review's index in
        // the column shifts by one depending on photos.
        item {
            ReviewsSectionHeader(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                onHowReviewsWorkClick = onHowReviewsWorkClick,
            )
        }
        item {
            FiltersAndSort(
                params = filtersAndSortParams,
                onFiltersClick = onFiltersClick,
                onSortClick = onSortClick,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 24.dp),
            )
        }
        // Reviews are keyed by id, so ids must be unique. Only the last review has no divider.
        itemsIndexed(items = reviews, key = { _, item -> item.id }) { index, item ->
            Review(
                params = item.toReviewParams(
                    serviceLabel = serviceLabel,
                    staffLabel = staffLabel,
                    separatorVisible = index != reviews.lastIndex,
                ),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
            )
        }
        // The loader is its own keyed item after the reviews, so toggling showLoader adds or
        // removes one row without moving review items.
        if (showLoader) {
            item(key = LoaderItemKey) {
                Loader(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .size(32.dp),
                )
            }
        }
    }
}

/**
 * A row of 72dp photo tiles keyed by photo id. The first scroll of the row and reaching its end
 * are reported; a click reports the position in the list, not the photo id.
 */
@Composable
private fun ClientPhotosSection(
    clientPhotos: ImmutableList<ClientPhotoItemParams>,
    onPhotoClick: (index: Int) -> Unit,
    onClientPhotosScrolled: () -> Unit,
    onClientPhotosEndScrollReached: () -> Unit,
) {
    // A separate state from the column's, so reaching the end of the photo row and reaching the
    // end of the reviews are reported independently.
    val rowState = rememberLazyListStateWithOnScrolledToEnd(
        onScrolledToEnd = onClientPhotosEndScrollReached,
    )
    // Keyed on isScrollInProgress, the effect reruns each time a scroll starts or stops. It calls
    // onClientPhotosScrolled only on starts, once per scroll rather than per frame, and again on
    // every later scroll.
    LaunchedEffect(rowState.isScrollInProgress) {
        if (rowState.isScrollInProgress) onClientPhotosScrolled()
    }
    LazyRow(
        state = rowState,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = Modifier.padding(bottom = 24.dp),
    ) {
        // The index handed to onPhotoClick comes from the items as last composed, so it matches
        // clientPhotos' order. clickable sits outside clip, so the pressed indication covers the
        // full 72dp square rather than the rounded shape.
        itemsIndexed(items = clientPhotos, key = { _, photo -> photo.id }) { index, photo ->
            // The empty box keeps the tile's size while the image loads.
            ImageFromSource(
                source = ImageSource.Url(photo.url),
                modifier = Modifier
                    .clickable(onClick = { onPhotoClick(index) })
                    .size(72.dp)
                    .clip(RoundedCornerShape(8.dp)),
                placeholder = { Box(modifier = Modifier.fillMaxSize()) },
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * The section header: a link that explains how reviews work.
 */
@Composable
private fun ReviewsSectionHeader(
    onHowReviewsWorkClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's padding comes before clickable in the modifier chain, so the padded space is
    // not part of the tap target.
    Text(
        text = stringResource(R.string.review_how_reviews_work),
        color = QuameraTheme.colors.contentPrimary,
        style = QuameraTheme.typography.labelS,
        textDecoration = TextDecoration.Underline,
        modifier = modifier.clickable(onClick = onHowReviewsWorkClick),
    )
}

/**
 * All keys in one LazyColumn must be unique, so no review id may equal this key.
 */
private const val LoaderItemKey = "loader"
