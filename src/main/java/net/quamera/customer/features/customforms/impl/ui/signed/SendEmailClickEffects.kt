/*
 * Builds the handler that maps a SendEmailClick intent to a single side effect. It reads the form
 * id from the current state value each time an intent is handled.
 */
package net.quamera.customer.features.customforms.impl.ui.signed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

internal fun CustomFormSignedProcessor.sendEmailClickEffects(
    state: StateFlow<CustomFormSignedState>,
): suspend (CustomFormSignedIntent.SendEmailClick) -> Flow<Output<CustomFormSignedIntent, CustomFormSignedResult, CustomFormSignedSideEffect>> = {
    val customFormId = state.value.customFormId

    if (customFormId.isNullOrEmpty()) {
        // A null or empty form id skips the repository call and reports failure at once.
        flow {
            emit(sideEffect(CustomFormSignedSideEffect.ShowEmailSentFailed))
        }
    } else {
        flow {
            // The email is sent only when the returned flow is collected. Its result picks the
            // success or failure effect.
            customFormsRepository.sendCustomFormEmail(customFormId)
                .onSuccess {
                    emit(sideEffect(CustomFormSignedSideEffect.ShowEmailSentSuccess))
                }
                .onFailure {
                    emit(sideEffect(CustomFormSignedSideEffect.ShowEmailSentFailed))
                }
        }
    }
}
