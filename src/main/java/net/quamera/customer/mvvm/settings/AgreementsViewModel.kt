/*
 * Loads the agreements from the server, lets the user toggle each one or all of them at once, then
 * either registers a pending customer or saves the agreements for the logged-in account. The one
 * shared state is the nullable agreements flow; the listing rows, the select-all tri-state and the
 * continue flag are all mapped from it once it holds a non-null list, and they keep their initial
 * values until then. start must run first: it stores the pending customer, sets the close and
 * button state, and fires the agreements request. With a pending customer, continuing goes to SMS
 * verification when the config requires it and posts the customer otherwise; without one, it
 * updates the agreements and, on a first GDPR run, reloads the profile.
 */
package net.quamera.customer.mvvm.settings

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.state.ToggleableState
import iq.BaseDataObject
import kp.MutableStateFlow
import kp.StateFlow
import kp.filterNotNull
import kp.map
import kq.EventUtils
import net.quamera.common.ui.listings.ListingParams
import net.quamera.common.ui.listings.TextItem
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.customer.R
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.connection.request.cust.AgreementsRequest
import net.quamera.customer.lib.data.LoginMethod
import net.quamera.customer.lib.data.cust.Agreement
import net.quamera.customer.lib.data.cust.AgreementsUpdateParams
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.mvvm.base.data.ShowTextParams
import net.quamera.customer.mvvm.code.SmsCodeVerificationViewModel
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel
import net.quamera.customer.mvvm.sms.SmsVerificationViewModel
import net.quamera.customer.utils.LoginUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.controls.TriStateCheckboxParams

class AgreementsViewModel : BaseLoginRegisterViewModel<AgreementsViewModel.EntryDataObject>() {

    /**
     * A non-null value selects the registration path in onContinueClicked; it is set in start and
     * replaced when an SMS screen returns without success.
     */
    private var customerToCreate: Customer? = null

    /**
     * When no account is logged in this is true, so a successful update reloads the profile
     * instead of finishing; closeHidden in start treats the same missing account as false.
     */
    private val firstRun: Boolean by lazy { cachedValuesResolver.loggedInAccount?.isGDPRFirstRun ?: true }
    private val smsCodeRequired: Boolean by lazy { cachedValuesResolver.getConfig()?.smsCodesRequired ?: false }

    /**
     * Null until the first response arrives; every update replaces the whole list with new
     * instances, so the mapped flows re-emit.
     */
    private val agreements = MutableStateFlow<List<Agreement>?>(null)

    val agreementListingParams: StateFlow<List<ListingParams>> =
        agreements
            .filterNotNull()
            .map { agreementsList ->
                agreementsList.map {
                    // The caption appears only for required agreements and the arrow only when a
                    // description exists; tapping the row sends the title and description to the
                    // show-text screen.
                    ListingParams(
                        text = TextItem(it.title ?: "", QuameraTextStyle.ParagraphL),
                        checkbox = CheckboxParams(
                            checked = it.value,
                            onCheckedChanged = { onAgreementClicked(it) }
                        ),
                        caption = if (it.isRequired) TextItem(
                            text = resourcesResolver.getString(R.string.required),
                            style = QuameraTextStyle.ParagraphM,
                            color = QuameraColor.ContentNegative
                        ) else null,
                        showArrow = it.description.isNullOrEmpty().not(),
                        clickable = true,
                        onClick = {
                            EventUtils.send(
                                goToShowTextEvent,
                                ShowTextParams(it.title, it.description)
                            )
                        }
                    )
                }
            }
            .legacyStateInViewModelScope(emptyList())

    val allSelectedCheckBoxParams: StateFlow<TriStateCheckboxParams> =
        agreements
            .filterNotNull()
            .map {
                // An empty list gives On, because all() is true on an empty list; [true, false]
                // gives Indeterminate and [false, false] gives Off.
                TriStateCheckboxParams(
                    state = when {
                        it.all { it.value } -> ToggleableState.On
                        it.any { it.value } -> ToggleableState.Indeterminate
                        else -> ToggleableState.Off
                    },
                    onClick = { onSelectAllClicked() }
                )
            }
            .legacyStateInViewModelScope(
                TriStateCheckboxParams(state = ToggleableState.Off, onClick = { onSelectAllClicked() })
            )

    /**
     * True when every required agreement is checked, for example required A checked and optional B
     * unchecked; an empty list or one with no required items also gives true.
     */
    val continueEnabled: StateFlow<Boolean> =
        agreements
            .filterNotNull()
            .map { it.filter { it.isRequired }.all { it.value } }
            .legacyStateInViewModelScope(false)

    var closeHidden by mutableStateOf(false)

    var continueButtonText by mutableStateOf("")

    /**
     * The match is by identity, so only the instance captured by the tapped row flips, even if
     * another item is equal to it.
     */
    private fun onAgreementClicked(agreement: Agreement) {
        agreements.value =
            agreements.value?.map { item -> if (item === agreement) agreement.copy(value = agreement.value.not()) else item }
    }

    private fun onSelectAllClicked() {
        // From On every item becomes unchecked; from Off or Indeterminate every item becomes
        // checked.
        val checkboxState = allSelectedCheckBoxParams.value.state != ToggleableState.On
        agreements.value = agreements.value?.map { agreement ->
            agreement.copy(value = checkboxState)
        }
    }

    /**
     * A null or empty response is stored as an empty list, and then continuing is attempted right
     * away; onContinueClicked returns early while continueEnabled is false.
     */
    private fun requestAgreements() {
        resolve(
            getRequestEndpoint(AgreementsRequest::class.java).get(),
            callback = {
                agreements.value = it.agreements ?: emptyList()
                if (it.agreements.isNullOrEmpty()) {
                    onContinueClicked()
                }
            }
        )
    }

    private fun requestRegistration(customer: Customer) {
        // Registration always uses LoginMethod.EMAIL, unlike the profile reload, which uses the
        // current loginMethod.
        requestAccount(getRequestEndpoint(AccountRequest::class.java).post(customer), LoginMethod.EMAIL)
    }

    /**
     * On a first run the callback reloads the account; otherwise it shows the saved toast and
     * closes with an OK result.
     */
    private fun requestUpdateAgreements() {
        resolve(
            getRequestEndpoint(AgreementsRequest::class.java).update(
                AgreementsUpdateParams(agreements.value)
            ),
            callback = {
                if (firstRun) {
                    requestUserProfile()
                } else {
                    showSuccessToast(R.string.saved)
                    finishWithResult(ExitDataObject().applyResultOk())
                }
            }
        )
    }

    private fun requestUserProfile() {
        requestAccount(getRequestEndpoint(AccountRequest::class.java).getAccountDetails(), loginMethod)
    }

    /**
     * Back is ignored while the close control is hidden, which is the GDPR first-run case set in
     * start.
     */
    override fun backPressed() {
        if (closeHidden.not()) {
            super.backPressed()
        }
    }

    /**
     * On success the screen closes with OK. Otherwise the customer returned by the SMS screen
     * replaces the pending one; if that screen returned no customer, this becomes null and the
     * next continue saves agreements instead of registering.
     */
    override fun beBackWithData(data: BaseDataObject) {
        when (data) {
            is SmsVerificationViewModel.ExitDataObject,
            is SmsCodeVerificationViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    finishWithResult(ExitDataObject().applyResultOk())
                } else {
                    customerToCreate =
                        (data as? SmsVerificationViewModel.ExitDataObject)?.customer ?: (data as? SmsCodeVerificationViewModel.ExitDataObject)?.customer
                }
            }
        }
    }

    fun onContinueClicked() {
        if (continueEnabled.value.not()) {
            return
        }

        // Both branches pass a copy that carries the current agreements; customerToCreate itself
        // is left unchanged.
        customerToCreate?.let {
            if (smsCodeRequired) {
                LoginUtils.navigateToSmsVerification(
                    this,
                    operationType,
                    it.copy(agreements = agreements.value),
                    null,
                    externalToolsResolver
                )
            } else {
                requestRegistration(it.copy(agreements = agreements.value))
            }
        } ?: run {
            requestUpdateAgreements()
        }
    }

    override fun getExitDataObject() = ExitDataObject()

    /**
     * The agreements request is sent last, so the pending customer is already stored if the
     * empty-list callback continues straight away.
     */
    override fun start(data: EntryDataObject) {
        super.start(data)
        customerToCreate = data.customerToCreate
        closeHidden = cachedValuesResolver.loggedInAccount?.isGDPRFirstRun ?: false
        // Standard login shows the continue label; every other operation type shows save.
        continueButtonText =
            if (operationType.isStandardLogin()) resourcesResolver.getString(R.string.continue_label)
            else resourcesResolver.getString(R.string.save)
        requestAgreements()
    }

    /**
     * A null customerToCreate opens the screen in agreements-update mode rather than registration.
     */
    data class EntryDataObject(
        override val operationType: OperationType,
        val customerToCreate: Customer?
    ) : BaseLoginRegisterViewModel.EntryDataObject(NavigationUtils.ActivityStartParams.AGREEMENTS)

    class ExitDataObject : BaseDataObject()
}
