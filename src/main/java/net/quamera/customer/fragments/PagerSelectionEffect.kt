/*
 * Runs for as long as the calling coroutine lives and calls a section's selection callback
 * whenever the pager's current page changes.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import net.quamera.customer.mvvm.appointment.AppointmentsViewModel

private suspend fun observePagerSelection(
    pagerState: PagerState,
    sections: List<AppointmentsViewModel.Section>,
) {
    // snapshotFlow emits the current page once at start and then only on a change. Positions that
    // have no section are ignored.
    snapshotFlow { pagerState.currentPage }.collect { position ->
        sections.getOrNull(position)?.onSelected?.invoke()
    }
}
