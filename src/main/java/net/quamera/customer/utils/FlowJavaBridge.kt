package net.quamera.customer.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.util.function.Consumer
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Utility that allows observing coroutine [Flow]s / [ReceiveChannel]s from Java.
 */
object FlowJavaBridge {

    /**
     * Registers [collector] to collect from [channel] based on [lifecycleOwner].
     * @param lifecycleOwner the lifecycle owner which controls the lifetime of the subscription.
     * @param channel the channel observed by [collector].
     * @param minActiveState the minimum observable lifecycle state for which the [collector] should be active.
     * @param collector operation that will be called with the channels items as they are emitted (given their lifecycle state is above [minActiveState]).
     */
    @JvmStatic
    fun <T> observeChannel(
        lifecycleOwner: LifecycleOwner,
        channel: ReceiveChannel<T>,
        minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
        collector: Consumer<T>,
    ) = observeFlow(
        lifecycleOwner = lifecycleOwner,
        flow = channel.receiveAsFlow(),
        minActiveState = minActiveState,
        collector = collector,
    )

    /**
     * Registers [collector] to collect from [channel] based on [lifecycleOwner].
     * @param lifecycleOwner the lifecycle owner which controls the lifetime of the subscription.
     * @param channel the channel observed by [collector].
     * @param collector operation that will be called with the channels items as they are emitted (given their lifecycle state is at least `STARTED`).
     */
    @JvmStatic
    fun <T> observeChannel(
        lifecycleOwner: LifecycleOwner,
        channel: ReceiveChannel<T>,
        collector: Consumer<T>,
    ) = observeChannel(
        lifecycleOwner = lifecycleOwner,
        channel = channel,
        minActiveState = Lifecycle.State.STARTED,
        collector = collector,
    )

    /**
     * Registers [collector] to collect from [flow] based on [lifecycleOwner]
     * @param lifecycleOwner the lifecycle owner which controls the lifetime of the subscription.
     * @param flow the flow observed by [collector].
     * @param minActiveState the minimum observable lifecycle state for which the [collector] should be active.
     * @param collector operation that will be called with the flows items as they are emitted (given their lifecycle state is at least [minActiveState]).
     */
    @JvmStatic
    fun <T> observeFlow(
        lifecycleOwner: LifecycleOwner,
        flow: Flow<T>,
        minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
        collector: Consumer<T>,
    ) {
        // Launched in lifecycleScope, so the whole subscription is cancelled when the owner is
        // destroyed and never outlives it.
        lifecycleOwner
            .lifecycleScope
            .launch {
                // Suspends until DESTROYED. Collection is cancelled whenever the state drops below
                // minActiveState and restarted each time the state is reached again.
                lifecycleOwner.repeatOnLifecycle(minActiveState) {
                    // collector.accept runs on lifecycleScope's main dispatcher. After a restart,
                    // a cold flow is collected again from its beginning. A channel's items sent
                    // while stopped wait in the channel and are received after the restart.
                    flow.collect { collector.accept(it) }
                }
            }
    }

    /**
     * Registers [collector] to collect from [flow] based on [lifecycleOwner]
     * @param lifecycleOwner the lifecycle owner which controls the lifetime of the subscription.
     * @param flow the flow observed by [collector].
     * @param collector operation that will be called with the flows items as they are emitted (given their lifecycle state is at least `STARTED`).
     */
    @JvmStatic
    fun <T> observeFlow(
        lifecycleOwner: LifecycleOwner,
        flow: Flow<T>,
        collector: Consumer<T>,
    ) = observeFlow(
        lifecycleOwner = lifecycleOwner,
        flow = flow,
        minActiveState = Lifecycle.State.STARTED,
        collector = collector,
    )
}
