package net.quamera.common.ui.calendar

import java.time.LocalDate

/**
 * This context encapsulates all relevant information needed for rendering
 * a calendar day item. It contains flags and dates that
 * determine the visual representation of the day cell
 * within the calendar UI.
 */
internal data class DayItemDateContext(
    val day: LocalDate,
    val today: LocalDate,
    val selectedDate: LocalDate?,
    val slotSelectedDate: LocalDate?,
    val isHighlighted: Boolean,
)
