/*
 * Supplies Compose preview parameters by turning each awaiting review in the shared preview data
 * into item params.
 */
package net.quamera.customer.features.userreviews.impl.ui.components

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.customer.features.userreviews.impl.ui.UserReviewsPreviewData
import net.quamera.customer.features.userreviews.impl.ui.mediumDateFormatter
import net.quamera.customer.features.userreviews.impl.ui.toItemParams

internal class AwaitingUserReviewItemPreviewProvider : PreviewParameterProvider<AwaitingUserReviewItemParams> {
    override val values: Sequence<AwaitingUserReviewItemParams> = UserReviewsPreviewData.awaitingReviews.asSequence()
        .map {
            // A new medium date formatter is built for each review and passed to toItemParams as
            // the receiver.
            with(mediumDateFormatter()) {
                it.toItemParams(dateFormatter = this)
            }
        }
}
