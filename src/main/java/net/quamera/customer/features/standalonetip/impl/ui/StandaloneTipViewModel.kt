/*
 * Backs the standalone tip screen with a store that runs on the view model scope. It exposes the
 * store's state and side effects as flows, dispatches ScreenOpen once when created, and forwards
 * each later intent from onAction to the same store.
 */
package net.quamera.customer.features.standalonetip.impl.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.customer.features.standalonetip.api.navigation.StandaloneTipEntryDataObject
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.lifecycle.redux.Store
import net.quamera.shared.lifecycle.redux.noOpReducer

@HiltViewModel
internal class StandaloneTipViewModel @Inject constructor(
    entryData: StandaloneTipEntryDataObject,
    exceptionLogger: ExceptionLogger,
    processor: StandaloneTipProcessor,
) : ViewModel() {

    private val store =
        Store(
            initialState = StandaloneTipState(),
            reducer = noOpReducer(),
            processor = processor,
            scope = viewModelScope,
            onError = { failure ->
                exceptionLogger.reportException(failure.cause)
            },
        )

    val uiState: StateFlow<StandaloneTipState> = store.state
    val sideEffect: Flow<StandaloneTipSideEffect> = store.sideEffects

    init {
        // This runs in init, so the open intent reaches the store before the screen can send any
        // action.
        store.dispatch(StandaloneTipIntent.ScreenOpen)
    }

    fun onAction(intent: StandaloneTipIntent) {
        store.dispatch(intent)
    }
}
