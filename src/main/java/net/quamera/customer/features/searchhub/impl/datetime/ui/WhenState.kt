package net.quamera.customer.features.searchhub.impl.datetime.ui

import androidx.compose.runtime.Immutable

import java.time.LocalDate

import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay

/**
 * UI state for the When (date & time) screen.
 *
 * A null [from] means "no date selected". A null [to] means the range ends on [from].
 */
@Immutable
data class WhenState(
    /** Start of the selected date range; null while no date is selected. */
    val from: LocalDate? = null,

    /** End of the selected date range; null when the range ends on [from]. */
    val to: LocalDate? = null,

    /** Selected appointment time-of-day; [SearchTimeOfDay.ANY] by default. */
    val timeOfDay: SearchTimeOfDay = SearchTimeOfDay.ANY
) {
    /** Whether at least one end of the range ([from] or [to]) is set. */
    val hasDateSelected: Boolean get() = from != null || to != null
}
