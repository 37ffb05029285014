/*
 * Collects the view model's modifications flow and shows each emitted message as a snackbar
 * through SnackbarMessageCollector.
 */
package net.quamera.customer.booking.activities

import androidx.compose.material.SnackbarHostState
import net.quamera.customer.booking.mvvm.StreamlinedTimeSlotsViewModel

internal class ModificationsSnackbarEffect(
    private val viewModel: StreamlinedTimeSlotsViewModel,
    private val snackbarHostState: SnackbarHostState,
) {
    suspend fun run() {
        // collect suspends while the flow is active, so run holds its coroutine until it is
        // cancelled or the flow completes.
        viewModel.modifications.collect(
            SnackbarMessageCollector(snackbarHostState),
        )
    }
}
