/*
 * Runs a screen that walks a customer through signing one or more custom forms: either a list
 * passed in, or a single form fetched through a deep link. Mutable flows hold the current form
 * index, the displayed form, the captured signature bytes and per-field input and checkbox values
 * keyed by field index. Derived state flows turn these into the header, render params, button
 * label and enabled flag. Saving merges the entered values into the form and opens a status
 * screen. When that screen returns OK, the state resets for the next form, or the view model
 * finishes with an OK result after the last form.
 */
package net.quamera.customer.mvvm.customforms

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.customer.R
import net.quamera.customer.lib.connection.request.cust.customforms.CustomFormRequest
import net.quamera.customer.lib.data.consentforms.CustomForm
import net.quamera.customer.lib.data.consentforms.CustomFormFieldType
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.views.customforms.CustomFormParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class CustomFormSignViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers) : BaseViewModel<CustomFormSignViewModel.EntryDataObject>(resolvers) {

    /**
     * A deep-link entry leaves this list empty, so the header reads as a single form, the button
     * shows the done label, and one save finishes the flow.
     */
    private val customForms = (data as? EntryDataObject.WithData)?.customForms.orEmpty()
    private val displayedCustomFormIndex = MutableStateFlow(0)
    /**
     * Starts as the first entry, or null when the list is empty; for a deep link the fetched form
     * is filled in later.
     */
    private val displayedCustomForm =
        MutableStateFlow(customForms.getOrNull(displayedCustomFormIndex.value))
    private val capturedSignatureBytes = MutableStateFlow<ByteArray?>(null)
    /**
     * Keys are indexes into the form's formFields, and only edited fields appear; any missing
     * index falls back to the field's stored value.
     */
    internal val inputsValues = MutableStateFlow<Map<Int, String>>(emptyMap())
    internal val checkboxesValues = MutableStateFlow<Map<Int, Boolean>>(emptyMap())


    val header: StateFlow<String> = displayedCustomFormIndex.mapAsStateInViewModelScope(initialValue = "") {
        if (customForms.size > 1) {
            // With three forms at index 0, the header is formatted with 1 and 3.
            StringUtils.formatSafe(getString(R.string.custom_form_multi_title), it + 1, customForms.size)
        } else {
            getString(R.string.custom_form)
        }
    }
    /**
     * The initial value has no edit callbacks; the combined flow replaces it with params whose
     * callbacks add or overwrite the entry at the field index.
     */
    val formParams: StateFlow<CustomFormParams> = combineAsStateInViewModelScope(
        displayedCustomForm,
        capturedSignatureBytes,
        inputsValues,
        checkboxesValues,
        initialValue = CustomFormParams.createForSign(
            customForm = displayedCustomForm.value,
            cacheResolver = cacheResolver,
            localizationHelperResolver = localizationHelperResolver,
            onSignatureClick = ::goToCustomFormSign,
        )
    ) { form, signature, inputs, checkbox ->
        CustomFormParams.createForSign(
            customForm = form,
            cacheResolver = cacheResolver,
            localizationHelperResolver = localizationHelperResolver,
            capturedSignatureBytes = signature,
            inputsValues = inputs,
            checkboxesValues = checkbox,
            onSignatureClick = ::goToCustomFormSign,
            onFormInputValueChange = { index, value -> inputsValues.update { it + (index to value) } },
            onFormCheckboxValueChange = { index, value -> checkboxesValues.update { it + (index to value) } }
        )
    }
    val saveButtonText: StateFlow<String> =
        displayedCustomFormIndex.mapAsStateInViewModelScope(initialValue = "") {
            getString(
                when {
                    customForms.size == 1 -> R.string.save
                    // With three forms, indexes 0 and 1 give save_and_continue and index 2 gives
                    // done.
                    it < customForms.size - 1 -> R.string.save_and_continue
                    else -> R.string.done
                }
            )
        }
    val saveButtonEnabled = combineAsStateInViewModelScope(
        displayedCustomForm,
        capturedSignatureBytes,
        inputsValues,
        checkboxesValues,
        initialValue = false
    ) { form, signature, inputs, checkbox ->
        isFormFullySigned(form, signature, inputs, checkbox)
    }

    init {
        // Until the request returns, the displayed form is null, so the save button stays
        // disabled.
        if (data is EntryDataObject.FromDeeplink) {
            requestDeepLinkCustomForm(data.deepLinkCustomFormUid, data.deepLinkSecret)
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is CustomFormSigningViewModel.ExitDataObject -> {
                // A non-OK result keeps any signature captured earlier.
                if (data.isResultOk()) {
                    capturedSignatureBytes.value = data.signatureBytes
                }
            }
            is CustomFormSignStatusViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    prepareNextFormOrFinish()
                }
            }
        }
    }

    fun onSaveClick() {
        // Signing proceeds only once both a form and a captured signature exist, the same
        // preconditions the enabled flag checks.
        safeLet(displayedCustomForm.value, capturedSignatureBytes.value)
        { notSignedForm, signatureBytes ->
            val account = cacheResolver.loggedInAccount?.getName()
            // Each field takes the user's value at its index if one was entered, otherwise its
            // stored value; a null field list stays null.
            val fields = notSignedForm.formFields?.mapIndexed { index, field ->
                field.copy(
                    value = inputsValues.value[index] ?: field.value,
                    valueBoolean = checkboxesValues.value[index] ?: field.valueBoolean
                )
            }
            val signedForm =
                notSignedForm.copy(formFields = fields, customerFullName = account)
            // The status screen receives the signed form, and its OK result comes back through
            // beBackWithData to advance.
            navigateTo(
                CustomFormSignStatusViewModel.EntryDataObject(
                    customForm = signedForm,
                    signatureBytes = signatureBytes
                )
            )
        }
    }

    internal fun goToCustomFormSign() {
        navigateTo(CustomFormSigningViewModel.EntryDataObject())
    }

    private fun prepareNextFormOrFinish() {
        val customForms = (data as? EntryDataObject.WithData)?.customForms.orEmpty()
        val nextFormIndex = displayedCustomFormIndex.value + 1
        if (nextFormIndex < customForms.size) {
            displayedCustomFormIndex.value = nextFormIndex
            displayedCustomForm.value = customForms[nextFormIndex]
            // The maps are keyed by index, so without clearing them the previous form's answers
            // would fill the next form's fields and the old signature would enable save.
            capturedSignatureBytes.value = null
            inputsValues.value = emptyMap()
            checkboxesValues.value = emptyMap()
        } else {
            finishWithResult(ExitDataObject().applyResultOk())
        }

    }

    private fun requestDeepLinkCustomForm(customFormUid: String?, deepLinkSecret: String?) {
        if (customFormUid == null) return
        resolve(
            requestCall = getRequestEndpoint(CustomFormRequest::class.java).get(
                customFormUid,
                deepLinkSecret.orEmpty()
            ),
            callback = { response ->
                val customForm = response.customForm
                if (customForm != null) {
                    // The secret is kept on the form for the later save step. A form that is
                    // already signed closes the screen without an OK result.
                    displayedCustomForm.value = customForm.copy(secret = deepLinkSecret)
                    if (customForm.signed != null) {
                        finishWithResult(ExitDataObject())
                    }
                } else {
                    // A missing form, like a request error, closes the screen with a plain, non-OK
                    // result.
                    finishWithResult(ExitDataObject())
                }
            },
            errorCallback = { _ ->
                finishWithResult(ExitDataObject())
            }
        )
    }

    private fun isFormFullySigned(
        customForm: CustomForm?,
        capturedSignatureBytes: ByteArray?,
        inputsValues: Map<Int, String>,
        checkboxesValues: Map<Int, Boolean>
    ): Boolean {
        if (capturedSignatureBytes == null || customForm == null) return false
        // A null field list yields false, so the form cannot be saved; an empty list yields true.
        // Example: an empty input with no stored value makes the whole form incomplete.
        return customForm.formFields?.withIndex()?.all { (index, field) ->
            when (field.type) {
                CustomFormFieldType.INPUT -> {
                    val answer = inputsValues[index] ?: field.value
                    answer.isNullOrEmpty().not()
                }
                // An unset checkbox with no stored value counts as unchecked; field types other
                // than input and checkbox always pass.
                CustomFormFieldType.CHECKBOX -> (checkboxesValues[index] ?: field.valueBoolean) == true
                else -> true
            }
        } ?: false
    }

    /**
     * The private constructor limits entries to the two nested variants below.
     */
    sealed class EntryDataObject private constructor() : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CUSTOM_FORM_SIGN) {
        data class WithData(val customForms: List<CustomForm?>) : EntryDataObject()
        data class FromDeeplink(val deepLinkCustomFormUid: String, val deepLinkSecret: String?) : EntryDataObject()
    }

    class ExitDataObject : BaseExitDataObject()
}
