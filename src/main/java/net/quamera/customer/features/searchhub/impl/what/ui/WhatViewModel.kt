/*
 * Runs the What screen on a Store built with WhatReducer and WhatProcessor, and exposes the
 * store's state and side effects as flows. The initial state holds only the query from the entry
 * data, or an empty string. The UI sends intents through onAction.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.customer.features.searchhub.api.what.navigation.WhatEntryDataObject
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.lifecycle.redux.Store

class WhatViewModel @Inject constructor(
    entryData: WhatEntryDataObject,
    exceptionLogger: ExceptionLogger,
    processor: WhatProcessor,
) : ViewModel() {

    /**
     * viewModelScope ties the store's coroutines to this ViewModel and cancels them when it is
     * cleared.
     */
    private val store = Store(
        initialState = WhatState(query = entryData.search.query.orEmpty()),
        reducer = WhatReducer,
        processor = processor,
        scope = viewModelScope,
        onError = { exceptionLogger.reportException(throwable = it.cause) },
    )

    val uiState: StateFlow<WhatState> = store.state
    val sideEffect: Flow<WhatSideEffect> = store.sideEffects

    /**
     * ScreenOpen is dispatched once, right after the store is built and before any collector
     * subscribes.
     */
    init {
        store.dispatch(WhatIntent.ScreenOpen)
    }

    fun onAction(intent: WhatIntent) {
        store.dispatch(intent)
    }
}
