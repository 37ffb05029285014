/*
 * Renders one submitted review as a review card with 16dp padding and a separator below it. The
 * caller's review params pass through unchanged except for two slots, the edit control and the
 * bottom button, which are chosen here from the item's editability.
 */
package net.quamera.customer.features.userreviews.impl.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.reviews.Review
import net.quamera.common.ui.reviews.ReviewLabels
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.utils.ClickableItem

/**
 * Edit and book-again never appear together: when canEditReview is true, the edit item is shown
 * and the bottom button is null, even if onBusinessClick is given.
 */
@Composable
fun SubmittedUserReviewItem(
    params: SubmittedUserReviewItemParams,
    labels: ReviewLabels,
    onEditReviewClick: () -> Unit,
    onBusinessClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The copy swaps only the edit item and the book-again button.
        Review(
            params = params.review.copy(
                // Editable reviews show the edit button, otherwise "book again" if a business action exists
                edit = if (params.canEditReview) ClickableItem.Show(onEditReviewClick) else ClickableItem.Hide,
                bottomButtonParams = onBusinessClick?.takeIf { !params.canEditReview }?.let {
                    // Any bottom button already in params.review is overwritten: it becomes null
                    // when there is no business action or the review is editable. For example,
                    // canEditReview false with a non-null onBusinessClick gives a medium secondary
                    // button labelled labels.bookAgain.
                    ActionButtonParams.createSecondary(
                        text = labels.bookAgain,
                        size = ActionButtonParams.Size.Medium,
                        onClick = it,
                    )
                },
            ),
            modifier = Modifier.padding(16.dp),
        )
        Separator()
    }
}

@Preview
@Composable
private fun SubmittedUserReviewItemPreview(
    @PreviewParameter(SubmittedUserReviewItemPreviewProvider::class)
    params: SubmittedUserReviewItemParams,
) {
    SubmittedUserReviewItem(
        params = params,
        labels = ReviewLabels.Preview,
        onEditReviewClick = {},
        onBusinessClick = {},
        modifier = Modifier.fillMaxWidth(),
    )
}
