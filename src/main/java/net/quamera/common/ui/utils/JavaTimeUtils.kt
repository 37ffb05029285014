/*
 * Converts between LocalDate and Calendar, moving between 1-based months and Calendar's 0-based
 * months.
 */
package net.quamera.common.ui.utils

import java.time.LocalDate
import java.util.Calendar

fun LocalDate.toCalendar(): Calendar = Calendar.getInstance().apply {
    // clear() drops the current time, so the result is midnight in the default zone.
    clear()
    set(year, monthValue - 1, dayOfMonth)
}

fun Calendar.toLocalDate(): LocalDate = LocalDate.of(
    get(Calendar.YEAR), get(Calendar.MONTH) + 1, get(Calendar.DAY_OF_MONTH)
)
