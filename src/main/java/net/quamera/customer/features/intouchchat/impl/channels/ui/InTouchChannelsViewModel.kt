/*
 * Connects the screen to a Store that holds its state, reducer and processor. The ViewModel
 * dispatches ScreenOpen once when it is created and forwards each UI intent to the same store.
 */
package net.quamera.customer.features.intouchchat.impl.channels.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.lifecycle.redux.Store

/**
 * ViewModel for the InTouchChannels screen.
 */
internal class InTouchChannelsViewModel @Inject constructor(
    exceptionLogger: ExceptionLogger,
    processor: InTouchChannelsProcessor,
) : ViewModel() {

    /**
     * Starts with isLoading set to true. Store failures go to the exception logger, and only the
     * failure's cause is passed.
     */
    private val store = Store(
        initialState = InTouchChannelsState(isLoading = true),
        reducer = InTouchChannelsReducer,
        processor = processor,
        scope = viewModelScope,
        onError = { failure -> exceptionLogger.reportException(failure.cause) },
    )

    val uiState: StateFlow<InTouchChannelsState> = store.state
    val sideEffect: Flow<InTouchChannelsSideEffect> = store.sideEffects

    /**
     * Kotlin runs initializers in declaration order, so the store already exists when this
     * dispatch runs.
     */
    init {
        store.dispatch(InTouchChannelsIntent.ScreenOpen)
    }

    fun onAction(intent: InTouchChannelsIntent) {
        store.dispatch(intent)
    }
}
