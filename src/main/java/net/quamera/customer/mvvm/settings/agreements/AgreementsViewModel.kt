/*
 * Runs an agreements screen that loads either the privacy agreements or the medical-data agreement
 * and shows them as checkboxes with a select-all control. The single `agreements` flow is the
 * source of truth: the row params, the tri-state select-all state and the continue flag are all
 * derived from it, and every click handler writes a new list back into it. When a customer is
 * being created, the current choices are copied into that customer, which then goes to SMS
 * verification or straight to registration. Otherwise the choices are saved with a PUT or PATCH
 * request, followed by a profile request on a first run or by a toast and finish. `start` must run
 * first, since it sets the type and the customer and triggers the load.
 */
package net.quamera.customer.mvvm.settings.agreements

import androidx.annotation.StringRes
import androidx.compose.ui.state.ToggleableState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.controls.TriStateCheckboxParams
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.customer.R.string as LStr
import net.quamera.customer.basic.logic.navigation.ShowTextEntryDataObject
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.connection.request.cust.AgreementsRequest
import net.quamera.customer.lib.connection.request.cust.medicalagreements.MedicalAgreementsRequest
import net.quamera.customer.lib.connection.response.cust.AccountResponse
import net.quamera.customer.lib.connection.response.cust.AgreementsResponse
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.medicalagreements.MedicalAgreementsResponse
import net.quamera.customer.lib.data.LoginMethod
import net.quamera.customer.lib.data.cust.Agreement
import net.quamera.customer.lib.data.cust.AgreementsUpdateParams
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.medicalagreements.MedicalAgreementsParams
import net.quamera.customer.mvvm.code.SmsCodeVerificationViewModel
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel
import net.quamera.customer.utils.NavigationUtils.ActivityStartParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import retrofit2.Call

class AgreementsViewModel : BaseLoginRegisterViewModel<AgreementsViewModel.EntryDataObject>() {

    /**
     * Non-null means the registration path in onContinueClicked, and null means the save path. A
     * failed SMS verification replaces it with the customer that screen hands back.
     */
    private var customerToCreate: Customer? = null
    private var agreementsType: AgreementsType? = null

    /**
     * Read once, on first access; when there is no logged-in account it counts as a first run, so
     * a save then ends in requestUserProfile.
     */
    private val firstRun by lazy { cacheResolver.loggedInAccount?.isGDPRFirstRun ?: true }

    private val smsCodeRequired by lazy { cacheResolver.getConfig()?.smsCodesRequired ?: false }

    /**
     * Stays null until a load response sets it, so every derived flow below keeps its initial
     * value until then.
     */
    private val agreements: MutableStateFlow<List<Agreement>?> = MutableStateFlow(null)

    /**
     * Rebuilt on every change of `agreements`. Each checkbox handler captures its own agreement
     * instance, which onAgreementClicked matches by identity, and the row tap opens the text
     * screen with that agreement's title and description.
     */
    val agreementListingParams: StateFlow<List<ListingBasicCheckboxParams>> =
        agreements.filterNotNull().mapAsStateInViewModelScope(emptyList()) { agreements ->
            agreements.map { agreement ->
                ListingBasicCheckboxParams(
                    line1 = TextParams.Basic(agreement.title.orEmpty(), QuameraTextStyle.ParagraphL),
                    checkBoxParams = CheckboxParams(
                        checked = agreement.value,
                        onClick = { onAgreementClicked(agreement) }
                    ),
                    line2 = if (agreement.isRequired)
                        TextParams.Basic(
                            text = resourcesResolver.getString(LStr.required),
                            style = QuameraTextStyle.ParagraphM,
                            color = QuameraColor.ContentNegative,
                        )
                    else null,
                    arrowVisible = !agreement.description.isNullOrEmpty(),
                    true,
                    onClick = { navigateTo(ShowTextEntryDataObject(agreement.title, agreement.description)) }
                )
            }
        }
    /**
     * scan keeps the initial params, and with them the select-all handler, only replacing the
     * state. For example, [true, false] gives Indeterminate. An empty list gives On, because `all`
     * is checked first and is true on empty.
     */
    val allSelectedCheckBoxParams: StateFlow<TriStateCheckboxParams> =
        agreements.filterNotNull().scanAsStateInViewModelScope(
            initialValue = TriStateCheckboxParams(
                value = ToggleableState.Off,
                onClick = ::onSelectAllClicked
            )
        ) { params, agreements ->
            val selectedState = when {
                agreements.all { it.value } -> ToggleableState.On
                agreements.none { it.value } -> ToggleableState.Off
                else -> ToggleableState.Indeterminate
            }
            params.copy(value = selectedState)
        }
    /**
     * Only required agreements count, so a list with no required entries, including an empty one,
     * enables continue; before any load it stays false.
     */
    val continueEnabled: StateFlow<Boolean> =
        agreements.filterNotNull().mapAsStateInViewModelScope(false) { agreements ->
            agreements.filter { it.isRequired }.all { it.value }
        }

    /**
     * While true, backPressed does nothing, so the screen cannot be left by going back.
     */
    val closeHidden: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val continueButtonText: MutableStateFlow<String> = MutableStateFlow("")
    val title: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * Only SMS verification results are handled: success finishes this screen with an OK result,
     * and anything else keeps the returned customer for the next continue attempt.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is SmsCodeVerificationViewModel.ExitDataObject) {
            if (data.isResultOk()) {
                finishWithResult(ExitDataObject().applyResultOk())
            } else {
                this.customerToCreate = data.customer
            }
        }
    }

    override fun backPressed() {
        if (!closeHidden.value) {
            super.backPressed()
        }
    }

    override fun start(data: EntryDataObject) {
        super.start(data)
        agreementsType = data.agreementsType
        title.value = getString(data.agreementsType.titleRes)
        customerToCreate = data.customerToCreate
        // Unlike firstRun, a missing account defaults to false here, so close stays visible.
        closeHidden.value = cacheResolver.loggedInAccount?.isGDPRFirstRun ?: false
        continueButtonText.value = if (operationType.isStandardLogin()) {
            resourcesResolver.getString(LStr.continue_label)
        } else {
            resourcesResolver.getString(LStr.save)
        }

        // Loading is chosen by the type set just above; the responses fill `agreements`.
        when (agreementsType) {
            AgreementsType.YOUR_PRIVACY -> requestPrivacyAgreements()
            AgreementsType.MEDICAL_DATA -> requestMedicalDataAgreements()
            null -> {}
        }
    }

    override fun getExitDataObject(): ExitDataObject = ExitDataObject()

    fun onContinueClicked() {
        // Repeats the enabled rule so that calls not coming from the button, such as the
        // auto-continue after an empty privacy load, also respect it.
        if (!continueEnabled.value) return
        // The registration path runs when customerToCreate is set, and the save path after the
        // elvis runs when it is null.
        customerToCreate?.let { customer ->
            if (smsCodeRequired) {
                val operationType = operationType
                // Both paths copy the current checkbox choices into the customer before sending
                // it on.
                val smsCustomer = customer.copy(agreements = agreements.value)
                navigateTo(
                    SmsCodeVerificationViewModel.EntryDataObject(
                        operationType,
                        null,
                        smsCustomer
                    )
                )
            } else {
                requestRegistration(customer.copy(agreements = agreements.value))
            }
        }
            ?: when (agreementsType) {
                AgreementsType.YOUR_PRIVACY -> requestPutPrivacyAgreements()
                AgreementsType.MEDICAL_DATA -> requestPatchMedicalDataAgreement()
                null -> {}
            }
    }

    /**
     * Identity rather than equality is used, so a data-class copy with equal fields is never
     * toggled by mistake; since the list is rebuilt afterwards, rows capture the new instances.
     */
    private fun onAgreementClicked(agreement: Agreement) {
        agreements.value = agreements.value?.map { localAgreement ->
            if (localAgreement === agreement) {
                localAgreement.copy(value = !agreement.value)
            } else {
                localAgreement
            }
        }
    }

    /**
     * If everything is currently On, all are cleared; from Off or Indeterminate, all are set. For
     * example, [true, false] is Indeterminate, so both become true.
     */
    private fun onSelectAllClicked() {
        agreements.value = agreements.value?.map {
            it.copy(value = allSelectedCheckBoxParams.value.value != ToggleableState.On)
        }
    }

    /**
     * Keeps only the agreement whose name matches the constant. A response with no list leaves
     * `agreements` null, so the derived flows do not update.
     */
    private fun requestMedicalDataAgreements() {
        val call: Call<MedicalAgreementsResponse> =
            getRequestEndpoint<MedicalAgreementsRequest>().get()
        resolve(call, { response ->
            agreements.value =
                response.agreements?.filter { it.name == MEDICAL_DATA_AGREEMENT_NAME }
        })
    }

    /**
     * A missing or empty list becomes an empty list and continues at once, so the screen moves on
     * without user input.
     */
    private fun requestPrivacyAgreements() {
        val call: Call<AgreementsResponse> = getRequestEndpoint<AgreementsRequest>().get()
        resolve(call, { response ->
            agreements.value = response.agreements ?: emptyList()

            if (response.agreements.isNullOrEmpty()) {
                onContinueClicked()
            }
        })
    }

    private fun requestPutPrivacyAgreements() {
        // Sends the whole current list, not only the changed entries.
        val call: Call<AgreementsResponse> =
            getRequestEndpoint<AgreementsRequest>().update(AgreementsUpdateParams(agreements.value))
        resolve(call, { handleAgreementsUpdate() })
    }

    private fun requestPatchMedicalDataAgreement() {
        // Returns without sending anything if the medical agreement is not in the list.
        val medicalDataAgreement =
            agreements.value?.find { it.name == MEDICAL_DATA_AGREEMENT_NAME } ?: return
        val call: Call<EmptyResponse> =
            getRequestEndpoint<MedicalAgreementsRequest>().patch(
                MedicalAgreementsParams(
                    medicalDataAgreement.value
                )
            )
        resolve(call, { handleAgreementsUpdate() })
    }

    /**
     * Shared end of both save requests.
     */
    private fun handleAgreementsUpdate() {
        if (firstRun) {
            requestUserProfile()
        } else {
            showSuccessToast(LStr.saved)
            finishWithResult(ExitDataObject().applyResultOk())
        }
    }

    /**
     * Refreshes the account details using the login method kept by the base class.
     */
    private fun requestUserProfile() {
        requestAccount(
            call = getRequestEndpoint<AccountRequest>().getAccountDetails(),
            loginMethod = loginMethod,
            commitAutofillAfter = false
        )
    }

    private fun requestRegistration(customer: Customer) {
        val call: Call<AccountResponse> =
            getRequestEndpoint<AccountRequest>().postRegistration(customer)

        // Falls back to EMAIL when the operation is not a standard login.
        requestAccount(
            call = call,
            loginMethod = (operationType as? OperationType.StandardLogin)?.loginMethod
                ?: LoginMethod.EMAIL,
            commitAutofillAfter = false
        )
    }

    /**
     * Each type carries the string resource used as the screen title in start.
     */
    enum class AgreementsType(@StringRes val titleRes: Int) {
        YOUR_PRIVACY(LStr.privacy_settings_title),
        MEDICAL_DATA(LStr.medical_data_settings_title),
    }

    //region Entry & Exit Data Objects
    data class EntryDataObject(
        override val operationType: OperationType,
        val customerToCreate: Customer?,
        val agreementsType: AgreementsType = AgreementsType.YOUR_PRIVACY,
    ) : BaseLoginRegisterViewModel.EntryDataObject(ActivityStartParams.AGREEMENTS)

    class ExitDataObject : BaseExitDataObject()
    //endregion

    companion object {
        /**
         * Matched against Agreement.name both when loading and when patching the medical
         * agreement.
         */
        private const val MEDICAL_DATA_AGREEMENT_NAME = "medical_data_consent"
    }
}
