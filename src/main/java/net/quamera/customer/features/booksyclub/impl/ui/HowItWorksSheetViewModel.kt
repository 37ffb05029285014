/*
 * Connects the how-it-works sheet to a Store: the UI sends intents through onAction and collects
 * one-off events from sideEffect.
 */
package net.quamera.customer.features.booksyclub.impl.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.lifecycle.redux.Store

internal class HowItWorksSheetViewModel @Inject constructor(
    exceptionLogger: ExceptionLogger,
    processor: HowItWorksSheetProcessor,
) : ViewModel() {

    /**
     * Built with the injected processor and viewModelScope; onError forwards only failure.cause to
     * the exception logger.
     */
    private val store = Store(
        initialState = HowItWorksSheetState,
        reducer = HowItWorksSheetReducer,
        processor = processor,
        scope = viewModelScope,
        onError = { failure -> exceptionLogger.reportException(failure.cause) }
    )

    /**
     * Exposes the store's side-effect stream as it is.
     */
    val sideEffect: Flow<HowItWorksSheetSideEffect> = store.sideEffects

    fun onAction(intent: HowItWorksSheetIntent) {
        store.dispatch(intent)
    }
}
