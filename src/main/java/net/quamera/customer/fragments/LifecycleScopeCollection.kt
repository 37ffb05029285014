package net.quamera.customer.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import net.quamera.customer.basic.android.BasicViewModelContainer

/**
 * Collects [channel] in the container's lifecycle scope while the lifecycle is at least [minActiveState],
 * calling [action] for each value.
 */
fun <V> BasicViewModelContainer<*, *, *>.launchAndCollectInLifecycleScope(
    channel: Channel<V>,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend CoroutineScope.(V) -> Unit
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(minActiveState) {
            channel.receiveAsFlow().collect { action(it) }
        }
    }
}
