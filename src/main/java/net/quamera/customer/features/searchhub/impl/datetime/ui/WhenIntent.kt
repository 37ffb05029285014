/*
 * Lists the user actions and the screen-open event that the date and time screen can send. The
 * interface is sealed, so a when over it can cover every case.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui

import java.time.LocalDate

import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay

sealed interface WhenIntent {
    data class TimeOfDayClick(val timeOfDay: SearchTimeOfDay) : WhenIntent

    /**
     * Either end may be null, which allows a selection with one end open or none at all.
     */
    data class DateSelectionChange(val from: LocalDate?, val to: LocalDate?) : WhenIntent

    data object PreviousMonthClick : WhenIntent

    data object NextMonthClick : WhenIntent

    data object BackClick : WhenIntent

    data object ScheduleClick : WhenIntent

    data object ClearClick : WhenIntent

    data object ScreenOpen : WhenIntent
}
