/*
 * Runs a one-time scroll that brings the main list to its first item once the staffer list has
 * loaded. A shared flag records that the step ran, so later runs do nothing.
 */
package net.quamera.customer.booking.activities

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import net.quamera.customer.booking.views.staffers.StafferListItemParams

internal class InitialStaffersScrollEffect(
    private val staffersState: List<StafferListItemParams>?,
    private val mainListState: LazyListState,
    private val initialStaffersScrollDone: MutableState<Boolean>,
) {
    suspend fun run() {
        if (!initialStaffersScrollDone.value && staffersState != null) {
            // The scroll happens only when the user is not scrolling and the first visible item
            // sits flush at its top. The flag is set either way, so this step runs at most once.
            if (!mainListState.isScrollInProgress && mainListState.firstVisibleItemScrollOffset == 0) {
                mainListState.animateScrollToItem(0)
            }
            initialStaffersScrollDone.value = true
        }
    }
}
