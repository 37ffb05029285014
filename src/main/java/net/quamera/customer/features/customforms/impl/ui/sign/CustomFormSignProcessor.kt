/*
 * Turns the sign screen's intents into state results and side effects for one or more custom
 * forms, which are shown one at a time. process merges one handler per intent type. Each handler
 * reads the current state from the StateFlow when it runs, then emits either a result or a side
 * effect such as finishing the screen or opening signing. Screen open builds the first form's
 * state from the entry data or from a repository load, and field edits or a returned signature
 * recompute the display and the save button. Save updates and then signs the displayed form,
 * reporting through the status sheet, and dismissing a success sheet moves to the next form or
 * finishes.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import net.quamera.customer.basic.R
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.features.customforms.api.model.CustomForm
import net.quamera.customer.features.customforms.api.model.CustomFormFieldType
import net.quamera.customer.features.customforms.impl.domain.CustomFormsRepository
import net.quamera.customer.features.customforms.impl.navigation.CustomFormSignEntryDataObject
import net.quamera.customer.features.customforms.impl.navigation.CustomFormSignExitDataObject
import net.quamera.shared.coroutines.flow.flatMapFirst
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect

/**
 * entryData decides at screen open whether the forms arrive ready-made or are loaded from a
 * deeplink. uiMapper renders the form display, and cacheResolver supplies the logged-in account
 * name that is written onto each submitted form.
 */
internal class CustomFormSignProcessor @Inject constructor(
    private val entryData: CustomFormSignEntryDataObject,
    private val customFormsRepository: CustomFormsRepository,
    private val uiMapper: CustomFormSignUiMapper,
    private val cacheResolver: BasicCacheResolver,
) : Processor<CustomFormSignState, CustomFormSignIntent, CustomFormSignResult, CustomFormSignSideEffect> {

    /**
     * Every handler shares the same intents and state. merge collects them concurrently, so
     * outputs from different handlers follow the order in which intents arrive, not the order in
     * which they are listed here.
     */
    override fun process(
        intents: Flow<CustomFormSignIntent>,
        state: StateFlow<CustomFormSignState>
    ): Flow<Output<CustomFormSignIntent, CustomFormSignResult, CustomFormSignSideEffect>> {
        return merge(
            screenOpen(intents),
            backClick(intents, state),
            saveClick(intents, state),
            signatureClick(intents),
            inputValueChange(intents, state),
            checkboxValueChange(intents, state),
            signingResultReceived(intents, state),
            signStatusSheetDismissed(intents, state),
        )
    }

    private fun screenOpen(
        intents: Flow<CustomFormSignIntent>
    ): Flow<Output<CustomFormSignIntent, CustomFormSignResult, CustomFormSignSideEffect>> =
        intents.filterIsInstance<CustomFormSignIntent.ScreenOpen>().flatMapFirst {
            // entryData is fixed for the processor's lifetime, so every ScreenOpen takes the same
            // branch.
            when (entryData) {
                is CustomFormSignEntryDataObject.WithData -> flow {
                    // Ready-made forms start at index 0 with no signature and empty edit maps. An
                    // empty list gives a null displayed form, and save stays disabled because no
                    // signature exists yet.
                    emit(result(buildInitializedResult(entryData.customForms)))
                }
                is CustomFormSignEntryDataObject.FromDeeplink -> flow {
                    // If the deeplinked form cannot be loaded, or is already signed, the screen
                    // closes without asking for a data refresh and shows no error. The form is
                    // shown with the deeplink secret copied onto it.
                    customFormsRepository.getCustomForm(
                        consentUuid = entryData.deepLinkCustomFormUid,
                        secret = entryData.deepLinkSecret,
                    ).fold(
                        onSuccess = { customForm ->
                            if (customForm.signed != null) {
                                emit(sideEffect(createFinishWithResult()))
                            } else {
                                // Only one form is shown on this path, so the toolbar uses the
                                // single-form title and the button label is save.
                                val customForms = listOf(customForm.copy(secret = entryData.deepLinkSecret))
                                emit(result(buildInitializedResult(customForms)))
                            }
                        },
                        onFailure = { emit(sideEffect(createFinishWithResult())) },
                    )
                }
            }
        }

    private fun backClick(
        intents: Flow<CustomFormSignIntent>,
        state: StateFlow<CustomFormSignState>,
    ): Flow<Output<CustomFormSignIntent, CustomFormSignResult, CustomFormSignSideEffect>> =
        intents.filterIsInstance<CustomFormSignIntent.BackClick>().flatMapFirst {
            // While the sign status sheet is shown, back clicks are ignored.
            if (state.value.signStatusSheet != null) return@flatMapFirst emptyFlow()
            // Refresh is requested only when the index is past 0. In this processor the index
            // moves forward only through MoveToNextForm, which is built after a successful sign,
            // so on the first form back finishes with refreshNeeded false.
            flowOf(
                sideEffect(
                    createFinishWithResult(isDataRefreshNeeded = state.value.displayedCustomFormIndex > 0)
                )
            )
        }

    private fun saveClick(
        intents: Flow<CustomFormSignIntent>,
        state: StateFlow<CustomFormSignState>,
    ): Flow<Output<CustomFormSignIntent, CustomFormSignResult, CustomFormSignSideEffect>> =
        intents.filterIsInstance<CustomFormSignIntent.SaveClick>().flatMapFirst {
            flow {
                val currentState = state.value
                // Save returns without emitting anything when there is no displayed form or no
                // captured signature. Field completeness is not rechecked here.
                val displayedCustomForm = currentState.displayedCustomForm ?: return@flow
                val signatureBytes = currentState.capturedSignatureBytes ?: return@flow
                // Loading is emitted before the repository calls. Its non-null sheet also makes
                // backClick ignore back presses until the sheet changes.
                emit(result(CustomFormSignResult.SignStatusSheetChanged(CustomFormSignStatusSheet.Loading)))
                // The submitted form is a copy merged with the edit maps and the customer name,
                // taken from the snapshot read before Loading was emitted.
                emit(
                    result(
                        submitSignedCustomForm(
                            customForm = buildCustomFormForSignStatus(
                                customForm = displayedCustomForm,
                                inputsValues = currentState.inputsValues,
                                checkboxesValues = currentState.checkboxesValues,
                            ),
                            signatureBytes = signatureBytes,
                        )
                    )
                )
            }
        }

    private fun signingResultReceived(
        intents: Flow<CustomFormSignIntent>,
        state: StateFlow<CustomFormSignState>,
    ): Flow<Output<CustomFormSignIntent, CustomFormSignResult, CustomFormSignSideEffect>> =
        intents.filterIsInstance<CustomFormSignIntent.SigningResultReceived>().flatMapFirst { intent ->
            val currentState = state.value
            // The returned signature replaces the captured bytes, and the display and save flag
            // are recomputed with the current input and checkbox edits.
            flowOf(
                buildFormDisplayUpdate(
                    currentState,
                    currentState.inputsValues,
                    currentState.checkboxesValues,
                    intent.signatureBytes,
                )
            )
        }

    private fun signStatusSheetDismissed(
        intents: Flow<CustomFormSignIntent>,
        state: StateFlow<CustomFormSignState>,
    ): Flow<Output<CustomFormSignIntent, CustomFormSignResult, CustomFormSignSideEffect>> =
        intents.filterIsInstance<CustomFormSignIntent.SignStatusSheetDismissed>().flatMapFirst {
            val currentState = state.value
            val nextFormIndex = currentState.displayedCustomFormIndex + 1
            flowOf(
                when {
                    // Dismissing any sheet other than Success only clears it and keeps all edits
                    // and the signature, so the user can retry save.
                    currentState.signStatusSheet !is CustomFormSignStatusSheet.Success ->
                        result(CustomFormSignResult.SignStatusSheetChanged(signStatusSheet = null))
                    // With three forms and index 1 after a success, nextFormIndex is 2, which is
                    // less than 3, so form 2 is shown with fresh edits. At index 2 it is 3, which
                    // is not less than 3, so the screen finishes with refreshNeeded true.
                    nextFormIndex < currentState.customForms.size ->
                        result(buildMoveToNextFormResult(currentState.customForms, nextFormIndex))
                    else -> sideEffect(createFinishWithResult(isDataRefreshNeeded = true))
                }
            )
        }

    /**
     * Both entry paths use this, and it resets everything to the first form with no signature and
     * no edits.
     */
    private fun buildInitializedResult(
        customForms: List<CustomForm>
    ) = buildStateResult(
        customForms = customForms,
        displayedCustomFormIndex = 0,
        displayedCustomForm = customForms.firstOrNull(),
        capturedSignatureBytes = null,
        inputsValues = emptyMap(),
        checkboxesValues = emptyMap(),
    )

    private fun buildMoveToNextFormResult(
        customForms: List<CustomForm>,
        nextFormIndex: Int
    ): CustomFormSignResult.MoveToNextForm {
        // Builds a full state result and copies every field except customForms into
        // MoveToNextForm, because the list itself does not change when advancing.
        val stateResult = buildStateResult(
            customForms = customForms,
            displayedCustomFormIndex = nextFormIndex,
            displayedCustomForm = customForms.getOrNull(nextFormIndex),
            capturedSignatureBytes = null,
            inputsValues = emptyMap(),
            checkboxesValues = emptyMap(),
        )
        return CustomFormSignResult.MoveToNextForm(
            displayedCustomFormIndex = stateResult.displayedCustomFormIndex,
            displayedCustomForm = stateResult.displayedCustomForm,
            capturedSignatureBytes = stateResult.capturedSignatureBytes,
            inputsValues = stateResult.inputsValues,
            checkboxesValues = stateResult.checkboxesValues,
            formDisplay = stateResult.formDisplay,
            toolbar = stateResult.toolbar,
            saveButtonResId = stateResult.saveButtonResId,
            saveButtonEnabled = stateResult.saveButtonEnabled,
        )
    }

    private fun buildStateResult(
        customForms: List<CustomForm>,
        displayedCustomFormIndex: Int,
        displayedCustomForm: CustomForm?,
        capturedSignatureBytes: ByteArray?,
        inputsValues: Map<Int, String>,
        checkboxesValues: Map<Int, Boolean>,
    ): CustomFormSignResult.Initialized {
        // The toolbar, save label and save-enabled flag below come from the same arguments, so
        // they always match the displayed index and form.
        val formDisplay = uiMapper.mapFormDisplay(
            customForm = displayedCustomForm,
            capturedSignatureBytes = capturedSignatureBytes,
            inputsValues = inputsValues,
            checkboxesValues = checkboxesValues,
        )
        return CustomFormSignResult.Initialized(
            customForms = customForms,
            displayedCustomFormIndex = displayedCustomFormIndex,
            displayedCustomForm = displayedCustomForm,
            capturedSignatureBytes = capturedSignatureBytes,
            inputsValues = inputsValues,
            checkboxesValues = checkboxesValues,
            formDisplay = formDisplay,
            toolbar = buildToolbar(customForms, displayedCustomFormIndex),
            saveButtonResId = buildSaveButtonResId(customForms, displayedCustomFormIndex),
            saveButtonEnabled = isFormFullySigned(
                customForm = displayedCustomForm,
                signatureBytes = capturedSignatureBytes,
                inputsValues = inputsValues,
                checkboxesValues = checkboxesValues,
            ),
        )
    }

    /**
     * Used by field edits and by the returned signature. Only the edit maps, signature, display
     * and save flag change, while the index, form list and toolbar keep their state values.
     */
    private fun buildFormDisplayUpdate(
        state: CustomFormSignState,
        inputsValues: Map<Int, String>,
        checkboxesValues: Map<Int, Boolean>,
        signatureBytes: ByteArray?
    ): Output<CustomFormSignIntent, CustomFormSignResult, CustomFormSignSideEffect> = result(
        CustomFormSignResult.FormDisplayUpdated(
            capturedSignatureBytes = signatureBytes,
            inputsValues = inputsValues,
            checkboxesValues = checkboxesValues,
            formDisplay = uiMapper.mapFormDisplay(
                customForm = state.displayedCustomForm,
                capturedSignatureBytes = signatureBytes,
                inputsValues = inputsValues,
                checkboxesValues = checkboxesValues,
            ),
            saveButtonEnabled = isFormFullySigned(
                customForm = state.displayedCustomForm,
                signatureBytes = signatureBytes,
                inputsValues = inputsValues,
                checkboxesValues = checkboxesValues,
            ),
        )
    )

    /**
     * Runs two repository steps in order: first it stores the field values, then it sends the
     * signature PNG. Signing is attempted only when the update succeeded, so a failed update never
     * signs stale values.
     */
    private suspend fun submitSignedCustomForm(
        customForm: CustomForm,
        signatureBytes: ByteArray
    ): CustomFormSignResult.SignStatusSheetChanged {
        val customFormUuid = customForm.uuid
        // Without a uuid neither call can address the form, so a failure sheet is shown with no
        // paragraph.
        if (customFormUuid.isNullOrEmpty()) {
            return CustomFormSignResult.SignStatusSheetChanged(
                signStatusSheet = CustomFormSignStatusSheet.Failure(errorParagraph = null),
            )
        }
        val updateResult = customFormsRepository.updateCustomForm(
            consentUuid = customFormUuid,
            customForm = customForm,
        )
        // The update error's message becomes the sheet paragraph, and a null message gives a
        // failure sheet with no paragraph.
        updateResult.exceptionOrNull()?.let { error ->
            return CustomFormSignResult.SignStatusSheetChanged(
                signStatusSheet = CustomFormSignStatusSheet.Failure(errorParagraph = error.message),
            )
        }

        val signResult = customFormsRepository.signCustomForm(
            consentUuid = customFormUuid,
            signaturePng = signatureBytes,
        )
        // Any success value from signing maps to the Success sheet, which signStatusSheetDismissed
        // later needs in order to advance or finish.
        return signResult.fold(
            onSuccess = {
                CustomFormSignResult.SignStatusSheetChanged(
                    signStatusSheet = CustomFormSignStatusSheet.Success,
                )
            },
            onFailure = { error ->
                CustomFormSignResult.SignStatusSheetChanged(
                    signStatusSheet = CustomFormSignStatusSheet.Failure(errorParagraph = error.message),
                )
            },
        )
    }

    private fun buildCustomFormForSignStatus(
        customForm: CustomForm,
        inputsValues: Map<Int, String>,
        checkboxesValues: Map<Int, Boolean>,
    ): CustomForm {
        // This is null when no account is logged in, and the copy below then sets customerFullName
        // to null.
        val customerName = cacheResolver.loggedInAccount?.getName()
        // Edits are keyed by position in formFields, so the map keys sent by the UI must match
        // these indexes. An input edit overrides value for a field of any type. valueBoolean is
        // kept or overridden only for checkboxes and is forced to null for every other type.
        val updatedFormFields = customForm.formFields.mapIndexed { index, formField ->
            formField.copy(
                value = inputsValues[index] ?: formField.value,
                valueBoolean = when (formField.type) {
                    CustomFormFieldType.CHECKBOX -> checkboxesValues[index] ?: formField.valueBoolean
                    else -> null
                },
            )
        }
        return customForm.copy(
            formFields = updatedFormFields,
            customerFullName = customerName,
        )
    }

    private fun buildToolbar(
        customForms: List<CustomForm>,
        displayedCustomFormIndex: Int
    ): CustomFormSignToolbar =
        if (customForms.size > 1) {
            // The multi-form title takes a 1-based position and the total, so index 1 of 3 forms
            // passes 2 and 3.
            CustomFormSignToolbar(
                titleResId = R.string.custom_form_multi_title,
                titleFormatArg1 = displayedCustomFormIndex + 1,
                titleFormatArg2 = customForms.size,
            )
        } else {
            CustomFormSignToolbar(
                titleResId = R.string.custom_form,
            )
        }

    private fun buildSaveButtonResId(
        customForms: List<CustomForm>,
        displayedCustomFormIndex: Int
    ): Int =
        when {
            // One form gives save. Three forms at index 0 or 1 give save and continue, and index 2
            // gives done.
            customForms.size == 1 -> R.string.save
            displayedCustomFormIndex < customForms.size - 1 -> R.string.save_and_continue
            else -> R.string.done
        }

    // A signature is required; inputs must be non-empty and checkboxes checked.
    private fun isFormFullySigned(
        customForm: CustomForm?,
        signatureBytes: ByteArray?,
        inputsValues: Map<Int, String>,
        checkboxesValues: Map<Int, Boolean>
    ): Boolean {
        if (signatureBytes == null) return false
        val formFields = customForm?.formFields ?: return false
        // An empty field list passes all, so a form with no fields counts as complete once a
        // signature exists. Field types other than input and checkbox never block it.
        return formFields.withIndex().all { (index, formField) ->
            when (formField.type) {
                CustomFormFieldType.INPUT -> {
                    // An edited value wins even when it is empty, so clearing a prefilled input
                    // makes the form incomplete again.
                    !(inputsValues[index] ?: formField.value).isNullOrEmpty()
                }
                CustomFormFieldType.CHECKBOX -> {
                    // An unedited checkbox falls back to its stored value, and a missing stored
                    // value counts as unchecked.
                    checkboxesValues[index] ?: formField.valueBoolean ?: false
                }
                else -> true
            }
        }
    }

    /**
     * Defaults to no refresh. Only the back press past the first form and the finish after the
     * last success pass true.
     */
    private fun createFinishWithResult(isDataRefreshNeeded: Boolean = false) =
        CustomFormSignSideEffect.FinishWithResult(
            result = CustomFormSignExitDataObject(
                refreshNeeded = isDataRefreshNeeded,
            ),
        )

    private fun signatureClick(
        intents: Flow<CustomFormSignIntent>
    ): Flow<Output<CustomFormSignIntent, CustomFormSignResult, CustomFormSignSideEffect>> =
        intents.filterIsInstance<CustomFormSignIntent.SignatureClick>().flatMapFirst {
            // The signature bytes come back later through SigningResultReceived, not through this
            // handler.
            flowOf(sideEffect(CustomFormSignSideEffect.NavigateToSigning))
        }

    private fun inputValueChange(
        intents: Flow<CustomFormSignIntent>,
        state: StateFlow<CustomFormSignState>,
    ): Flow<Output<CustomFormSignIntent, CustomFormSignResult, CustomFormSignSideEffect>> =
        intents.filterIsInstance<CustomFormSignIntent.InputValueChange>()
            .map { intent ->
                val currentState = state.value
                // This handler uses map rather than flatMapFirst, so every edit yields an update.
                // Each update adds one entry to the map read from state.value at that moment, and
                // a later edit to the same index replaces the earlier one.
                buildFormDisplayUpdate(
                    currentState,
                    currentState.inputsValues + (intent.index to intent.value),
                    currentState.checkboxesValues,
                    currentState.capturedSignatureBytes,
                )
            }

    private fun checkboxValueChange(
        intents: Flow<CustomFormSignIntent>,
        state: StateFlow<CustomFormSignState>,
    ): Flow<Output<CustomFormSignIntent, CustomFormSignResult, CustomFormSignSideEffect>> =
        intents.filterIsInstance<CustomFormSignIntent.CheckboxValueChange>()
            .map { intent ->
                val currentState = state.value
                // Works the same way as input edits: one entry is added to the checkbox map read
                // from the current state, and the save flag is recomputed against the unchanged
                // signature.
                buildFormDisplayUpdate(
                    currentState,
                    currentState.inputsValues,
                    currentState.checkboxesValues + (intent.index to intent.value),
                    currentState.capturedSignatureBytes,
                )
            }
}
