/*
 * Bridges the signed custom form screen and a redux-style Store: UI intents go in, the processor
 * and reducer turn them into state, and state plus one-off side effects flow back out. The store
 * runs in viewModelScope, so its work ends when the view model is cleared.
 */
package net.quamera.customer.features.customforms.impl.ui.signed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.lifecycle.redux.Store

internal class CustomFormSignedViewModel @Inject constructor(
    exceptionLogger: ExceptionLogger,
    processor: CustomFormSignedProcessor,
) : ViewModel() {

    private val store: Store<
        CustomFormSignedState,
        CustomFormSignedIntent,
        CustomFormSignedResult,
        CustomFormSignedSideEffect,
        > = Store(
        initialState = CustomFormSignedState(),
        reducer = CustomFormSignedReducer,
        processor = processor,
        scope = viewModelScope,
        onError = { failure ->
            exceptionLogger.reportException(failure.cause)
        },
    )

    val uiState: StateFlow<CustomFormSignedState> = store.state
    val sideEffect: Flow<CustomFormSignedSideEffect> = store.sideEffects

    init {
        // Runs once per view model instance, so ScreenOpen is sent before any UI action and not
        // again after a configuration change.
        store.dispatch(CustomFormSignedIntent.ScreenOpen)
    }

    fun onAction(intent: CustomFormSignedIntent) {
        store.dispatch(intent)
    }
}
