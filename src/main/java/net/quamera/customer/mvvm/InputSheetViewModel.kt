/*
 * View model for a single-field input sheet whose keyboard, length cap, button and validation all
 * depend on the entry type: text, URL, email or BLIK code. The UI observes the state flows and
 * sends each edit through onValueChanged, which resets validation to its normal state before it
 * stores the value. The confirm button is rebuilt from the current value and calls
 * onConfirmClicked, which validates by type and finishes with the value only when it passes. Back
 * always finishes with an empty exit object.
 */
package net.quamera.customer.mvvm

import androidx.annotation.StringRes
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.InputSheetEntryDataObject
import net.quamera.customer.basic.logic.navigation.InputSheetExitDataObject
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers

class InputSheetViewModel(
    data: InputSheetEntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<InputSheetEntryDataObject>(resolvers) {

    private val type = data.type
    val title: MutableStateFlow<String> = MutableStateFlow(data.title)
    val description: MutableStateFlow<String?> = MutableStateFlow(data.description)
    val label: MutableStateFlow<String> = MutableStateFlow(data.label)
    val value: MutableStateFlow<String> = MutableStateFlow(data.initialValue ?: "")
    val keyboardOptions: MutableStateFlow<KeyboardOptions> = MutableStateFlow(KeyboardOptions.Default)
    /**
     * BLIK codes are capped at 6 characters, which matches the exact-length check in validate;
     * other types have no cap.
     */
    val maxLength: Int? = if (type == InputSheetEntryDataObject.Type.BLIK) 6 else null

    /**
     * Starts in the normal state, which carries the BLIK helper text only for the BLIK type.
     */
    val validationState: MutableStateFlow<FormLayoutParams.ValidationState> = MutableStateFlow(
        getValidationNormal()
    )

    /**
     * Recomputed on each value change. The primary button is disabled while the text is empty, but
     * the BLIK brand button is built without an enabled flag, so an empty code can still reach
     * validate and show the empty-code error.
     */
    var buttonParams: StateFlow<ActionButtonParams?> = value.mapAsStateInViewModelScope(null) { text ->
        if (data.type == InputSheetEntryDataObject.Type.BLIK) {
            ActionButtonParams.createBrandButton(
                theme = ActionButtonParams.BrandTheme.BLIK_BLACK,
                text = data.buttonText,
                onClick = this::onConfirmClicked
            )
        } else {
            ActionButtonParams.createPrimary(
                text = data.buttonText,
                color = ActionButtonParams.PrimaryColor.Sea,
                enabled = text.isNotEmpty(),
                onClick = this::onConfirmClicked
            )
        }
    }

    init {
        // The when must cover every type because it yields the options; a new type needs a branch
        // here and in validate.
        keyboardOptions.update {
            when (data.type) {
                InputSheetEntryDataObject.Type.TEXT -> KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences
                )

                InputSheetEntryDataObject.Type.URL -> KeyboardOptions(
                    keyboardType = KeyboardType.Uri,
                )

                InputSheetEntryDataObject.Type.EMAIL -> KeyboardOptions(
                    keyboardType = KeyboardType.Email
                )

                InputSheetEntryDataObject.Type.BLIK -> KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                )
            }
        }
    }

    override fun backPressed() {
        // Leaving by back returns an exit object built without a value.
        finishWithResult(InputSheetExitDataObject())
    }

    fun onValueChanged(newValue: String) {
        // Non-digit BLIK input is dropped, so typing "12a" leaves "12"; an empty string passes the
        // all check, so the field can still be cleared.
        if (type == InputSheetEntryDataObject.Type.BLIK && !newValue.all { it.isDigit() }) {
            return
        }
        // Any accepted edit clears a shown error before the new value is stored.
        validationState.update {
            getValidationNormal()
        }
        value.update { newValue }
    }

    fun onConfirmClicked() {
        if (validate()) {
            // On failure the sheet stays open, and applyValidation has already put the error into
            // validationState.
            finishWithResult(InputSheetExitDataObject(value = value.value))
        }
    }

    private fun validate(): Boolean {
        return when (type) {
            InputSheetEntryDataObject.Type.TEXT -> {
                val isValid = value.value.isNotEmpty()
                applyValidation(isValid, R.string.no_empty)
                isValid
            }

            InputSheetEntryDataObject.Type.URL -> {
                // The URL is normalized in place before the pattern check, so the user sees the
                // normalized text and that text is what gets returned; a null result becomes
                // empty.
                value.update { StringUtils.normalizeUrl(it).orEmpty() }
                val isValid = utilsResolver.isWebUrlPattern(value.value)
                applyValidation(isValid, R.string.invalid_url)
                isValid
            }

            InputSheetEntryDataObject.Type.EMAIL -> {
                val isValid = utilsResolver.isEmailPattern(value.value)
                applyValidation(isValid, R.string.email_not_validated)
                isValid
            }

            InputSheetEntryDataObject.Type.BLIK -> {
                // Since input is digits only and capped at 6, length alone decides validity; an
                // empty code and a short code get different messages.
                val isValid = value.value.length == 6
                val errorMessageRes = if (value.value.isEmpty())
                    R.string.blik_code_empty_error
                else R.string.blik_code_length_error
                applyValidation(isValid, errorMessageRes)
                isValid
            }
        }
    }

    private fun applyValidation(isValid: Boolean, @StringRes errorMessageResId: Int) {
        validationState.update {
            // Valid input passes a null message, so the same factory call covers both outcomes.
            FormLayoutParams.ValidationState.forError(if (isValid) null else getString(errorMessageResId))
        }
    }

    private fun getValidationNormal(): FormLayoutParams.ValidationState.Normal {
        // The helper text is resolved on every call, even for non-BLIK types, where it is then
        // discarded.
        val helperText = getString(R.string.blik_code_where_to_find)
        return FormLayoutParams.ValidationState.Normal(
            bottomMessage = if (type == InputSheetEntryDataObject.Type.BLIK) helperText else null
        )
    }

}
