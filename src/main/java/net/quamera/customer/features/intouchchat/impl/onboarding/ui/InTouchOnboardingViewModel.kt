/*
 * Wires the onboarding screen to a Store built from InTouchOnboardingProcessor, a no-op reducer
 * and viewModelScope. The UI observes uiState and sideEffect and sends intents through onAction.
 * ScreenOpen is dispatched once when the ViewModel is constructed.
 */
package net.quamera.customer.features.intouchchat.impl.onboarding.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.lifecycle.redux.Store
import net.quamera.shared.lifecycle.redux.noOpReducer

internal class InTouchOnboardingViewModel @Inject constructor(
    exceptionLogger: ExceptionLogger,
    processor: InTouchOnboardingProcessor,
) : ViewModel() {

    private val store = Store(
        initialState = InTouchOnboardingState,
        reducer = noOpReducer(),
        processor = processor,
        scope = viewModelScope,
        onError = { exceptionLogger.reportException(it.cause) },
    )

    val uiState: StateFlow<InTouchOnboardingState> = store.state

    val sideEffect: Flow<InTouchOnboardingSideEffect> = store.sideEffects

    /**
     * Runs once per ViewModel instance. A configuration change keeps the ViewModel, so ScreenOpen
     * is not sent again.
     */
    init {
        store.dispatch(InTouchOnboardingIntent.ScreenOpen)
    }

    fun onAction(intent: InTouchOnboardingIntent) {
        store.dispatch(intent)
    }
}
