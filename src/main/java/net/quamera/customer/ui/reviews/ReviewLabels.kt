/*
 * Builds a ReviewLabels value from app string resources during composition, giving the shared
 * review UI its localized edit, book-again, show-more, confirmed-client and Google-review texts.
 */
package net.quamera.customer.ui.reviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.quamera.common.ui.reviews.ReviewLabels
import net.quamera.customer.basic.R

@Composable
fun reviewLabels() = ReviewLabels(
    edit = stringResource(R.string.edit),
    bookAgain = stringResource(R.string.book_again),
    showMore = stringResource(R.string.show_more),
    confirmedClient = stringResource(R.string.review_confirmed_client),
    googleReview= stringResource(R.string.reviews_google_detail),
)
