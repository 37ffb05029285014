/*
 * Runs logout through a Store whose state is fixed and whose reducer does nothing, so
 * LogoutProcessor does all the work and its results reach the UI only as side effects.
 */
package net.quamera.customer.features.logout.impl.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import net.quamera.customer.features.logout.impl.ui.LogoutContract.Intent
import net.quamera.customer.features.logout.impl.ui.LogoutContract.SideEffect
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.lifecycle.redux.Store
import net.quamera.shared.lifecycle.redux.noOpReducer

internal class LogoutViewModel @Inject constructor(
    exceptionLogger: ExceptionLogger,
    processor: LogoutProcessor,
) : ViewModel() {
    /**
     * The Store runs in viewModelScope, so its work is cancelled when the view model is cleared.
     */
    private val store = Store(
        initialState = LogoutContract.State,
        reducer = noOpReducer(),
        processor = processor,
        scope = viewModelScope,
        onError = {
            exceptionLogger.reportException(it.cause)
        },
    )

    val sideEffect: Flow<SideEffect> = store.sideEffects

    init {
        // This runs once per view model instance, so ScreenOpen is dispatched once even though the
        // screen recomposes.
        store.dispatch(Intent.ScreenOpen)
    }
}
