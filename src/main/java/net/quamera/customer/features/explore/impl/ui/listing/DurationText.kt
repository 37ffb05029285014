/*
 * Formats a count of minutes as hours-and-minutes text for display.
 */
package net.quamera.customer.features.explore.impl.ui.listing

import net.quamera.shared.utils.strings.formatValues

private const val MinutesPerHour = 60

// Whole-hour durations drop the minutes part; zero minutes shows "0m".
internal fun Int.toDurationText(): String {
    // For example, 125 gives hours 2 and minutes 5, so "2h 5m", and 120 gives "2h".
    val hours = this / MinutesPerHour
    val minutes = this % MinutesPerHour
    return formatValues(
        if (hours > 0) "${hours}h" else null,
        if (hours == 0) "${minutes}m" else if (minutes > 0) "${minutes}m" else null,
        separator = " ",
        skipBlank = false,
    )
}
