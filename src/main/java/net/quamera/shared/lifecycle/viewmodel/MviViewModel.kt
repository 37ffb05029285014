package net.quamera.shared.lifecycle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Action-driven base `ViewModel` with a Model-View-Intent (MVI) shape:
 *  - [uiState] — continuous, replayable state, a [StateFlow] the UI collects.
 *  - [sideEffect] — one-time, fire-once events delivered through a [Channel], so navigation and
 *    snackbars are consumed exactly once (never replayed on rotation).
 *  - [onAction] — the single entry point the UI calls for every user intent.
 *
 * [updateState] applies its transform atomically via [MutableStateFlow.update], so concurrent
 * state updates are safe.
 *
 * @param S the immutable UI-state type.
 * @param I the user-action (intent) type.
 * @param E the one-time side-effect type.
 */
public abstract class MviViewModel<S, I, E>(initialState: S) : ViewModel() {

    private val _uiState = MutableStateFlow(initialState)
    public val uiState: StateFlow<S> = _uiState

    /**
     * BUFFERED queues events while no collector is attached; receiveAsFlow gives each event to
     * just one collector, so two collectors split events.
     */
    private val _sideEffect = Channel<E>(Channel.BUFFERED)
    public val sideEffect: Flow<E> = _sideEffect.receiveAsFlow()

    /** Current state, for use inside [onAction] when computing the next state. */
    protected val currentState: S
        get() = _uiState.value

    protected fun updateState(reduce: S.() -> S) {
        // update retries on a concurrent write, so reduce may run more than once and must be a
        // pure function of the state it receives.
        _uiState.update { reduce(it) }
    }

    protected fun sendSideEffect(event: E) {
        // send suspends on a full buffer, so it runs in viewModelScope instead of blocking the
        // caller; after the scope is cancelled, events are dropped.
        viewModelScope.launch { _sideEffect.send(event) }
    }

    /** Single entry point for all user actions. */
    public abstract fun onAction(intent: I)
}
