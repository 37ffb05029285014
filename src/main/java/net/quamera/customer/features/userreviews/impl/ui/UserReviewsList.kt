/*
 * Renders a scrolling, paged list of a user's reviews: awaiting reviews first, then submitted
 * ones, then a loading row while another page loads. Each review is mapped to item params once per
 * review value, using a shared date formatter and labels. Item taps are forwarded to the caller's
 * callbacks with the review key or the business id. When the list is scrolled near its end,
 * onScrollToEnd lets the caller load more and set isLoadingMore.
 */
package net.quamera.customer.features.userreviews.impl.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.plus
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import net.quamera.common.ui.utils.rememberLazyListStateWithOnScrolledToEnd
import net.quamera.customer.basic.R
import net.quamera.customer.features.userreviews.impl.domain.model.UserReview
import net.quamera.customer.features.userreviews.impl.ui.components.AwaitingUserReviewItem
import net.quamera.customer.features.userreviews.impl.ui.components.SubmittedUserReviewItem
import net.quamera.customer.ui.reviews.reviewLabels

@Composable
internal fun UserReviewsList(
    awaitingReviews: ImmutableList<UserReview.Awaiting>,
    submittedReviews: ImmutableList<UserReview.Submitted>,
    isLoadingMore: Boolean,
    onScrollToEnd: () -> Unit,
    onAddReviewClick: (key: String) -> Unit,
    onEditReviewClick: (key: String) -> Unit,
    onBusinessClick: (businessId: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val serviceLabel = stringResource(R.string.service_with_colon)
    val staffLabel = stringResource(R.string.staff_with_colon)
    val reviewLabels = reviewLabels()
    // The formatter is remembered so it is created once and shared by both sections instead of
    // being rebuilt on every recomposition.
    val dateFormatter = remember { mediumDateFormatter() }
    // PaginationNotifyOffset is passed as notifyOffset, and onScrollToEnd is the callback fired
    // when the list nears its end.
    val lazyListState = rememberLazyListStateWithOnScrolledToEnd(
        notifyOffset = PaginationNotifyOffset,
        onScrolledToEnd = onScrollToEnd,
    )
    LazyColumn(
        state = lazyListState,
        modifier = modifier,
        contentPadding = PaddingValues(
            bottom = 16.dp,
        ).plus(
            WindowInsets.navigationBars.asPaddingValues(),
        ),
    ) {
        // Both sections use review.key as the item key, and LazyColumn throws on duplicate keys,
        // so keys must be unique across the awaiting and submitted lists together.
        items(
            items = awaitingReviews,
            key = { review -> review.key },
            contentType = { ContentTypeAwaiting },
        ) { review ->
            val params = remember(key1 = review) { review.toItemParams(dateFormatter) }
            AwaitingUserReviewItem(
                params = params,
                modifier = Modifier.fillMaxWidth(),
                onAddReviewClick = { onAddReviewClick(params.key) },
                onBusinessClick = { onBusinessClick(params.businessId) },
            )
        }
        items(
            items = submittedReviews,
            key = { review -> review.key },
            contentType = { ContentTypeSubmitted },
        ) { review ->
            val params = remember(key1 = review) {
                review.toItemParams(
                    serviceLabel = serviceLabel,
                    staffLabel = staffLabel,
                    dateFormatter = dateFormatter,
                )
            }
            SubmittedUserReviewItem(
                params = params,
                labels = reviewLabels,
                modifier = Modifier.fillMaxWidth(),
                onEditReviewClick = { onEditReviewClick(params.key) },
                onBusinessClick = params.businessId?.let { id -> { onBusinessClick(id) } },
            )
        }
        // The loader row is added last and only while a page is loading.
        if (isLoadingMore) {
            // The same "loader" string serves as both key and content type, and it differs from
            // the two review content types.
            item(key = KeyContentTypeLoader, contentType = KeyContentTypeLoader) {
                PaginationLoadingIndicator(
                    modifier = Modifier,
                )
            }
        }
    }
}

/**
 * The preview sets isLoadingMore to true so the loader row shows below the sample reviews.
 */
@Preview
@Composable
private fun UserReviewsListPreview() {
    UserReviewsList(
        awaitingReviews = UserReviewsPreviewData.awaitingReviews,
        submittedReviews = UserReviewsPreviewData.submittedReviews,
        isLoadingMore = true,
        onScrollToEnd = {},
        onAddReviewClick = {},
        onEditReviewClick = {},
        onBusinessClick = {},
    )
}

/**
 * Separate content types let LazyColumn reuse item compositions only between items of the same
 * kind.
 */
private const val ContentTypeAwaiting = "awaiting"
private const val ContentTypeSubmitted = "submitted"
private const val KeyContentTypeLoader = "loader"
private const val PaginationNotifyOffset = 3
