/*
 * Turns each ScreenOpen intent into one logout run: it reads the reason from saved entry data,
 * calls the logout use case, resets the session expiry coordinator, then emits a toast side effect
 * and a navigate-to-main side effect. Other intents are ignored and the state flow is never read.
 */
package net.quamera.customer.features.logout.impl.ui

import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import net.quamera.customer.features.logout.api.domain.LogoutUseCase
import net.quamera.customer.features.logout.api.domain.SessionExpiryCoordinator
import net.quamera.customer.features.logout.api.navigation.LogoutEntryDataObject
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.sideEffect

/**
 * Key whose saved value is read as the LogoutEntryDataObject for this screen.
 */
private const val LOGOUT_ENTRY_DATA_OBJECT = "entry_data_object"

internal class LogoutProcessor @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val logoutUseCase: LogoutUseCase,
    private val sessionExpiryCoordinator: SessionExpiryCoordinator,
) : Processor<LogoutContract.State, LogoutContract.Intent, LogoutContract.Result, LogoutContract.SideEffect> {

    override fun process(
        intents: Flow<LogoutContract.Intent>,
        state: StateFlow<LogoutContract.State>
    ): Flow<Output<LogoutContract.Intent, LogoutContract.Result, LogoutContract.SideEffect>> =
        screenOpen(intents)

    /**
     * Read again on each access, and falls back to "expired_session" when no entry object is saved
     * or its reason is null.
     */
    private val reason: String
        get() = savedStateHandle.get<LogoutEntryDataObject>(LOGOUT_ENTRY_DATA_OBJECT)?.reason
            ?: "expired_session"

    private fun screenOpen(
        intents: Flow<LogoutContract.Intent>
    ): Flow<Output<LogoutContract.Intent, LogoutContract.Result, LogoutContract.SideEffect>> =
        intents
            .filterIsInstance<LogoutContract.Intent.ScreenOpen>()
            .transformLatest {
                emitAll(
                    flow {
                        logoutUseCase(reason = reason)
                        // Runs only after the use case returns; if the use case throws, the flow
                        // fails and neither side effect is emitted.
                        sessionExpiryCoordinator.reset()
                        emit(sideEffect(LogoutContract.SideEffect.ShowToast))
                        // Emitted after ShowToast, so the toast is requested before navigation.
                        emit(sideEffect(LogoutContract.SideEffect.NavigateToMain))
                    }
                )
            }
}
