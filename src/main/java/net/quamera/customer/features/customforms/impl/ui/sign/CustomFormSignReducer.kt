/*
 * Produces the next sign screen state from each result by copying the current state and replacing
 * only the fields that result carries. Initialized and MoveToNextForm replace the shown form, its
 * values, toolbar and save button. FormDisplayUpdated replaces only the captured values, display
 * and save button enabling, and SignStatusSheetChanged touches only the sheet.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import net.quamera.shared.lifecycle.redux.Reducer

internal object CustomFormSignReducer : Reducer<CustomFormSignState, CustomFormSignResult> {

	/**
	 * MoveToNextForm keeps customForms and sets signStatusSheet to null, so a sheet open for the
	 * previous form is not shown over the next one.
	 */
	override fun reduce(
		state: CustomFormSignState,
		result: CustomFormSignResult,
	): CustomFormSignState = when (result) {
		is CustomFormSignResult.Initialized -> state.copy(
			customForms = result.customForms,
			displayedCustomFormIndex = result.displayedCustomFormIndex,
			displayedCustomForm = result.displayedCustomForm,
			capturedSignatureBytes = result.capturedSignatureBytes,
			inputsValues = result.inputsValues,
			checkboxesValues = result.checkboxesValues,
			formDisplay = result.formDisplay,
			toolbar = result.toolbar,
			saveButtonResId = result.saveButtonResId,
			saveButtonEnabled = result.saveButtonEnabled,
		)

		is CustomFormSignResult.FormDisplayUpdated -> state.copy(
			capturedSignatureBytes = result.capturedSignatureBytes,
			inputsValues = result.inputsValues,
			checkboxesValues = result.checkboxesValues,
			formDisplay = result.formDisplay,
			saveButtonEnabled = result.saveButtonEnabled,
		)

		is CustomFormSignResult.MoveToNextForm -> state.copy(
			displayedCustomFormIndex = result.displayedCustomFormIndex,
			displayedCustomForm = result.displayedCustomForm,
			capturedSignatureBytes = result.capturedSignatureBytes,
			inputsValues = result.inputsValues,
			checkboxesValues = result.checkboxesValues,
			formDisplay = result.formDisplay,
			toolbar = result.toolbar,
			saveButtonResId = result.saveButtonResId,
			saveButtonEnabled = result.saveButtonEnabled,
			signStatusSheet = null,
		)

		is CustomFormSignResult.SignStatusSheetChanged -> state.copy(
			signStatusSheet = result.signStatusSheet,
		)
	}
}
