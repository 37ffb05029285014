package net.quamera.customer.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * @param divider specifies used fraction eg. provide 2.4f for 2 and 4/10
 * @param horizontalPadding desired padding from both edges
 */
@Composable
fun getFractionOfScreenWidth(divider: Float, horizontalPadding: Dp = 16.dp): Dp {
    val configuration = LocalConfiguration.current
    // Padding is taken from both edges before dividing: a 360dp screen with 16dp padding and 2.4f
    // gives (360 - 32) / 2.4 ≈ 136.7dp.
    return (configuration.screenWidthDp.dp - horizontalPadding * 2).div(divider)
}

/**
 * Launches a coroutine scope, then calls [Lifecycle.repeatOnLifecycle] with given [minActiveState],
 * then collects this channel as a flow, calling [action] for each value, with serial execution preserved and
 * cancels the flow collection as soon as Lifecycle would have
 * to be stopped according to Jetpack Lifecycle logic.
 */
@Composable
fun <V> Channel<V>.launchAndCollectIn(
    key: Any? = null,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend CoroutineScope.(V) -> Unit
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Only a new key restarts collection. A different lifecycle owner is not picked up.
    LaunchedEffect(key) {
        lifecycle.repeatOnLifecycle(minActiveState) {
            // Each value is removed from the channel, so only one collector gets it. Values sent
            // while stopped wait in the channel until collection resumes.
            receiveAsFlow().collect { action(it) }
        }
    }
}

/**
 * Same as [launchAndCollectIn], but a new value cancels the [action] still running for the previous one.
 */
@Composable
fun <V> Channel<V>.launchAndCollectLatestIn(
    key: Any? = null,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend CoroutineScope.(V) -> Unit
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    LaunchedEffect(key) {
        lifecycle.repeatOnLifecycle(minActiveState) {
            receiveAsFlow().collectLatest { action(it) }
        }
    }
}
