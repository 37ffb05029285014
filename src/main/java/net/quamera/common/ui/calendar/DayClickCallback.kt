/*
 * Binds one date to a day-click handler as a no-argument function.
 */
package net.quamera.common.ui.calendar

import java.time.LocalDate

internal class DayClickCallback(private val onDayClicked: (LocalDate) -> Unit, private val date: LocalDate) : () -> Unit {
    override fun invoke() = onDayClicked(date)
}
