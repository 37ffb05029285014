/*
 * Sets up a redux-style Store for the packages screen, starting in a loading state for the
 * session's business. Intents pass through PackagesReducer and the injected processor, and
 * failures go to the exception logger. Store state is mapped to UI state, side effects pass
 * through unchanged, and ScreenOpen is dispatched once at construction.
 */
package net.quamera.customer.features.businessdetails.impl.packages.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import net.quamera.customer.features.businessdetails.impl.domain.BusinessDetailsSession
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.lifecycle.redux.Store

@HiltViewModel
internal class PackagesViewModel @Inject constructor(
    exceptionLogger: ExceptionLogger,
    businessDetailsSession: BusinessDetailsSession,
    processor: PackagesProcessor,
    uiStateMapper: PackagesUiStateMapper,
) : ViewModel() {

    private val store = Store(
        initialState = PackagesState(
            businessId = businessDetailsSession.businessId,
            isLoading = true,
        ),
        reducer = PackagesReducer,
        processor = processor,
        scope = viewModelScope,
        onError = { failure -> exceptionLogger.reportException(failure.cause) }
    )

    /**
     * Mapping keeps running for five seconds after the last collector leaves, so short gaps don't
     * restart it; before the first mapped value, collectors see a default List state.
     */
    val uiState: StateFlow<PackagesUiState> = store.state
        .map { uiStateMapper.map(it) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = PackagesUiState.List()
        )

    val sideEffect: Flow<PackagesSideEffect> = store.sideEffects

    init {
        // Dispatched from init, so the first load is requested once per ViewModel instance,
        // whatever the number of collectors.
        store.dispatch(PackagesIntent.ScreenOpen)
    }

    fun onAction(intent: PackagesIntent) {
        store.dispatch(intent = intent)
    }
}
