/*
 * Drives the channel screen through a redux-style Store: onAction forwards intents to it, its
 * state is mapped to InTouchChannelUiState, and its side effects are exposed as they are; creating
 * the ViewModel dispatches ScreenOpen.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.lifecycle.redux.Store

internal class InTouchChannelViewModel @Inject constructor(
    exceptionLogger: ExceptionLogger,
    processor: InTouchChannelProcessor,
) : ViewModel() {

    /**
     * Each failure the store reports through onError goes to the exception logger as its cause.
     */
    private val store: Store<InTouchChannelState, InTouchChannelIntent, InTouchChannelResult, InTouchChannelSideEffect> =
        Store(
            initialState = InTouchChannelState(true, "", ""),
            reducer = InTouchChannelReducer,
            processor = processor,
            scope = viewModelScope,
            onError = { failure -> exceptionLogger.reportException(failure.cause) },
        )

    val uiState: StateFlow<InTouchChannelUiState> = store.state
        .map { it.toUiState() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = store.state.value.toUiState()
        )
    val sideEffect: Flow<InTouchChannelSideEffect> = store.sideEffects

    /**
     * This runs after the properties above are set, so the store already exists.
     */
    init {
        store.dispatch(InTouchChannelIntent.ScreenOpen)
    }

    fun onAction(intent: InTouchChannelIntent) {
        store.dispatch(intent)
    }

}
