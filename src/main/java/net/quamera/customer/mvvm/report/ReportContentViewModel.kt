/*
 * Collects a content report: a reason chosen on a separate reasons screen and returned through
 * beBackWithData, free-text details, a trusted-flagger flag and the submitter's identity fields,
 * then posts it as a Report. start must run first, since it sets the lateinit object type, the
 * object id and the footer text. Typed identity values live only in allSubmitterInputs;
 * filterInputs derives the visible subset and their optional flags from the reason and the flag,
 * and each field's onValueChange writes back into the full list. reportButtonEnabled combines
 * reason, details and field validity, and onReportClicked sends the request and finishes on
 * success.
 */
package net.quamera.customer.mvvm.report

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.core.util.PatternsCompat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.update
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.forms.DropdownParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.customer.R
import net.quamera.customer.lib.connection.request.cust.ReportContentRequest
import net.quamera.customer.lib.data.config.DsaCompliant
import net.quamera.customer.lib.data.cust.Report
import net.quamera.customer.lib.data.cust.ReportObjectType
import net.quamera.customer.lib.data.cust.ReportReason
import net.quamera.customer.lib.data.cust.ReportReasonWithText
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class ReportContentViewModel : BaseViewModel<ReportContentViewModel.EntryDataObject>() {

    /**
     * Set only in start; calling onReportClicked before start fails on the uninitialised
     * reportObjectType.
     */
    private var reportObjectId: Int = 0
    private lateinit var reportObjectType: ReportObjectType
    /**
     * Read from the cached config once, on first access; null when no config is cached, which
     * gives a null footer and no checkbox params.
     */
    internal val dsaCompliant by lazy { cacheResolver.getConfig()?.dsaCompliant }

    private val reasonWithText = MutableStateFlow<ReportReasonWithText?>(null)
    private val details = MutableStateFlow("")
    internal val isTrustedFlagger = MutableStateFlow(false)

    /**
     * One entry per Type in enum order, each empty and not optional; values typed into hidden
     * fields stay here when the visible set changes.
     */
    private val allSubmitterInputs = MutableStateFlow(SubmitterInput.Type.entries.map { SubmitterInput(it) })
    /**
     * Recomputed whenever the stored inputs, the reason or the flag changes.
     */
    private val filteredSubmitterInputs = combine(allSubmitterInputs, reasonWithText, isTrustedFlagger, ::filterInputs).stateInViewModelScope(emptyList())

    /**
     * Label is empty in the initial value and is filled from resources on each reason update; text
     * falls back to an empty string until a reason is chosen.
     */
    val reasonParams = reasonWithText.scanAsStateInViewModelScope(
        initialValue = DropdownParams(text = "", label = "", onClick = { onReasonClicked() })
    ) { params, reasonText ->
        params.copy(
            text = reasonText?.text ?: "",
            label = getString(R.string.select_report_reason),
        )
    }

    /**
     * onValueChange writes straight into details, which feeds this state and reportButtonEnabled.
     */
    val detailsParams = details.scanAsStateInViewModelScope(
        initialValue = TextFieldBaseParams(
            text = "",
            label = "",
            singleLine = false,
            minLines = 2,
            onValueChange = { details.value = it },
        )
    ) { params, details ->
        params.copy(
            text = details,
            label = getString(R.string.tell_us_more),
        )
    }

    /**
     * Values pass the filter only when the config is COMPLIANT; otherwise the state keeps its null
     * initial value.
     */
    val trustedFlaggerCheckboxParams = isTrustedFlagger
        .filter { dsaCompliant == DsaCompliant.COMPLIANT }
        .mapAsStateInViewModelScope(null) { isChecked ->
            CheckboxParams(isChecked, onClick = { isTrustedFlagger.not() })
        }

    /**
     * Also combined with the flag because the email label depends on it.
     */
    val submitterInputsParams = filteredSubmitterInputs
        .combineAsStateInViewModelScope(isTrustedFlagger, emptyList()) { inputs, trustedFlagger ->
            prepareSubmitterInputsParams(inputs, trustedFlagger)
        }

    /**
     * Example: a non-trusted reporter with a reason other than CHILDREN_SEXUAL_EXPLOITATION and
     * non-empty details must fill first and second name and a matching email; with that reason
     * every field is optional, so only reason and details gate the button.
     */
    val reportButtonEnabled = combineAsStateInViewModelScope(reasonWithText, details, filteredSubmitterInputs, false) { reason, details, submitterInputs ->
        reason != null && details.isNotEmpty() && submitterInputs.all { it.isValid() }
    }

    val footerText = MutableStateFlow<String?>(null)

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is ReportContentReasonsViewModel.ExitDataObject -> {
                // A result that is not OK leaves any earlier reason in place.
                if (data.isResultOk()) {
                    reasonWithText.value = data.reason
                }
            }
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        reportObjectType = data.type
        reportObjectId = data.id
        // COMPLIANT shows the DSA text, a blank line, then the country legal text; SEMI_COMPLIANT
        // shows only the country text; anything else, including null, gives no footer.
        footerText.value = when (dsaCompliant) {
            DsaCompliant.COMPLIANT -> "${getString(R.string.report_form_legal_info_dsa)}\n\n${getFooterLegalInfo()}"
            DsaCompliant.SEMI_COMPLIANT -> getFooterLegalInfo()
            else -> null
        }
    }

    fun onReportClicked() {
        // Names and email are read from the filtered list, so fields hidden for the current mode
        // are sent as null; isTrustedFlagger is sent only for COMPLIANT configs.
        val reportRequest = Report(
            type = reportObjectType,
            id = reportObjectId,
            reason = reasonWithText.value?.reason,
            additionalInfo = details.value,
            isTrustedFlagger = isTrustedFlagger.value.takeIf { dsaCompliant == DsaCompliant.COMPLIANT },
            firstName = filteredSubmitterInputs.value.find { it.type == SubmitterInput.Type.FIRST_NAME }?.value,
            secondName = filteredSubmitterInputs.value.find { it.type == SubmitterInput.Type.SECOND_NAME }?.value,
            entityName = filteredSubmitterInputs.value.find { it.type == SubmitterInput.Type.ENTITY_NAME }?.value,
            email = filteredSubmitterInputs.value.find { it.type == SubmitterInput.Type.EMAIL }?.value,
        )
        // The toast and the exit happen only inside the success callback.
        resolve(
            requestCall = getRequestEndpoint(ReportContentRequest::class.java).post(reportRequest), callback = {
            showSuccessToast(R.string.report_sent)
            finishWithResult(ExitDataObject())
        })
    }

    internal fun onReasonClicked() {
        navigateTo(ReportContentReasonsViewModel.EntryDataObject())
    }

    internal fun filterInputs(
        inputs: List<SubmitterInput>,
        reason: ReportReasonWithText?,
        isTrustedFlagger: Boolean,
    ): List<SubmitterInput> {
        // This reason makes every field optional except the non-trusted entity name, which is
        // optional anyway.
        val forcedOptional = reason?.reason == ReportReason.CHILDREN_SEXUAL_EXPLOITATION
        // Trusted flaggers see entity name, kept with optional false so it must be non-blank, and
        // email.
        return if (isTrustedFlagger) {
            listOfNotNull(
                inputs.find { it.type == SubmitterInput.Type.ENTITY_NAME },
                inputs.find { it.type == SubmitterInput.Type.EMAIL }?.copy(optional = forcedOptional),
            )
        } else {
            // Fixed order: first name, second name, entity name, email; entity name is always
            // optional here.
            listOfNotNull(
                inputs.find { it.type == SubmitterInput.Type.FIRST_NAME }?.copy(optional = forcedOptional),
                inputs.find { it.type == SubmitterInput.Type.SECOND_NAME }?.copy(optional = forcedOptional),
                inputs.find { it.type == SubmitterInput.Type.ENTITY_NAME }?.copy(optional = true),
                inputs.find { it.type == SubmitterInput.Type.EMAIL }?.copy(optional = forcedOptional)
            )
        }
    }

    /**
     * One text field per visible input; the list position decides the IME action.
     */
    internal fun prepareSubmitterInputsParams(inputs: List<SubmitterInput>, isTrustedFlagger: Boolean) =
        inputs.mapIndexed { index, input ->
            TextFieldBaseParams(
                text = input.value,
                label = if (input.optional) {
                    // Optional fields get the base label, a space, then the optional marker
                    // string.
                    StringUtils.format2Values(
                        getLabel(input, isTrustedFlagger),
                        getString(R.string.optional_in_parentheses),
                        StringUtils.Format2Values.SPACE
                    )
                } else {
                    getLabel(input, isTrustedFlagger)
                },
                keyboardOptions = (
                    if (input.type == SubmitterInput.Type.EMAIL) {
                        // Email fields use no auto-capitalisation and the email keyboard; all
                        // other fields capitalise words.
                        KeyboardOptions(capitalization = KeyboardCapitalization.None, keyboardType = KeyboardType.Email)
                    } else {
                        KeyboardOptions(capitalization = KeyboardCapitalization.Words, keyboardType = KeyboardType.Text)
                    }
                ).copy(
                    imeAction = if (index < inputs.lastIndex) ImeAction.Next else ImeAction.Done
                ),
                onValueChange = { text ->
                    allSubmitterInputs.update {
                        // Matched by type, not index, because indices in the filtered list differ
                        // from those in the full list.
                        it.map {
                            when (it.type) {
                                input.type -> it.copy(value = text)
                                else -> it
                            }
                        }
                    }
                },
            )
        }

    private fun getLabel(input: SubmitterInput, isTrustedFlagger: Boolean) = getString(
        when (input.type) {
            SubmitterInput.Type.FIRST_NAME -> R.string.first_name
            SubmitterInput.Type.SECOND_NAME -> R.string.second_name
            SubmitterInput.Type.ENTITY_NAME -> R.string.entity_name
            // Email wording depends on whether the reporter is a trusted flagger.
            SubmitterInput.Type.EMAIL -> if (isTrustedFlagger) R.string.email_address_entity else R.string.email_address_reporter_or_entity
        }
    )

    // Combination of country-specific and general text
    private fun getFooterLegalInfo(): String {
        // The API country code picks the company name; any other code, or none, uses the default
        // name.
        val explicitSignOffName = getString(
            when (cacheResolver.getApiCountry()) {
                "pl" -> R.string.quamera_company_name_pl
                "es" -> R.string.quamera_company_name_es
                "fr" -> R.string.quamera_company_name_fr
                else -> R.string.quamera_company_name_default
            }
        )
        // Inserts the company name into the general legal text.
        return StringUtils.formatSafe(getString(R.string.report_form_legal_info), explicitSignOffName)
    }

    /**
     * Identifies the object being reported by type and numeric id.
     */
    data class EntryDataObject(
        val type: ReportObjectType,
        val id: Int,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.REPORT_CONTENT)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Value and optional flag are replaced through copy, never mutated, so each edit emits a new
     * list.
     */
    data class SubmitterInput(
        val type: Type,
        val value: String = "",
        val optional: Boolean = false,
    ) {
        enum class Type {
            FIRST_NAME,
            SECOND_NAME,
            ENTITY_NAME,
            EMAIL
        }

        /**
         * Optional fields count as valid even when empty or malformed.
         */
        fun isValid() = optional || validate()

        /**
         * Email must fully match PatternsCompat.EMAIL_ADDRESS; other fields only need a non-blank
         * value, so whitespace alone fails.
         */
        private fun validate() = if (type == Type.EMAIL) {
            PatternsCompat.EMAIL_ADDRESS.matcher(value).matches()
        } else {
            value.isNotBlank()
        }
    }
}
