/*
 * Wraps a redux-style Store so the filters screen can use it. The store starts from the selection
 * passed in on entry. Every UI action is forwarded to the store as an intent, and the store's
 * state and side-effect flows are exposed unchanged.
 */
package net.quamera.customer.features.explore.impl.filters.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.customer.features.explore.impl.filters.navigation.FiltersEntryDataObject
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.lifecycle.redux.Store

internal class FiltersViewModel @Inject constructor(
    entryData: FiltersEntryDataObject,
    exceptionLogger: ExceptionLogger,
    processor: FiltersProcessor,
) : ViewModel() {

    /**
     * The initial selection from the entry data is turned into a persistent set. Any failure the
     * store reports goes to the exception logger, which receives the failure's cause rather than
     * the failure object.
     */
    private val store = Store(
        initialState = FiltersState(
            selected = entryData.selected.toPersistentSet(),
        ),
        reducer = FiltersReducer,
        processor = processor,
        scope = viewModelScope,
        onError = { failure -> exceptionLogger.reportException(failure.cause) },
    )

    val uiState: StateFlow<FiltersState> = store.state
    val sideEffect: Flow<FiltersSideEffect> = store.sideEffects

    init {
        // This runs once per view model instance, during construction, so ScreenOpen is dispatched
        // before any intent sent through onAction.
        store.dispatch(FiltersIntent.ScreenOpen)
    }

    fun onAction(intent: FiltersIntent) {
        store.dispatch(intent)
    }
}
