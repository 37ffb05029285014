/*
 * Supplies preview inputs for the submitted-review item by converting each sample submitted review
 * into item params.
 */
package net.quamera.customer.features.userreviews.impl.ui.components

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.customer.features.userreviews.impl.ui.UserReviewsPreviewData
import net.quamera.customer.features.userreviews.impl.ui.mediumDateFormatter
import net.quamera.customer.features.userreviews.impl.ui.toItemParams

class SubmittedUserReviewItemPreviewProvider : PreviewParameterProvider<SubmittedUserReviewItemParams> {
    /**
     * The sequence is lazy, so the conversion runs again each time preview tooling iterates
     * values.
     */
    override val values: Sequence<SubmittedUserReviewItemParams> =
            UserReviewsPreviewData.submittedReviews
                .asSequence()
                .map { userReview ->
                    with(mediumDateFormatter()) {
                        // Each element gets a fresh medium date formatter and fixed service and
                        // staff label prefixes.
                        userReview.toItemParams(serviceLabel = "Service: ", staffLabel = "Staff: ", dateFormatter = this)
                    }
                }
}
