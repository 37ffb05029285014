/*
 * Runs posted actions one at a time, in posting order, on a single coroutine started at
 * construction that drains a channel. An exception from an action goes to onException, and the
 * loop then moves on to the next action.
 */
package com.talsano.surveys.core.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class TalsanoExecutor(
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : Executor {

    override var onException: (Exception) -> Unit = {}

    /**
     * A capacity of Int.MAX_VALUE makes the channel unlimited, so trySend never suspends or drops
     * work while the channel is open.
     */
    private val dispatchChannel: Channel<() -> Unit> = Channel(capacity = Int.MAX_VALUE)
    private val coroutineScope = CoroutineScope(dispatcher + SupervisorJob())

    init {
        initialize()
    }

    private fun initialize() {
        coroutineScope.launch {
            for (block in dispatchChannel) {
                try {
                    block()
                } catch (exception: Exception) {
                    // Cancellation also arrives as an Exception. If the scope is no longer active,
                    // this rethrows and ends the loop instead of reporting it.
                    ensureActive()
                    onException(exception)
                }
            }
        }
    }


    override fun post(action: () -> Unit) {
        dispatchChannel.trySend(action)
    }
}
