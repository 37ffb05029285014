/*
 * Supplies sample timelines to Compose previews, and each value is rendered as a separate preview.
 */
package net.quamera.common.ui.timeline

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class TimelinePreviewProvider : PreviewParameterProvider<TimelineParams> {

    /**
     * One four-step list with its first step active, and one two-step list with its last step
     * active; every other step keeps the Future default.
     */
    override val values: Sequence<TimelineParams> = sequenceOf(
        TimelineParams(
            items = listOf(
                TimelineParams.Item(1, "Step 1", "Description", TimelineParams.State.Active),
                TimelineParams.Item(2, "Step 2", "Description"),
                TimelineParams.Item(3, "Step 3", "Description"),
                TimelineParams.Item(4, "Last step", "Description"),
            ),
        ),
        TimelineParams(
            items = listOf(
                TimelineParams.Item(1, "Step 1", "Description"),
                TimelineParams.Item(2, "Step 2", "Description", TimelineParams.State.Active),
            ),
        ),
    )
}
