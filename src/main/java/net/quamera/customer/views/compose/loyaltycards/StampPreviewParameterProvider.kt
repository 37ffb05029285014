/*
 * Supplies six sample stamps to Compose previews that take this provider, which renders one
 * preview for each value in the sequence.
 */
package net.quamera.customer.views.compose.loyaltycards

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class StampPreviewParameterProvider : PreviewParameterProvider<StampParams> {

    /**
     * Crosses three states (plain, collected, collected and expired) with two card sizes: stamp 1
     * of 10, and stamp 1 of a card holding only one stamp.
     */
    override val values: Sequence<StampParams> = sequenceOf(
        StampParams.create(
            stampIndex = 1,
            totalStamps = 10,
        ),
        StampParams.create(
            stampIndex = 1,
            totalStamps = 10,
            collected = true,
            expired = true,
        ),
        StampParams.create(
            stampIndex = 1,
            totalStamps = 10,
            collected = true,
        ),
        StampParams.create(
            stampIndex = 1,
            totalStamps = 1,
            collected = true,
        ),
        StampParams.create(
            stampIndex = 1,
            totalStamps = 1,
        ),
        StampParams.create(
            stampIndex = 1,
            totalStamps = 1,
            collected = true,
            expired = true,
        ),
    )
}
