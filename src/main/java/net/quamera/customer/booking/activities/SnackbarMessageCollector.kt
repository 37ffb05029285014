/*
 * Flow collector that shows each emitted string as a snackbar on the given host state.
 */
package net.quamera.customer.booking.activities

import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.flow.FlowCollector

internal class SnackbarMessageCollector(
    private val snackbarHostState: SnackbarHostState,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // showSnackbar suspends until the snackbar is dismissed or times out, so the next value is
        // not handled until then.
        snackbarHostState.showSnackbar(value)
    }
}
