/*
 * Feeds gift card screen intents into a Store running on viewModelScope, maps its state into UI
 * state, passes its side effects through and sends ScreenOpen once when created.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import net.quamera.customer.features.businessdetails.impl.domain.BusinessDetailsSession
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.lifecycle.redux.Store

internal class GiftCardsViewModel @Inject constructor(
    exceptionLogger: ExceptionLogger,
    businessDetailsSession: BusinessDetailsSession,
    processor: GiftCardsProcessor,
    uiStateMapper: GiftCardsUiMapper,
) : ViewModel() {

    /**
     * Starts flagged as loading for the session's business, and any store failure is reported to
     * the exception logger by its cause.
     */
    private val store = Store(
        initialState = GiftCardsState(businessId = businessDetailsSession.businessId, isLoading = true),
        reducer = GiftCardsReducer,
        processor = processor,
        scope = viewModelScope,
        onError = { failure -> exceptionLogger.reportException(failure.cause) },
    )

    val uiState: StateFlow<GiftCardsUiState> = store.state
        .map(uiStateMapper::map)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            GiftCardsUiState(),
        )

    val sideEffect: Flow<GiftCardsSideEffect> = store.sideEffects

    init {
        // Runs once per ViewModel instance, so recreating the screen while the ViewModel survives
        // doesn't resend ScreenOpen.
        store.dispatch(GiftCardsIntent.ScreenOpen)
    }

    fun onAction(intent: GiftCardsIntent) {
        store.dispatch(intent)
    }
}
