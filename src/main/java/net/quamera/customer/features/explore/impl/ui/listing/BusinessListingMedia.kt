/*
 * Stacks an image pager in a Box, with an optional reviews badge at the top end and an optional
 * award label at the bottom start drawn above it. Page changes pass straight to the caller.
 */
package net.quamera.customer.features.explore.impl.ui.listing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.ImmutableList

import net.quamera.customer.ui.listing.Award
import net.quamera.customer.ui.listing.ImagePager
import net.quamera.customer.ui.listing.Reviews
import net.quamera.customer.ui.listing.ReviewsParams

@Composable
internal fun BusinessListingMedia(
    imageUrls: ImmutableList<String>,
    reviewsParams: ReviewsParams?,
    awardText: String?,
    onImagePageChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        ImagePager(imageUrls = imageUrls, onPageChange = onImagePageChange)

        // A null reviewsParams leaves out the badge and reserves no space for it.
        reviewsParams?.let { reviewsParams ->
            Reviews(params = reviewsParams, modifier = Modifier.align(Alignment.TopEnd).padding(top = 6.dp, end = 6.dp))
        }

        // A null awardText leaves out the label, and the pager stays fully visible.
        awardText?.let { awardText ->
            Award(text = awardText, modifier = Modifier.align(Alignment.BottomStart).padding(start = 16.dp))
        }
    }
}
