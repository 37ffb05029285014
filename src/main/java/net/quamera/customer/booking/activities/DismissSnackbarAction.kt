/*
 * Closes the snackbar on screen, then tells the view model that the modification message was
 * dismissed.
 */
package net.quamera.customer.booking.activities

import androidx.compose.material.SnackbarHostState
import net.quamera.customer.booking.mvvm.StreamlinedTimeSlotsViewModel

internal class DismissSnackbarAction(
    private val snackbarHostState: SnackbarHostState,
    private val viewModel: StreamlinedTimeSlotsViewModel,
) : () -> Unit {
    override fun invoke() {
        // When no snackbar is showing, this step is skipped, but the view model is still notified.
        snackbarHostState.currentSnackbarData?.dismiss()
        viewModel.onModificationDismissed()
    }
}
