/*
 * Turns the signed-form screen's intents into results for the reducer and one-off side effects for
 * the UI. process merges five handlers, each filtering the same intent flow for one intent type,
 * so their outputs interleave in arrival order. ScreenOpen maps the form held in entry data and,
 * once reduced, puts its id into state. SendEmailClick later reads that id from the state flow, so
 * it works only after ScreenOpen's result has been reduced. Share and close-dialog intents only
 * toggle the dialog flag, while back and email intents emit side effects.
 */
package net.quamera.customer.features.customforms.impl.ui.signed

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import net.quamera.customer.features.customforms.impl.domain.CustomFormsRepository
import net.quamera.customer.features.customforms.impl.navigation.CustomFormSignedEntryDataObject
import net.quamera.shared.coroutines.flow.flatMapFirst
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect

internal fun shareClickFlow(
    intent: CustomFormSignedIntent,
): Flow<Output<CustomFormSignedIntent, CustomFormSignedResult, CustomFormSignedSideEffect>> = flow {
    // Callers must pass a ShareClick, because any other intent makes this cast throw; shareClick
    // filters by type before calling here.
    intent as CustomFormSignedIntent.ShareClick
    emit(result(CustomFormSignedResult.ChangeShareDialogVisibility(true)))
}

internal class CustomFormSignedProcessor @Inject constructor(
    private val entryData: CustomFormSignedEntryDataObject,
    private val customFormsRepository: CustomFormsRepository,
    private val uiMapper: CustomFormSignedUiMapper,
) : Processor<CustomFormSignedState, CustomFormSignedIntent, CustomFormSignedResult, CustomFormSignedSideEffect> {

    override fun process(
        intents: Flow<CustomFormSignedIntent>,
        state: StateFlow<CustomFormSignedState>,
    ): Flow<Output<CustomFormSignedIntent, CustomFormSignedResult, CustomFormSignedSideEffect>> = merge(
        screenOpen(intents),
        closeShareDialog(intents),
        backClick(intents),
        shareClick(intents),
        sendEmailClick(intents, state),
    )

    private fun screenOpen(
        intents: Flow<CustomFormSignedIntent>,
    ): Flow<Output<CustomFormSignedIntent, CustomFormSignedResult, CustomFormSignedSideEffect>> = intents
        .filterIsInstance<CustomFormSignedIntent.ScreenOpen>()
        .map {
            // The form comes from navigation entry data, not the repository, so there is no
            // loading or error path here; its uuid becomes state.customFormId once reduced.
            val customForm = entryData.customForm
            result(CustomFormSignedResult.Initialized(customForm.uuid, uiMapper.mapContent(customForm)))
        }

    private fun backClick(
        intents: Flow<CustomFormSignedIntent>,
    ): Flow<Output<CustomFormSignedIntent, CustomFormSignedResult, CustomFormSignedSideEffect>> = intents
        .filterIsInstance<CustomFormSignedIntent.BackClick>()
        .flatMapFirst {
            flow {
                emit(sideEffect(CustomFormSignedSideEffect.NavigateBack))
            }
        }

    private fun shareClick(
        intents: Flow<CustomFormSignedIntent>,
    ): Flow<Output<CustomFormSignedIntent, CustomFormSignedResult, CustomFormSignedSideEffect>> = intents
        .filterIsInstance<CustomFormSignedIntent.ShareClick>()
        .flatMapFirst { shareClickFlow(it) }

    private fun closeShareDialog(
        intents: Flow<CustomFormSignedIntent>,
    ): Flow<Output<CustomFormSignedIntent, CustomFormSignedResult, CustomFormSignedSideEffect>> = intents
        .filterIsInstance<CustomFormSignedIntent.CloseShareDialog>()
        .map {
            // Closing only hides the dialog; shareClickFlow sets the same flag to true.
            result(CustomFormSignedResult.ChangeShareDialogVisibility(false))
        }

    private fun sendEmailClick(
        intents: Flow<CustomFormSignedIntent>,
        state: StateFlow<CustomFormSignedState>,
    ): Flow<Output<CustomFormSignedIntent, CustomFormSignedResult, CustomFormSignedSideEffect>> = intents
        .filterIsInstance<CustomFormSignedIntent.SendEmailClick>()
        .flatMapFirst {
            // The form id is read from state once per click.
            val customFormId = state.value.customFormId
            flow {
                // A null or empty id, for example on a click handled before Initialized reached
                // state, reports failure without calling the repository.
                if (customFormId.isNullOrEmpty()) {
                    emit(sideEffect(CustomFormSignedSideEffect.ShowEmailSentFailed))
                } else {
                    // The outcome of the send picks which of the two email side effects is
                    // emitted.
                    customFormsRepository.sendCustomFormEmail(customFormId)
                        .onSuccess { emit(sideEffect(CustomFormSignedSideEffect.ShowEmailSentSuccess)) }
                        .onFailure { emit(sideEffect(CustomFormSignedSideEffect.ShowEmailSentFailed)) }
                }
            }
        }
}
