/*
 * Resolves a value once, as available or unavailable, and runs registered handlers with it. A
 * coroutine launched at construction waits for the first resolution. If the value is available, it
 * calls each buffered handler in order. If it is unavailable, it cancels the channel so that
 * queued and later handlers are dropped.
 */
package net.quamera.shared.coroutines.deferred

import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import net.quamera.shared.exceptions.api.ExceptionLogger

class RealDeferredValue<T : Any>(
    scope: CoroutineScope,
    private val exceptionLogger: ExceptionLogger,
) : MutableDeferredValue<T> {

    /**
     * Null until resolved; compareAndSet(null, …) in both make methods means only the first call
     * wins.
     */
    private val resolution = MutableStateFlow<Resolution<T>?>(null)

    // Bounded, so a stalled resolution cannot grow it without limit.
    private val handlers = Channel<suspend (T) -> Unit>(MAX_PENDING_HANDLERS)

    init {
        scope.launch {
            val finalResolution = resolution.filterNotNull().first()
            // The channel is never closed on this path, so the loop keeps waiting and also runs
            // handlers registered after availability.
            when (finalResolution) {
                is Resolution.Available ->
                    for (handler in handlers) {
                        try {
                            handler(finalResolution.value)
                        } catch (e: Throwable) {
                            // Rethrows when this coroutine is cancelled; other handler failures
                            // are only logged, and the next handler still runs.
                            currentCoroutineContext().ensureActive()
                            exceptionLogger.reportException(e)
                        }
                    }
                is Resolution.Unavailable -> handlers.cancel()
            }
        }
    }

    override fun whenAvailable(handler: suspend (T) -> Unit) {
        // Must never suspend. A closed channel means the value turned out
        // unavailable, so the handler is dropped silently; a full buffer is reported.
        val result = handlers.trySend(handler)
        if (!result.isSuccess && !result.isClosed) {
            exceptionLogger.reportException(
                IllegalStateException("Dropped handler: more than $MAX_PENDING_HANDLERS are pending")
            )
        }
    }

    override fun makeAvailable(value: T) {
        resolution.compareAndSet(null, Resolution.Available(value))
    }

    override fun makeUnavailable() {
        resolution.compareAndSet(null, Resolution.Unavailable)
    }

    private companion object {
        const val MAX_PENDING_HANDLERS = 64
    }
}
