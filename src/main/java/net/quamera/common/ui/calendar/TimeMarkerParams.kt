/*
 * Defines the three time-marker variants, each a bar width and a fill color; the widths grow by
 * 6dp from Red to Green. A DayItemParams with no marker at all is treated as having no free slots.
 */
package net.quamera.common.ui.calendar

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraColor.BackgroundCalendarTimeMarkerGreen
import net.quamera.common.ui.utils.QuameraColor.BackgroundCalendarTimeMarkerRed
import net.quamera.common.ui.utils.QuameraColor.BackgroundCalendarTimeMarkerYellow

enum class TimeMarkerParams(
    val width: Dp,
    val backgroundColor: QuameraColor,
) {
    Red(
        width = 6.dp,
        backgroundColor = BackgroundCalendarTimeMarkerRed
    ),
    Yellow(
        width = 12.dp,
        backgroundColor = BackgroundCalendarTimeMarkerYellow
    ),
    Green(
        width = 18.dp,
        backgroundColor = BackgroundCalendarTimeMarkerGreen
    ),
}
