/*
 * Connects the home screen to a redux-style Store seeded with an empty HomeState. Intents from
 * onAction go through HomeProcessor and HomeReducer. Each resulting state is mapped to
 * HomeUiState, side effects pass through unchanged, and store failures are sent to the exception
 * logger.
 */
package net.quamera.customer.features.home.impl.ui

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

internal class HomeViewModel @Inject constructor(
    exceptionLogger: ExceptionLogger,
    processor: HomeProcessor
) : ViewModel() {

    private val store = Store(
        initialState = HomeState(),
        reducer = HomeReducer,
        processor = processor,
        scope = viewModelScope,
        onError = { failure -> exceptionLogger.reportException(failure.cause) }
    )

    val uiState: StateFlow<HomeUiState> = store.state
        .map { it.toUiState() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = store.state.value.toUiState()
        )

    val sideEffect: Flow<HomeSideEffect> = store.sideEffects

    fun onAction(intent: HomeIntent) {
        store.dispatch(intent)
    }
}
