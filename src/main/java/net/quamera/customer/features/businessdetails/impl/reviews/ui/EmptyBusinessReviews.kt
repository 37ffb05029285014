/*
 * Renders the empty reviews screen: a large empty-state message with a reviews image, optionally
 * followed by a book-now button. The caller decides whether the button appears by passing a click
 * handler or null. The caller also sizes the whole block through the modifier. The preview drives
 * both cases from a boolean supplied by the preview provider.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme

@Composable
internal fun EmptyBusinessReviews(
    modifier: Modifier,
    onBookNowClick: (() -> Unit)?,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives this box all column height left over after the button, so the message
        // is centred in the free space and the button ends up at the bottom. There is only space
        // to divide when the caller's modifier gives the column a bounded height.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            EmptyState(
                params = EmptyStateParams(
                    mode = EmptyStateParams.Mode.Large(
                        texts = EmptyStateParams.Texts.HeaderAndDescription(
                            header = stringResource(R.string.business_details_no_reviews),
                            description = stringResource(R.string.business_details_no_reviews_description),
                        )
                    ),
                    imageType = EmptyStateParams.ImageType.Reviews
                )
            )
        }
        // The button is shown only when a click handler is provided
        onBookNowClick?.let { onClick ->
            PrimaryButton(
                text = stringResource(R.string.book_now),
                onClick = onClick,
            )
        }
    }
}

@Preview
@Composable
private fun EmptyBusinessReviewsPreview(
    @PreviewParameter(EmptyBusinessReviewsPreviewProvider::class) showBookNowButton: Boolean
) {
    QuameraCustomerTheme {
        // The fixed 500dp height bounds the column, so the weighted box inside the component has a
        // definite height to fill.
        Column(modifier = Modifier.height(500.dp)) {
            EmptyBusinessReviews(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                onBookNowClick = if (showBookNowButton) {
                    {}
                } else {
                    // Passing null, not an empty lambda, is what hides the button; the empty
                    // lambda above only makes it appear with no action.
                    null
                },
            )
        }
    }
}
