package net.quamera.customer.features.searchhub.impl.search.data

import net.quamera.customer.features.searchhub.api.search.model.SearchDateRange
import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay

/**
 * Maps a [SearchDateRange] + [SearchTimeOfDay] to the backend's combined
 * `availability` parameter: `date` (or `start-end`), optionally with
 * `T<time-of-day>` appended. A single-day range maps to its date; a longer
 * range maps to `"<start>-<end>"`. Returns null when no range is set.
 */
internal fun availabilityParam(
    dateRange: SearchDateRange?,
    timeOfDay: SearchTimeOfDay,
): String? {
    dateRange ?: return null
    // Ordering from and to makes a reversed range map to the same value as the forward one.
    val start = minOf(dateRange.from, dateRange.to)
    val end = maxOf(dateRange.from, dateRange.to)
    // Equal ends give a single date instead of a start-end pair.
    val datePart = if (start == end) start.toString() else "$start-$end"
    return when (timeOfDay) {
        SearchTimeOfDay.ANY -> datePart
        else -> "$datePart$TIME_OF_DAY_SEPARATOR${timeOfDay.wireValue}"
    }
}

private val SearchTimeOfDay.wireValue: String
    get() = when (this) {
        SearchTimeOfDay.MORNING -> "morning"
        SearchTimeOfDay.AFTERNOON -> "afternoon"
        SearchTimeOfDay.EVENING -> "evening"
        // Never written out: ANY returns the date part before the separator is added.
        SearchTimeOfDay.ANY -> ""
    }

/**
 * Placed between the date part and the time of day, as in "<date>Tmorning".
 */
private const val TIME_OF_DAY_SEPARATOR = "T"
