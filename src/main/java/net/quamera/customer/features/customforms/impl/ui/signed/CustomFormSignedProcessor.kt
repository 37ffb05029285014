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

/**
 * Only ShareClick intents may be routed here, because any other intent type makes this cast throw.
 */
internal fun shareClickFlow(intent: CustomFormSignedIntent): Flow<Output> = flow {
    intent as CustomFormSignedIntent.ShareClick
    // Sharing only opens the dialog here, and the chosen option is handled elsewhere.
    emit(result(CustomFormSignedResult.ChangeShareDialogVisibility(true)))
}

internal class CustomFormSignedProcessor @Inject constructor(
    private val entryData: CustomFormSignedEntryDataObject,
    private val customFormsRepository: CustomFormsRepository,
    private val uiMapper: CustomFormSignedUiMapper,
) : Processor<CustomFormSignedIntent, CustomFormSignedState, CustomFormSignedResult, CustomFormSignedSideEffect> {

    /**
     * All handlers run at once in the merged flow, so outputs from different intents can arrive in
     * any order.
     */
    override fun process(
        intents: Flow<CustomFormSignedIntent>,
        state: StateFlow<CustomFormSignedState>,
    ) = merge(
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
            reduxResult {
                // The new state is built from entryData alone, without reading the current state.
                uiMapper.mapToState(entryData = entryData)
            }
        }

    private fun backClick(
        intents: Flow<CustomFormSignedIntent>,
    ): Flow<Output<CustomFormSignedIntent, CustomFormSignedResult, CustomFormSignedSideEffect>> = intents
        .filterIsInstance<CustomFormSignedIntent.BackClick>()
        .flatMapFirst {
            flow {
                // Navigation is sent as a side effect, not stored in state, so it is not replayed
                // with the state.
                emit(sideEffect(CustomFormSignedSideEffect.NavigateBack))
            }
        }

    private fun shareClick(
        intents: Flow<CustomFormSignedIntent>,
    ): Flow<Output<CustomFormSignedIntent, CustomFormSignedResult, CustomFormSignedSideEffect>> = intents
        .filterIsInstance<CustomFormSignedIntent.ShareClick>()
        .flatMapFirst {
            flow {
                emit(
                    reduxResult {
                        copy(
                            popupState = PopupState.ShareDialog,
                        )
                    },
                )
            }
        }

    private fun closeShareDialog(
        intents: Flow<CustomFormSignedIntent>,
    ): Flow<Output<CustomFormSignedIntent, CustomFormSignedResult, CustomFormSignedSideEffect>> = intents
        .filterIsInstance<CustomFormSignedIntent.CloseShareDialog>()
        .map {
            reduxResult {
                // Clearing popupState closes whatever popup is open, including EmailSent, not only
                // the share dialog.
                copy(
                    popupState = null,
                )
            }
        }

    private fun sendEmailClick(
        intents: Flow<CustomFormSignedIntent>,
        state: StateFlow<CustomFormSignedState>,
    ): Flow<Output<CustomFormSignedIntent, CustomFormSignedResult, CustomFormSignedSideEffect>> = intents
        .filterIsInstance<CustomFormSignedIntent.SendEmailClick>()
        .flatMapFirst {
            // Read once when the click is handled, so the popup shows the address held in state at
            // that moment. It is null if formSubmission is not set, for example before ScreenOpen
            // has been mapped.
            val emailAddress = state.value.formSubmission?.email

            // Each value the repository flow emits replaces popupState with a new EmailSent popup.
            customFormsRepository.sendSignedFormToYourEmail(entryData.formSubmissionId)
                .map { result ->
                    reduxResult {
                        copy(
                            popupState = PopupState.EmailSent(
                                emailAddress = emailAddress,
                                config = result,
                            ),
                        )
                    }
                }
        }
}
