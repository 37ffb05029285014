/*
 * Supplies sample FavoriteBusinessParams to Compose previews. One base entry is built once, and
 * each variant copies it while changing one or two fields. Each preview then differs from the base
 * only in the state it shows.
 */
package net.quamera.customer.views.compose.favorites

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import net.quamera.customer.ui.listing.ReviewsParams

internal class FavoriteBusinessProvider : PreviewParameterProvider<FavoriteBusinessParams> {

    /**
     * Base sample: bookmarked, with a 4.8 rank from 56 reviews, not selected for you, and an empty
     * imageUrl.
     */
    private val compactParams = FavoriteBusinessParams(
        bookmarked = true,
        businessName = "Studio Example",
        businessAddress = "12 Sample Street, 2nd Floor, Springfield 000",
        imageUrl = "",
        reviewsParams = ReviewsParams(4.8, 56),
        isSelectedForYou = false,
    )

    /**
     * Seven entries: the base, unbookmarked, a long wrapping name, no reviews, then
     * selected-for-you alone and combined with unbookmarked and with no reviews.
     */
    override val values: Sequence<FavoriteBusinessParams> = sequenceOf(
        compactParams,
        compactParams.copy(bookmarked = false),
        compactParams.copy(businessName = "Studio Example with a very long name that wraps to two lines"),
        compactParams.copy(reviewsParams = null),
        // Selected-for-you variants
        compactParams.copy(isSelectedForYou = true),
        compactParams.copy(bookmarked = false, isSelectedForYou = true),
        compactParams.copy(reviewsParams = null, isSelectedForYou = true),
    )
}
