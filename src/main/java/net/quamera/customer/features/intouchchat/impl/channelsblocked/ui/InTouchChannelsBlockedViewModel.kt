/*
 * Hosts a redux-style Store that passes intents to the injected processor, reduces its results
 * into state and exposes state and one-off side effects to the UI. The store runs in
 * viewModelScope, so its work is cancelled when the view model is cleared.
 */
package net.quamera.customer.features.intouchchat.impl.channelsblocked.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.lifecycle.redux.Store

internal class InTouchChannelsBlockedViewModel @Inject constructor(
    exceptionLogger: ExceptionLogger,
    processor: InTouchChannelsBlockedProcessor,
) : ViewModel() {

    private val store = Store(
        InTouchChannelsBlockedState(isLoading = true),
        InTouchChannelsBlockedReducer,
        processor,
        viewModelScope,
    ) { failure ->
        exceptionLogger.reportException(failure.cause)
    }

    val uiState: StateFlow<InTouchChannelsBlockedState> = store.state
    val sideEffect: Flow<InTouchChannelsBlockedSideEffect> = store.sideEffects

    init {
        // Runs once per view model rather than once per view creation, so a configuration change
        // does not repeat the screen-open work.
        store.dispatch(InTouchChannelsBlockedIntent.ScreenOpen)
    }

    fun onAction(intent: InTouchChannelsBlockedIntent) {
        store.dispatch(intent)
    }
}
