package net.quamera.shared.lifecycle.redux

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job

/**
 * Hosts the model boundary:
 *  - reduces processor [Output.OfResult]s into immutable [state],
 *  - re-dispatches [Output.OfIntent] onto the intent bus,
 *  - forwards [Output.OfSideEffect] to [sideEffects],
 *  - restarts the processor pipeline on failure, clearing the replay cache of [intents],
 *  - guards the reducer and the error sink against throwing,
 *  - reports failures via [onError],
 *  - closes the [sideEffects] channel when the [scope]'s Job completes.
 */
public class Store<S : Any, I : Any, R : Any, E : Any>(
    initialState: S,
    private val reducer: Reducer<S, R>,
    processor: Processor<S, I, R, E>,
    private val scope: CoroutineScope,
    private val onError: (StoreFailure<R>) -> Unit,
) {
    // Buffered intent bus; up to INTENT_BUFFER intents are replayed to the processor.
    private val intents = MutableSharedFlow<I>(
        replay = INTENT_BUFFER,
        extraBufferCapacity = INTENT_BUFFER,
    )

    /**
     * With unlimited capacity, trySend fails only after close; effects sent before anyone collects
     * are kept, and each reaches a single collector.
     */
    private val sideEffectsChannel = Channel<E>(Channel.UNLIMITED)

    /**
     * Equal successive states are conflated, so a reducer returning an equal state emits nothing
     * to collectors.
     */
    private val _state = MutableStateFlow(initialState)
    public val state: StateFlow<S> = _state

    public val sideEffects: Flow<E> = sideEffectsChannel.receiveAsFlow()

    init {
        // retryWhen only sees failures upstream of it, so errors from applyOutput are not retried;
        // reduce and reportError guard themselves instead.
        processor.process(intents, _state)
            .restartingOnFailure()
            .onEach(::applyOutput)
            .launchIn(scope)

        // Tie the side-effect channel's lifetime to the scope; close() is idempotent.
        scope.coroutineContext.job.invokeOnCompletion { sideEffectsChannel.close() }
    }

    /** Returns true if the intent was accepted. */
    public fun dispatch(intent: I): Boolean =
        scope.isActive && intents.tryEmit(intent)

    // Restarting keeps the pipeline live across a transient processor failure.
    // CancellationException is a normal termination and is rethrown untouched. The intent
    // replay cache is reset before each retry, so buffered intents aren't delivered again.
    private fun Flow<Output<I, R, E>>.restartingOnFailure(): Flow<Output<I, R, E>> =
        retryWhen { cause, _ ->
            if (cause is CancellationException) {
                false
            } else {
                reportError(StoreFailure.InProcessor(cause))
                intents.resetReplayCache()
                // Resubscribes at once, with no delay or attempt limit.
                true
            }
        }

    private fun applyOutput(output: Output<I, R, E>) {
        when (output) {
            is Output.OfResult -> reduce(output.result)
            is Output.OfSideEffect -> sideEffectsChannel.trySend(output.sideEffect)
            is Output.OfIntent -> redispatch(output.intent)
        }
    }

    // A rejected follow-up is reported only while the scope is still active;
    // synthesize a descriptive cause for the failure.
    private fun redispatch(intent: I) {
        if (!dispatch(intent)) {
            if (scope.isActive) {
                val cause = IllegalStateException("Follow-up intent dropped: $intent")
                reportError(StoreFailure.IntentDropped(cause))
            }
        }
    }

    private fun reduce(result: R) {
        _state.value = try {
            reducer.reduce(_state.value, result)
        } catch (cause: CancellationException) {
            // Rethrown so cancellation stops collection instead of being reported as a reducer
            // failure.
            throw cause
        } catch (cause: Exception) {
            // Only Exception is caught; an Error from the reducer still ends the pipeline.
            reportError(StoreFailure.InReducer(cause, result))
            // Keep the last good state; this result is dropped rather than corrupting state.
            _state.value
        }
    }

    // A throwing onError must not surface from a Flow collector — that would take the whole
    // processor/state pipeline down with the reporting failure. Swallows and continues.
    private fun reportError(failure: StoreFailure<R>) {
        // A throw inside the retryWhen predicate would end the pipeline rather than restart it.
        try {
            onError(failure)
        } catch (_: Exception) {
            // The error sink itself threw; there is no further safe place to report it.
        }
    }

    public companion object {
        /**
         * Replay plus extra capacity give 128 slots; with subscribers present, tryEmit returns
         * false once the slowest lags that far, since overflow suspends by default.
         */
        private const val INTENT_BUFFER = 64
        // Cancellation timeout in milliseconds; not used inside this class.
        public const val STOP_TIMEOUT_MILLIS: Long = 5_000L
    }
}
