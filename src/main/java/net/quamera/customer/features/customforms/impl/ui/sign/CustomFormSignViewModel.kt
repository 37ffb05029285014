/*
 * Connects the signing screen to a redux-style Store. Intents go through the reducer and
 * processor, the UI observes the resulting state and side effects, and the cause of any failure is
 * passed to the exception logger.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.lifecycle.redux.Store

internal class CustomFormSignViewModel @Inject constructor(
    exceptionLogger: ExceptionLogger,
    processor: CustomFormSignProcessor,
) : ViewModel() {

    /**
     * The store runs in viewModelScope, so its work is cancelled when the view model is cleared.
     */
    private val store = Store(
        initialState = CustomFormSignState(),
        reducer = CustomFormSignReducer,
        processor = processor,
        scope = viewModelScope,
        onError = { failure ->
            exceptionLogger.reportException(failure.cause)
        }
    )

    val uiState: StateFlow<CustomFormSignState> = store.state
    val sideEffect: Flow<CustomFormSignSideEffect> = store.sideEffects

    init {
        // ScreenOpen is dispatched once for each view model instance, not each time the view is
        // recreated.
        store.dispatch(CustomFormSignIntent.ScreenOpen)
    }

    fun onAction(intent: CustomFormSignIntent) {
        store.dispatch(intent)
    }
}
