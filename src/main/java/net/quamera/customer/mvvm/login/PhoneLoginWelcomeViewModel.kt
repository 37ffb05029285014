/*
 * Drives a phone-number login screen: it holds the prefix, number, error and footer state and,
 * when the config has gdpr set, loads agreements that feed the required-terms checkbox list. start
 * seeds the prefix and number from the entry data or the cached API country. onContinueClicked
 * validates, then either emits an event for the local-number dialog (non-whitelisted prefix) or
 * goes to the recaptcha step, whose callbacks both lead to requestSmsVerification. A successful
 * SMS request, or an "entity_exists_info" error, navigates to SMS verification with the built
 * customer. Returning results update the prefix, finish the flow, or resume the SMS request after
 * the dialog.
 */
package net.quamera.customer.mvvm.login

import android.app.Activity

import androidx.compose.runtime.b3_2
import androidx.lifecycle.h1_2

import cr.n_2

import net.quamera.common.base.navigation.BaseExitDataObject

import lp.i_2
import lp.l0_2
import lp.n0_2
import lp.y_2

import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.listings.a_2
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.customer.R
import net.quamera.customer.activities.PhonePrefixActivity
import net.quamera.customer.lib.connection.RequestConnectionException
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.connection.request.cust.AgreementsRequest
import net.quamera.customer.lib.connection.response.cust.AgreementsResponse
import net.quamera.customer.lib.connection.response.cust.SmsCodeResponse
import net.quamera.customer.lib.data.cust.Agreement
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.utils.ErrorsUtils
import net.quamera.customer.mvvm.base.data.ShowTextParams
import net.quamera.customer.mvvm.base.data.WebParams
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.customer.mvvm.sms.SmsVerificationViewModel
import net.quamera.customer.utils.LoginUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.RecaptchaUtils
import net.quamera.customer.basic.logic.utils.UrlHelper

class PhoneLoginWelcomeViewModel :
    BaseLoginWelcomeViewModel<PhoneLoginWelcomeViewModel.EntryDataObject>() {

    // region internal

    override val screenVersion: String = "phone"

    /**
     * Set once the user accepts the local-number dialog, so later checks skip the whitelist and
     * the SMS request is not blocked again; nothing in this class resets it.
     */
    private var skipWhitelistCheck: Boolean = false

    /**
     * Switched to true by the first validateData call and never back; it is passed as withError to
     * every required checkbox, so error styling only appears after a continue attempt.
     */
    private val validationEnabled: y_2<Boolean> = n0_2.a(false)

    /**
     * Stays null until requestAgreements answers, and for good when gdpr is off or the config is
     * missing; validateData then finds no required terms and the customer is sent with null
     * agreements.
     */
    private val agreements: y_2<List<Agreement>?> = n0_2.a(null)

    // endregion

    // region states

    private val phonePrefixState = b3_2.j("", null, 2, null)
    private val phoneState = b3_2.j("", null, 2, null)
    private val phoneErrorState = b3_2.j<String?>(null, null, 2, null)
    /**
     * Rebuilt whenever agreements or validationEnabled changes, and starts as an empty list.
     */
    val termsCheckboxParams: l0_2<List<a_2>> = i_2.B(
        i_2.w(agreements),
        validationEnabled
    ) { agreements, validationEnabled ->
        prepareTermsCheckboxList(agreements, validationEnabled)
    }.legacyStateInViewModelScope(emptyList())

    private val footerVisibleState = b3_2.j(false, null, 2, null)
    var footerVisible: Boolean
        get() = footerVisibleState.value
        set(value) {
            footerVisibleState.value = value
        }

    var phone: String
        get() = phoneState.value
        set(value) {
            phoneState.value = value
        }

    var phoneError: String?
        get() = phoneErrorState.value
        set(value) {
            phoneErrorState.value = value
        }

    var phonePrefix: String
        get() = phonePrefixState.value
        set(value) {
            phonePrefixState.value = value
        }

    private var registrationPath: String? = null

    // endregion

    // region logic

    /**
     * Checks whether we should go to dialog that asks us if the phone number entered is correct on not.
     * Only for non-whitelisted prefixes.
     */
    private fun checkIfShouldGoToUseLocalNumberDialog(): Boolean {
        // Example: skipWhitelistCheck false and a prefix absent from the config whitelist gives
        // true, so the dialog is requested; once the dialog is accepted it gives false for any
        // prefix.
        val shouldShowUseLocalNumberDialog =
            !skipWhitelistCheck &&
                    !LoginUtils.isPhonePrefixWhitelisted(
                        cachedValuesResolver.getConfig(),
                        phonePrefix
                    )
        return shouldShowUseLocalNumberDialog
    }

    private fun getFormattedPhoneNumber(): String = n_2.a(phonePrefix, phone)

    private fun getRecaptchaTokenIfNeededAndRequestSmsVerification() {
        // The failure callback still calls requestSmsVerification, only with a null token, so a
        // recaptcha failure does not stop the flow.
        externalToolsResolver.recaptchaExecute(
            cachedValuesResolver.getConfig(),
            RecaptchaUtils.Feature.SMS_REGISTRATION,
            { requestSmsVerification(it.tokenResult) },
            { requestSmsVerification(null) },
        )
    }

    private fun goToSmsVerification(customer: Customer, smsCodeLength: Int?) {
        // The agreements come from the customer, so they are the snapshot taken when the SMS
        // request was built, not later toggles.
        val entryData = SmsVerificationViewModel.EntryDataObject(
            operationType = operationType,
            customer = customer,
            smsCodeLength = smsCodeLength,
            agreements = customer.agreements
        )
        navigateTo(entryData)
    }

    private fun onAgreementArrowClicked(agreement: Agreement) {
        goToShowTextEvent.emit(ShowTextParams(title = agreement.title, text = agreement.description))
    }

    /**
     * Toggles the value of the clicked agreement
     */
    private fun onAgreementClicked(agreement: Agreement) {
        // A new list is assigned rather than mutated so termsCheckboxParams rebuilds; every entry
        // equal to the clicked one gets the inverse of the clicked value, and a null list stays
        // null.
        agreements.value = agreements.value?.map {
            if (it == agreement) {
                agreement.copy(value = !agreement.value)
            } else {
                it
            }
        }
    }

    /**
     * Prepare phone and phone prefix strings before they get displayed
     */
    private fun preparePhoneAndPhonePrefix(phone: String?) {
        // The number is set as a side effect through onPhoneChanged before the prefix is derived;
        // a null phone leaves the number untouched, and a null phone or null n_2.e result falls
        // back to the cached API country.
        phonePrefix =
            phone?.let {
                onPhoneChanged(phone)
                n_2.e(phone) ?: preparePhonePrefix(null)
            } ?: preparePhonePrefix(null)
    }

    /**
     * Prepare phone prefix string before it gets displayed
     */
    private fun preparePhonePrefix(prefix: String?): String {
        // An explicit country code, as returned by the prefix picker, wins over the cached API
        // country; with both null the prefix is an empty string.
        val apiCountry = prefix ?: cachedValuesResolver.apiCountry
        val phonePrefix = apiCountry?.let { StringUtils.i(it) {
            n_2.d(it.uppercase())
        } } ?: ""
        return phonePrefix
    }

    /**
     * Only required agreements become rows (the index is ignored); optional ones stay in
     * agreements and are sent with the customer but never shown. The chevron appears only when
     * there is a description for the arrow screen to show.
     */
    private fun prepareTermsCheckboxList(
        agreements: List<Agreement>,
        validationEnabled: Boolean
    ): List<a_2> =
        agreements.filter { it.required }.mapIndexed { _, agreement ->
            a_2(
                label = net.quamera.common.ui.listings.f_2.a_2(agreement.title.orEmpty(), QuameraTextStyle.ParagraphL),
                requiredTag = net.quamera.common.ui.listings.f_2.a_2(
                    text = resourcesResolver.getString(R.string.required),
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentSecondary
                ),
                checkboxParams = qq.d_2(
                    selected = agreement.value,
                    withError = validationEnabled,
                    onClick = { onAgreementClicked(agreement) },
                ),
                showChevron = agreement.description.isNullOrEmpty().not(),
                onArrowClick = { onAgreementArrowClicked(agreement) }
            )
        }

    private fun requestAgreements() {
        // A null agreements field in the response becomes an empty list, so terms validation then
        // passes trivially.
        resolve(
            requestCall = getRequestEndpoint(AgreementsRequest::class.java).get(),
            callback = { response: AgreementsResponse ->
                agreements.value = response.agreements ?: emptyList()
            },
        )
    }

    private fun requestSmsVerification(captchaToken: String?) {
        // cellPhone starts as the locally formatted number and is overwritten with the server's
        // formatted number on success.
        val customer = Customer(
            cellPhone = getFormattedPhoneNumber(),
            agreements = agreements.value,
            invitedByBusinessId = cachedInvitedByBusinessId,
            creationToken = cachedValuesResolver.getString("creation_token")
        )
        // showErrorFromException is false because errorCallback chooses between a success toast
        // and an error toast itself.
        resolve(
            requestCall = getRequestEndpoint(AccountRequest::class.java).postSmsCode(
                customer = customer,
                recaptchaToken = captchaToken,
                siteKey = RecaptchaUtils.getSiteKey(cachedValuesResolver.getConfig())
            ),
            callback = { response: SmsCodeResponse ->
                customer.cellPhone = response.formattedCellPhone
                analyticsResolver.reportVerificationSmsSent()
                goToSmsVerification(customer, response.smsCodeLength)
            },
            errorCallback = { response ->
                val exception = response.exception
                if (exception is RequestConnectionException &&
                    exception.errors.any { it.code == "entity_exists_info" }
                ) {
                    // When any error has code "entity_exists_info", its messages are shown as a
                    // success toast and the flow still moves on, with no code length and the
                    // locally formatted number.
                    val error = ErrorsUtils.getErrorsAsString((exception).errors)
                    showSuccessToast(error)
                    goToSmsVerification(customer, null)
                } else {
                    showToastFromException(response)
                }
            },
            showErrorFromException = false
        )
    }

    /**
     * Validate all data on the screen
     */
    private fun validateData(): Boolean {
        validationEnabled.value = true
        // Both checks always run, so phone and terms errors surface together; phoneError is only
        // set here on failure and cleared by onPhoneErrorCleared.
        val isPhoneOk = n_2.f(phonePrefix, phone).also {
            if (!it) phoneError = getString(R.string.registration_default_input_error)
        }
        // True when there are no required agreements, including when agreements is still null.
        val areTermsOk = agreements.value.orEmpty().filter { it.required }.all { it.value }
        return isPhoneOk && areTermsOk
    }

    // endregion

    // region life cycle

    override fun beBackWithData(data: BaseExitDataObject) {
        when (data) {
            is PhonePrefixActivity.ExitDataObject -> {
                // Only an OK result with a non-null country code changes the prefix; the typed
                // number is kept.
                if (data.isResultOk()) {
                    data.countryCode?.let {
                        phonePrefix = preparePhonePrefix(it)
                    }
                }
            }
            is SmsVerificationViewModel.ExitDataObject -> {
                // The screen finishes only for process operation types; otherwise it stays open
                // after verification.
                if (operationType.forProcess && data.isResultOk()) {
                    finishWithResult(ExitDataObject().applyResultOk())
                }
            }
        }
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        data: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        when (requestCode) {
            // use local number dialog result
            106 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // On acceptance the SMS request runs through postDelayedAction instead of
                    // directly; on any other result Unit is emitted on requestFocusFlow.
                    skipWhitelistCheck = true
                    postDelayedAction {
                        getRecaptchaTokenIfNeededAndRequestSmsVerification()
                    }
                } else {
                    ip.i_2.d(h1_2.a(this), null, null, { requestFocusFlow.emit(Unit) }, 3, null)
                }
            }
            else -> {
                super.legacyBeBackWithData(
                    requestCode,
                    resultCode,
                    data,
                    legacyResultResolver
                )
            }
        }
    }

    override fun start(data: EntryDataObject) {
        super.start(data)
        registrationPath = data.registrationPath
        // A missing config or gdpr off shows the footer at once; with gdpr on the footer stays
        // hidden and agreements are requested.
        cachedValuesResolver.getConfig()?.let { config ->
            if (config.gdpr) {
                requestAgreements()
            } else {
                footerVisible = true
            }
        } ?: let {
            footerVisible = true
        }
        preparePhoneAndPhonePrefix(data.phone)
    }

    // endregion

    // region business logic

    fun onContinueClicked() {
        // Invalid data only updates the error state; no event is reported and no request is made.
        if (validateData()) {
            reportEvent("proceed_clicked", screenVersion)
            if (checkIfShouldGoToUseLocalNumberDialog()) {
                goToUseLocalNumberDialogEvent.emit(getFormattedPhoneNumber())
            } else {
                getRecaptchaTokenIfNeededAndRequestSmsVerification()
            }
        }
    }

    fun onContinueWithEmailClicked() {
        navigateTo(LoginWelcomeActivityViewModel.EntryDataObject(registrationPath = registrationPath))
    }

    fun onPhoneChanged(value: String) {
        phone = n_2.c(value)
    }

    fun onPhoneErrorCleared() {
        phoneError = null
    }

    fun onPhoneFocused() {
        // The phone hint is requested at most once per screen and only while the number is empty;
        // an empty hint falls back to emitting on requestFocusFlow.
        if (!initialFocusRequested && phone.isEmpty()) {
            initialFocusRequested = true
            externalToolsResolver.googleAuthRequestPhoneHint { number ->
                if (number.isNullOrEmpty()) {
                    ip.i_2.d(h1_2.a(this), null, null, { requestFocusFlow.emit(Unit) }, 3, null)
                } else {
                    preparePhoneAndPhonePrefix(number)
                }
            }
        }
    }

    fun onPhonePrefixClicked() {
        navigateTo(PhonePrefixActivity.EntryDataObject())
    }

    /**
     * Opens link to the terms/privacy policy web view
     */
    fun onTermsTagClicked(tag: String) {
        var webParams: WebParams? = null
        // Matching is by substring with "terms" checked first, so a tag containing both opens the
        // terms; a tag with neither emits nothing.
        if (tag.contains("terms")) {
            webParams = WebParams(
                url = UrlHelper.getTermsOfServiceUrl(cachedValuesResolver),
                title = resourcesResolver.getString(R.string.terms_of_service_title)
            )
        } else if (tag.contains("privacy")) {
            webParams = WebParams(
                url = UrlHelper.getPrivacyPolicyUrl(cachedValuesResolver),
                title = resourcesResolver.getString(R.string.privacy_policy_title)
            )
        }
        webParams?.let { goToWebViewEvent.emit(it) }
    }

    // endregion
    override fun getExitDataObject(): ExitDataObject {
        return ExitDataObject()
    }
    class ExitDataObject : BaseExitDataObject()

    /**
     * operationType is narrowed to PhoneOnlyLogin, and phone, if given, prefills the number and
     * prefix in start.
     */
    class EntryDataObject(
        override val operationType: BaseLoginRegisterViewModel.OperationType.PhoneOnlyLogin,
        override val registrationPath: String? = null,
        val phone: String? = null,
    ) : BaseLoginWelcomeViewModel.EntryDataObject(NavigationUtils.ActivityStartParams.PHONE_LOGIN_WELCOME)
}
