package net.quamera.shared.lifecycle.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] within a lifecycle-aware coroutine, running [onEvent] for each emitted item only
 * while the lifecycle is at least [Lifecycle.State.STARTED].
 *
 * Intended for one-time side effects — e.g. MVI `sideEffect` events, snackbars, navigation — so the
 * collection pauses when the UI leaves STARTED.
 */
@Composable
public fun <T> ObserveAsEvents(
    flow: Flow<T>,
    onEvent: suspend (T) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keep the latest callback without restarting the collector when it changes.
    val currentOnEvent by rememberUpdatedState(onEvent)

    // Keyed on flow and lifecycleOwner only, so a new onEvent does not restart collection.
    LaunchedEffect(flow, lifecycleOwner) {
        // Collection is cancelled below STARTED and restarted on return; a buffered source holds
        // events emitted meanwhile until then.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { currentOnEvent(it) }
        }
    }
}
