/*
 * Wraps the reviews screen's redux-style Store, exposing its state and side-effect streams to the
 * UI and forwarding every user intent to it.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.lifecycle.redux.Store

internal class BusinessReviewsViewModel @Inject constructor(
    exceptionLogger: ExceptionLogger,
    processor: BusinessReviewsProcessor,
) : ViewModel() {
    /**
     * State starts with reviews loading, and the init block dispatches ScreenOpen as soon as the
     * view model is created. Store errors are reported by their cause.
     */
    private val store = Store(
        initialState = BusinessReviewsState(isReviewsLoading = true),
        reducer = BusinessReviewsReducer,
        processor = processor,
        scope = viewModelScope,
        onError = {
            exceptionLogger.reportException(it.cause)
        },
    )

    val uiState = store.state
    val sideEffect = store.sideEffects

    init {
        store.dispatch(BusinessReviewsIntent.ScreenOpen)
    }

    fun onAction(intent: BusinessReviewsIntent) {
        store.dispatch(intent)
    }
}
