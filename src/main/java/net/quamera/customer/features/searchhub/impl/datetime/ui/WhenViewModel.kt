/*
 * Hosts a redux-style store for the date-and-time screen, seeded from the entry data, reduced by
 * WhenReducer and driven by the processor within the ViewModel's scope. The UI observes state and
 * one-shot side effects through the store's flows and sends intents through onAction. A ScreenOpen
 * intent is dispatched once when the ViewModel is created.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import net.quamera.customer.features.searchhub.api.datetime.navigation.WhenEntryDataObject
import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.lifecycle.redux.Store

/** ViewModel for the When (date & time) screen. */
class WhenViewModel
@Inject constructor(
    entryData: WhenEntryDataObject,
    exceptionLogger: ExceptionLogger,
    processor: WhenProcessor,
) : ViewModel() {

    private val store: Store<WhenState, WhenIntent, WhenResult, WhenSideEffect> = Store(
        entryData.toState(),
        WhenReducer,
        processor,
        viewModelScope,
    ) {
        // Errors reported by the store are passed here, and only their cause is logged.
        exceptionLogger.reportException(it.cause)
    }

    val uiState: StateFlow<WhenState> = store.state

    val sideEffect: Flow<WhenSideEffect> = store.sideEffects

    init {
        // This works because property initialisers, including the store, run before this init
        // block in declaration order.
        store.dispatch(WhenIntent.ScreenOpen)
    }

    /** Dispatches [intent] to the store. */
    fun onAction(intent: WhenIntent) {
        store.dispatch(intent)
    }
}

/**
 * A missing date range leaves both ends null, and a missing time of day falls back to ANY.
 */
internal fun WhenEntryDataObject.toState(): WhenState = WhenState(
    from = search.dateRange?.from,
    to = search.dateRange?.to,
    timeOfDay = search.timeOfDay ?: SearchTimeOfDay.ANY,
)
