/*
 * Runs the shop screen's redux store in viewModelScope, so its work is cancelled when the
 * ViewModel is cleared. UI intents go through the processor, results go through
 * BusinessShopReducer, and side effects reach the UI as a flow.
 */
package net.quamera.customer.features.businessdetails.impl.shop.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.lifecycle.redux.Store

internal class BusinessShopViewModel @Inject constructor(
    exceptionLogger: ExceptionLogger,
    processor: BusinessShopProcessor
) : ViewModel() {

    /**
     * Store failures go to the exception logger, which receives only their cause.
     */
    private val store = Store(
        initialState = BusinessShopState(),
        reducer = BusinessShopReducer,
        processor = processor,
        scope = viewModelScope,
        onError = { failure -> exceptionLogger.reportException(throwable = failure.cause) }
    )

    val sideEffect: Flow<BusinessShopSideEffect> = store.sideEffects

    init {
        // Dispatched during construction, so ScreenOpen runs once per ViewModel instance, before
        // any UI action.
        store.dispatch(BusinessShopIntent.ScreenOpen)
    }

    fun onAction(intent: BusinessShopIntent) {
        store.dispatch(intent)
    }
}
