/*
 * Moves the time-slot list to the first selected slot once slot data is available. A shared flag
 * makes sure this happens only once.
 */
package net.quamera.customer.booking.activities

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import net.quamera.customer.booking.mvvm.StreamlinedTimeSlotsViewModel

internal class InitialTimeSlotsScrollEffect(
    private val timeSlotsState: StreamlinedTimeSlotsViewModel.TimeSlotsState,
    private val timeSlotsListState: LazyListState,
    private val initialTimeSlotsScrollDone: MutableState<Boolean>,
) {
    suspend fun run() {
        if (!initialTimeSlotsScrollDone.value) {
            (timeSlotsState as? StreamlinedTimeSlotsViewModel.TimeSlotsState.Data)?.let {
                val index = it.timeSlots.indexOfFirst { timeSlot -> timeSlot.isSelected }
                // If no slot is selected, indexOfFirst returns -1 and the flag stays false, so a
                // later run with new data can still scroll. For example, a selection at index 3
                // scrolls to item 3 and then sets the flag.
                if (index != -1) {
                    // The jump is immediate, with no animation, unlike the staffers effect.
                    timeSlotsListState.scrollToItem(index)
                    initialTimeSlotsScrollDone.value = true
                }
            }
        }
    }
}
