/*
 * Keeps the birthday dialog's state in a Store tied to the view model's scope, using
 * BirthdayDialogReducer and the injected processor. The state starts with no selection and today
 * as the latest date. Screens read uiState, which maps each store state to a
 * BirthdayDialogUiState, and collect sideEffect unchanged from the store. Every UI action goes
 * through onAction to dispatch, and StartScreen is dispatched once when the view model is created.
 */
package net.quamera.customer.features.birthdaydialog.impl.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.lifecycle.redux.Store

internal class BirthdayDialogViewModel @Inject constructor(
    exceptionLogger: ExceptionLogger,
    processor: BirthdayDialogProcessor,
) : ViewModel() {

    private val store = Store(
        initialState = BirthdayDialogState(
            selection = null,
            maxDate = LocalDate.now(),
            isDayBeforeMonthDateFormat = false,
            validateAge = false,
            isAgeAccepted = false,
        ),
        reducer = BirthdayDialogReducer,
        processor = processor,
        scope = viewModelScope,
        onError = { failure ->
            exceptionLogger.reportException(failure.cause)
        },
    )

    /**
     * Eagerly starts the mapping at once, and the initial value maps the store's current state so
     * the first value already matches it.
     */
    val uiState: StateFlow<BirthdayDialogUiState> = store.state
        .map { it.toUiState() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, store.state.value.toUiState())
    val sideEffect: Flow<BirthdayDialogSideEffect> = store.sideEffects

    init {
        // Runs after store and uiState exist, because property initializers run before init in
        // declaration order.
        store.dispatch(BirthdayDialogIntent.StartScreen)
    }

    fun onAction(intent: BirthdayDialogIntent) {
        store.dispatch(intent)
    }
}
