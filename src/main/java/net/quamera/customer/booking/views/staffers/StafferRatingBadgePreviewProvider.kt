/*
 * Feeds the rating badge preview one rated sample and the unrated case, and its getter rebuilds
 * the sequence on every read.
 */
package net.quamera.customer.booking.views.staffers

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence

internal class StafferRatingBadgePreviewProvider : PreviewParameterProvider<StafferRating> {
    override val values: Sequence<StafferRating>
        get() = sequenceOf(
            StafferRating.Rated("4.8"),
            StafferRating.Unrated
        )
}
