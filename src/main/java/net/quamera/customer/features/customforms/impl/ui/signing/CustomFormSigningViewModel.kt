/*
 * Connects the signing screen to a redux Store: onAction forwards each intent to the store, and
 * the UI observes uiState and the one-off sideEffect events. The store runs in viewModelScope, so
 * its coroutines stop when the view model is cleared.
 */
package net.quamera.customer.features.customforms.impl.ui.signing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.lifecycle.redux.Store

internal class CustomFormSigningViewModel @Inject constructor(
    exceptionLogger: ExceptionLogger,
    processor: CustomFormSigningProcessor,
) : ViewModel() {

    private val store: Store<CustomFormSigningState, CustomFormSigningIntent, CustomFormSigningResult, CustomFormSigningSideEffect> =
        Store(
            CustomFormSigningState(),
            CustomFormSigningReducer,
            processor,
            viewModelScope,
            { exceptionLogger.reportException(it.cause) },
        )

    public val uiState: StateFlow<CustomFormSigningState> = store.state

    public val sideEffect: Flow<CustomFormSigningSideEffect> = store.sideEffects

    public fun onAction(intent: CustomFormSigningIntent) {
        store.dispatch(intent)
    }
}
