/*
 * Connects the screen to a redux-style Store built from an empty initial state, the reducer and
 * the processor. It exposes the store's state and side effects, and passes each user intent on to
 * it unchanged.
 */
package net.quamera.customer.features.userreviews.impl.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.lifecycle.redux.Store

internal class UserReviewsViewModel @Inject constructor(
    exceptionLogger: ExceptionLogger,
    processor: UserReviewsProcessor
) : ViewModel() {

    /**
     * Failures reported by the store go to the exception logger, which receives their cause rather
     * than the failure object itself.
     */
    private val store = Store(
        UserReviewsState(),
        UserReviewsReducer,
        processor,
        viewModelScope,
        { failure -> exceptionLogger.reportException(failure.cause) },
    )

    val uiState: StateFlow<UserReviewsState> = store.state
    val sideEffect: Flow<UserReviewsSideEffect> = store.sideEffects

    init {
        // Sent from init, so the opening intent goes out once per ViewModel instance, before any
        // action from the screen.
        store.dispatch(UserReviewsIntent.ScreenOpen)
    }

    fun onAction(intent: UserReviewsIntent) {
        store.dispatch(intent)
    }
}
