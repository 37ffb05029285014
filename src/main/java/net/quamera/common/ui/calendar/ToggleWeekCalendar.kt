/*
 * Flips a shared Boolean state each time it is invoked, for use as a click callback.
 */
package net.quamera.common.ui.calendar

import androidx.compose.runtime.MutableState

class ToggleWeekCalendar(
    private val isWeekCalendarShown: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        isWeekCalendarShown.value = !isWeekCalendarShown.value
    }
}
