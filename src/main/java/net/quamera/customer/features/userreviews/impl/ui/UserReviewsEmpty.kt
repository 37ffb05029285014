/*
 * Shows the empty state for the user's own reviews: a large reviews illustration with a header and
 * description, centred in the space above a primary button whose clicks go to the caller's
 * onBookNowClick. Only the outer Column receives the caller's modifier; the inner parts build
 * their own.
 */
package net.quamera.customer.features.userreviews.impl.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.customer.basic.R

@Composable
fun UserReviewsEmpty(
    onBookNowClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // Weight 1f gives this Box whatever height remains after the button is measured, which
        // keeps the button at the bottom edge and the message centred in the rest.
        Box(
            modifier = Modifier
                .weight(weight = 1f)
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            EmptyState(
                params = EmptyStateParams(
                    mode = EmptyStateParams.Mode.Large(
                        texts = EmptyStateParams.Texts.HeaderAndDescription(
                            header = stringResource(R.string.review_reviews_written_by_you),
                            description = stringResource(R.string.review_book_first),
                        ),
                    ),
                    imageType = EmptyStateParams.ImageType.Reviews
                ),
            )
        }

        // Placed after the weighted Box, so it keeps its natural height plus 16dp padding on every
        // side.
        PrimaryButton(
            text = stringResource(R.string.book_now),
            modifier = Modifier.padding(16.dp),
            onClick = onBookNowClick
        )
    }
}

@Preview
@Composable
private fun UserReviewsEmptyPreview() {
    UserReviewsEmpty(modifier = Modifier.fillMaxWidth(), onBookNowClick = {})
}
