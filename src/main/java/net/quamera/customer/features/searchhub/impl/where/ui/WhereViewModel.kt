/*
 * Creates a store from the default state, WhereReducer and the processor on the view model scope.
 * Exposes the store's state and side effects, dispatches Start once on creation and forwards each
 * UI intent to the store.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.lifecycle.redux.Store

class WhereViewModel @Inject constructor(
    processor: WhereProcessor,
    private val exceptionLogger: ExceptionLogger
) : ViewModel() {

    private val store = Store(
        WhereState(),
        WhereReducer,
        processor,
        viewModelScope,
        { failure ->
            exceptionLogger.reportException(failure.cause)
        }
    )

    val state: StateFlow<WhereState> = store.state
    val sideEffects: Flow<WhereSideEffect> = store.sideEffects

    init {
        store.dispatch(WhereIntent.Start)
    }

    fun onAction(intent: WhereIntent) {
        store.dispatch(intent)
    }
}
