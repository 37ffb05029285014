package net.quamera.customer.views.compose.loyaltycards

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class StampPreviewParameterProvider : PreviewParameterProvider<StampParams> {

    /**
     * Covers plain, achieved, and achieved-plus-expired stamps, each on a ten-stamp card and on a
     * single-stamp card where the first stamp is also the last.
     */
    override val values: Sequence<StampParams> = sequenceOf(
        StampParams.create(
            stampNumber = 1,
            numberOfAllStamps = 10,
        ),
        StampParams.create(
            stampNumber = 1,
            numberOfAllStamps = 10,
            isAchieved = true,
            isExpired = true,
        ),
        StampParams.create(
            stampNumber = 1,
            numberOfAllStamps = 10,
            isAchieved = true,
        ),
        StampParams.create(
            stampNumber = 1,
            numberOfAllStamps = 1,
            isAchieved = true,
        ),
        StampParams.create(
            stampNumber = 1,
            numberOfAllStamps = 1,
        ),
        StampParams.create(
            stampNumber = 1,
            numberOfAllStamps = 1,
            isAchieved = true,
            isExpired = true,
        ),
    )
}
