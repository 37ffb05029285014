package net.quamera.customer.features.searchhub.impl.datetime.ui

import java.time.LocalDate

import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay

/** State updates: folded into the next [WhenState] by the reducer. */
sealed interface WhenResult {

    /** Selected date range changed. */
    data class DateSelectionChanged(
        val from: LocalDate?,
        val to: LocalDate?,
    ) : WhenResult

    /** Appointment time-of-day was selected. */
    data class TimeOfDaySelected(
        val timeOfDay: SearchTimeOfDay,
    ) : WhenResult

    /** The selection was cleared. */
    data object Cleared : WhenResult
}
