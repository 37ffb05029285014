/*
 * Connects the sort screen to a Store. Its state starts from the sort order passed in the entry
 * data. SortReducer and the injected processor handle intents in viewModelScope, and the cause of
 * each failure goes to the exception logger. The UI reads uiState and sideEffect and sends intents
 * through onAction.
 */
package net.quamera.customer.features.explore.impl.sort.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.customer.features.explore.impl.sort.navigation.SortEntryDataObject
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.lifecycle.redux.Store

@HiltViewModel
internal class SortViewModel @Inject constructor(
    entryData: SortEntryDataObject,
    exceptionLogger: ExceptionLogger,
    processor: SortProcessor,
) : ViewModel() {

    private val store = Store(
        initialState = SortState(selected = entryData.sortOrder),
        reducer = SortReducer,
        processor = processor,
        scope = viewModelScope,
        onError = { exceptionLogger.reportException(it.cause) },
    )

    val uiState: StateFlow<SortState> = store.state
    val sideEffect: Flow<SortSideEffect> = store.sideEffects

    /**
     * ScreenOpen is dispatched once, at construction, before any intent from onAction.
     */
    init {
        store.dispatch(SortIntent.ScreenOpen)
    }

    fun onAction(intent: SortIntent) {
        store.dispatch(intent)
    }
}
