/*
 * Supplies false then true, so a preview using this provider renders once for each value.
 */
package net.quamera.common.ui.calendar

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

private class WeekTimeSlotCalendarPreviewParameterProvider : PreviewParameterProvider<Boolean> {
    override val values: Sequence<Boolean> = sequenceOf(
        false,
        true
    )
}
