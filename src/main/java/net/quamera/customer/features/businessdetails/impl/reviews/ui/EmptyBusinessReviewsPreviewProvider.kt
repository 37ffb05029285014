/*
 * Feeds the preview both values of showBookNowButton, so it renders once with the button and once
 * without.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

class EmptyBusinessReviewsPreviewProvider :
    PreviewParameterProvider<Boolean> {
    override val values: Sequence<Boolean> = sequenceOf(true, false)
}
