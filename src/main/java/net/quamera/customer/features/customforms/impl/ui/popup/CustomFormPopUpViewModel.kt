/*
 * Wires the processor and reducer into a Store running in viewModelScope and exposes its state and
 * side effects to the screen. Creating the view model dispatches ScreenOpen once, which is what
 * produces the header. Later clicks arrive through onAction.
 */
package net.quamera.customer.features.customforms.impl.ui.popup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.lifecycle.redux.Store

@HiltViewModel
internal class CustomFormPopUpViewModel @Inject constructor(
    exceptionLogger: ExceptionLogger,
    processor: CustomFormPopUpProcessor,
) : ViewModel() {

    /**
     * Failures the store reports are passed to the exception logger by their cause.
     */
    private val store = Store(
        initialState = CustomFormPopUpState(),
        reducer = CustomFormPopUpReducer,
        processor = processor,
        scope = viewModelScope,
    ) { failure ->
        exceptionLogger.reportException(failure.cause)
    }

    val uiState: StateFlow<CustomFormPopUpState> = store.state
    val sideEffect: Flow<CustomFormPopUpSideEffect> = store.sideEffects

    init {
        store.dispatch(CustomFormPopUpIntent.ScreenOpen)
    }

    /**
     * Forwards UI intents unchanged to the store.
     */
    fun onAction(intent: CustomFormPopUpIntent) = store.dispatch(intent)
}
