/*
 * View model for a phone-number sign-in and registration screen. All screen state lives in one
 * `MutableStateFlow` of screen params, and the UI's callbacks point back at this class's own
 * methods, so every handler changes state by copying that value. `start` reads the entry data and
 * shows the name field only when no creation token is cached. It then either loads agreements when
 * the config's `gdpr` flag is true or shows the footer, and seeds the phone prefix. Continue runs
 * validation, then an optional registration gate, then a prefix-whitelist check with a
 * local-number dialog, then the SMS code request, and finally navigates to code verification.
 * Results from screens opened here come back through `beBackWithData`.
 */
package net.quamera.customer.mvvm.login.phone

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.quamera.common.base.navigation.ViewModelContainerStartParams
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.PhoneNumberUtils
import net.quamera.customer.R
import net.quamera.customer.analytics.features.loginlogout.LoginLogoutActionEventAction
import net.quamera.customer.basic.logic.navigation.ShowTextEntryDataObject
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.basic.logic.navigation.login.EmailLoginWelcomeActivityExitDataObject
import net.quamera.customer.basic.logic.navigation.login.PhoneLoginWelcomeExitDataObject
import net.quamera.customer.basic.logic.utils.UrlHelper
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.cuj.CujFlowUtils
import net.quamera.customer.lib.connection.RequestConnectionException
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.connection.request.cust.AgreementsRequest
import net.quamera.customer.lib.connection.response.cust.AgreementsResponse
import net.quamera.customer.lib.connection.response.cust.SmsCodeResponse
import net.quamera.customer.lib.data.LoginMethod
import net.quamera.customer.lib.data.cust.Agreement
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.utils.ErrorsUtils
import net.quamera.customer.mvvm.code.SmsCodeVerificationViewModel
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel
import net.quamera.customer.mvvm.login.BaseLoginWelcomeViewModel
import net.quamera.customer.mvvm.login.email.EmailLoginWelcomeActivityViewModel
import net.quamera.customer.mvvm.registration.RegistrationViewModel
import net.quamera.customer.mvvm.settings.ChangePhoneNumberViewModel
import net.quamera.customer.mvvm.settings.PhonePrefixViewModel
import net.quamera.customer.utils.AccountCompletionUtils
import net.quamera.customer.utils.LoginUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.datadog.LoginCujFlow
import net.quamera.customer.views.compose.login.phone.PhoneLoginWelcomeScreenParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class PhoneLoginWelcomeViewModel :
    BaseLoginWelcomeViewModel<PhoneLoginWelcomeViewModel.EntryDataObject>() {

    /**
     * Single source of truth for the screen; `update` applies each change as an atomic
     * read-modify-write of the current value. The terms callback drops null tags before reaching
     * `onTermsTagClicked`.
     */
    val params = MutableStateFlow(
        PhoneLoginWelcomeScreenParams(
            onBackClicked = ::backPressed,
            onNameChanged = ::onNameChanged,
            onNameErrorCleared = ::onNameErrorCleared,
            onPhonePrefixClicked = ::onPhonePrefixClicked,
            onPhoneFocused = ::onPhoneFocused,
            onPhoneChanged = ::onPhoneChanged,
            onPhoneErrorCleared = ::onPhoneErrorCleared,
            onContinueClicked = ::onContinueClicked,
            onGoogleLoginClicked = ::onGoogleLoginClicked,
            onFacebookLoginClicked = ::onFacebookLoginClicked,
            onContinueWithEmailClicked = ::onContinueWithEmailClicked,
            onTermsTagClicked = { it?.let(::onTermsTagClicked) },
        )
    )

    // Agreements
    private var agreements: List<Agreement>? = null
    /**
     * Becomes true on the first `validateData` call and is never reset. From then on, rows built
     * by `refreshTermsCheckboxList` pass `showErrorWhenDisabled = true` to their checkboxes.
     */
    private var validationEnabled: Boolean = false

    // Other
    private lateinit var registrationPath: AnalyticsConstants.RegistrationPath
    /**
     * Set only when the user proceeds from the local-number dialog. After that,
     * `checkIfShouldGoToUseLocalNumberDialog` returns false for the rest of this instance's life,
     * so the dialog is not shown again.
     */
    private var skipWhitelistCheck: Boolean = false

    override val screenVersion: String
        get() = "phone"

    /**
     * For the prefix picker, only an OK result with a non-null country code replaces the prefix.
     * For the four follow-up screens, an OK result schedules account completion and then calls
     * `onRequestAccountSuccess`; non-OK results are ignored. Any other type goes to the base
     * class.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is PhonePrefixViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    data.countryCode?.let { code ->
                        params.update {
                            it.copy(
                                phonePrefix = preparePhonePrefix(code)
                            )
                        }
                    }
                }
            }

            is SmsCodeVerificationViewModel.ExitDataObject,
            is ChangePhoneNumberViewModel.ExitDataObject,
            is RegistrationViewModel.ExitDataObject,
            is EmailLoginWelcomeActivityExitDataObject -> {
                // The cast is needed because the grouped branch only gives `data` the
                // `CommonExitDataObject` type. Any type added to this branch must also extend
                // `BaseExitDataObject`, or this line throws `ClassCastException`.
                if ((data as BaseExitDataObject).isResultOk()) {
                    AccountCompletionUtils.scheduleWelcomeAccountCompletion(cacheResolver)
                    onRequestAccountSuccess()
                }
            }

            else -> {
                super.beBackWithData(data)
            }
        }
    }

    /**
     * `registrationPath` is lateinit and assigned only here, so calling
     * `onContinueWithEmailClicked` before `start` would throw
     * `UninitializedPropertyAccessException`.
     */
    override fun start(data: EntryDataObject) {
        super.start(data)
        registrationPath = data.registrationPath

        params.update {
            it.copy(
                headerButtonParams = prepareHeaderButtonParams(withCountrySelector = data.withCountrySelector),
                isNameVisible = isNameVisible(),
            )
        }

        // When `gdpr` is true, agreements are fetched asynchronously and `footerVisible` is left
        // untouched. Otherwise `agreements` stays null, which makes `validateData` skip the
        // agreement check and `requestSmsVerification` send null agreements.
        if (cacheResolver.getConfig()?.gdpr == true) {
            requestAgreements()
        } else {
            params.update {
                it.copy(
                    footerVisible = true
                )
            }
        }

        // `data.phone` may be null or empty, in which case only the prefix is filled in, from the
        // cached API country.
        preparePhoneAndPhonePrefix(phone = data.phone)

        CujFlowUtils.trackView(
            flow = operationType.cujFlow,
            view = LoginCujFlow.View.PHONE_NUMBER_SIGN_IN,
            externalToolsResolver = externalToolsResolver
        )
    }

    override fun getExitDataObject(): PhoneLoginWelcomeExitDataObject = PhoneLoginWelcomeExitDataObject()

    // region inputs logic

    fun onNameChanged(value: String) {
        params.update {
            it.copy(
                name = value
            )
        }
    }

    fun onNameErrorCleared() {
        params.update {
            it.copy(
                nameError = null
            )
        }
    }

    fun onPhonePrefixClicked() {
        navigateTo(PhonePrefixViewModel.EntryDataObject())
    }

    fun onPhoneFocused() {
        // Only the first focus on an empty phone field asks for a phone hint, because the flag is
        // set before the request is made. A non-empty hint fills both the prefix and the number. A
        // null or empty hint instead re-requests focus; `emit` is a suspend call, hence the
        // coroutine.
        if (initialFocusRequested.not() && params.value.phone.isEmpty()) {
            initialFocusRequested = true
            externalToolsResolver.googleAuthRequestPhoneHint { phoneNumber ->
                if (phoneNumber.isNullOrEmpty().not()) {
                    preparePhoneAndPhonePrefix(phone = phoneNumber!!)
                } else {
                    viewModelScope.launch {
                        requestFocusFlow.emit(Unit)
                    }
                }
            }
        }
    }

    /**
     * Strips any country prefix from the typed value using `defaultCountry`, so `phone` holds only
     * the local part while `phonePrefix` is kept separately.
     */
    fun onPhoneChanged(value: String) {
        params.update {
            it.copy(
                phone = PhoneNumberUtils.getPhoneNumberWithoutPrefix(value, defaultCountry)
            )
        }
    }

    fun onPhoneErrorCleared() {
        params.update {
            it.copy(
                phoneError = null
            )
        }
    }

    fun onContinueClicked() {
        // Read once and used twice: to decide the CUJ action, and to skip `ensureRegistrationOpen`
        // and the registration-started report when a token is cached.
        val isCachedCreationTokenAvailable = LoginUtils.isCachedCreationTokenAvailable(cacheResolver)
        if (isCachedCreationTokenAvailable) {
            CujFlowUtils.trackAction(
                flow = operationType.cujFlow,
                action = LoginCujFlow.Action.PHONE_ENTERED,
                externalToolsResolver = externalToolsResolver,
            )
        }

        // Reported before validation, so it is sent even when the input turns out to be invalid.
        reportEvent(LoginLogoutActionEventAction.PROCEED_CLICKED, "phone")
        if (validateData()) {
            if (isCachedCreationTokenAvailable) {
                proceedWithPhoneFlow()
            } else {
                ensureRegistrationOpen {
                    reportCustomerRegistrationStarted(LoginMethod.PHONE)
                    proceedWithPhoneFlow()
                }
            }
        }
    }

    private fun proceedWithPhoneFlow() {
        // A prefix that is not whitelisted, and not yet confirmed, goes through the confirmation
        // dialog first; otherwise the SMS code is requested straight away.
        if (checkIfShouldGoToUseLocalNumberDialog()) {
            showUseLocalNumberDialog()
        } else {
            requestSmsVerification()
        }
    }

    private fun showUseLocalNumberDialog() {
        // On proceed, the whitelist check is switched off and `requestSmsVerification` is posted
        // through `postDelayedAction` rather than called directly. On cancel, focus returns to the
        // phone field.
        LoginUtils.showLocalNumberDialog(
            phone = getFormattedPhoneNumber(),
            viewModel = this,
            resourcesResolver = resourcesResolver,
            onClickProceed = {
                skipWhitelistCheck = true
                postDelayedAction { requestSmsVerification() }
            },
            onClickCancel = {
                viewModelScope.launch {
                    requestFocusFlow.emit(Unit)
                }
            }
        )
    }

    fun onContinueWithEmailClicked() {
        navigateTo(
            EmailLoginWelcomeActivityViewModel.EntryDataObject(
                registrationPath = registrationPath,
                cujFlow = operationType.cujFlow
            )
        )
    }

    fun onTermsTagClicked(tag: String) {
        // Tags are matched by suffix, for example "link_terms" opens the terms page. A tag ending
        // in neither "terms" nor "privacy" does nothing.
        when {
            tag.endsWith("terms") -> {
                navigateTo(
                    WebViewEntryDataObject(
                        title = resourcesResolver.getString(R.string.terms_of_service_title),
                        url = UrlHelper.getTermsOfServiceUrl(cacheResolver = cacheResolver),
                    )
                )
            }

            tag.endsWith("privacy") -> {
                navigateTo(
                    WebViewEntryDataObject(
                        title = resourcesResolver.getString(R.string.privacy_policy_title),
                        url = UrlHelper.getPrivacyPolicyUrl(cacheResolver = cacheResolver)
                    )
                )
            }
        }
    }

    // endregion

    // region logic

    private fun isNameVisible(): Boolean {
        return LoginUtils.isCachedCreationTokenAvailable(cacheResolver).not()
    }

    /**
     * The prefix comes from the given number when it is non-empty, and otherwise from
     * `preparePhonePrefix(null)`, that is, the cached API country. The number itself then goes
     * through `onPhoneChanged`, which strips the prefix out.
     */
    private fun preparePhoneAndPhonePrefix(phone: String?) {
        params.update {
            it.copy(
                phonePrefix = StringUtils.letNotEmpty(phone) { phone -> PhoneNumberUtils.getPrefixFromPhoneNumber(phone, defaultCountry) }
                    ?: preparePhonePrefix(code = null),
            )
        }
        if (phone.isNullOrEmpty().not()) {
            onPhoneChanged(phone!!)
        }
    }

    /**
     * A null code falls back to the cached API country. The region is upper-cased before lookup,
     * so "pl" is looked up as "PL". If both the code and the API country are empty, the prefix is
     * "", and `isValidNumber` in `validateData` then judges it.
     */
    private fun preparePhonePrefix(code: String?): String {
        return StringUtils.letNotEmpty(code ?: cacheResolver.getApiCountry()) { codeToPrepare ->
            PhoneNumberUtils.getPhonePrefixForRegion(codeToPrepare.uppercase())
        } ?: ""
    }

    /**
     * Rows are snapshots of `agreements` and `validationEnabled`, so this must run after either
     * one changes. Only required agreements are listed, and null agreements give an empty list.
     * The arrow is shown only for a non-empty description.
     */
    private fun refreshTermsCheckboxList() {
        params.update {
            it.copy(
                termsCheckboxParams = agreements
                    ?.filter { agreement -> agreement.isRequired }
                    ?.map { agreement ->
                        ListingBasicCheckboxParams(
                            line1 = TextParams.Basic(
                                text = agreement.title ?: "",
                                style = QuameraTextStyle.ParagraphL,
                            ),
                            checkBoxParams = CheckboxParams(
                                checked = agreement.value,
                                showErrorWhenDisabled = validationEnabled,
                                onClick = {
                                    onAgreementClicked(agreement)
                                },
                            ),
                            line2 = TextParams.Basic(
                                text = resourcesResolver.getString(R.string.required),
                                style = QuameraTextStyle.ParagraphM,
                                color = QuameraColor.ContentSecondary
                            ),
                            arrowVisible = agreement.description.isNullOrEmpty().not(),
                            onClick = {
                                onAgreementArrowClicked(agreement)
                            },
                        )
                    } ?: emptyList()
            )
        }
    }

    /**
     * Matches entries by `==` and flips `value` on every entry equal to the clicked one, then
     * rebuilds the rows so the checkbox shows the new state.
     */
    private fun onAgreementClicked(agreement: Agreement) {
        agreements = agreements?.map {
            if (it == agreement) {
                it.copy(value = !agreement.value)
            } else {
                it
            }
        }

        refreshTermsCheckboxList()
    }

    private fun onAgreementArrowClicked(agreement: Agreement) {
        navigateTo(
            ShowTextEntryDataObject(
                title = agreement.title,
                text = agreement.description,
            )
        )
    }

    /**
     * A null list in the response is stored as an empty list. With no required agreements, the
     * agreement check in `validateData` passes.
     */
    private fun requestAgreements() {
        resolve(
            requestCall = getRequestEndpoint(AgreementsRequest::class.java)
                .get(),
            callback = { response: AgreementsResponse ->
                agreements = response.agreements ?: emptyList()
                refreshTermsCheckboxList()
            }
        )
    }

    /**
     * Runs every check without stopping early, so each invalid field shows its error at the same
     * time. The agreement check sets no message; its error shows only through the checkbox styling
     * enabled by `validationEnabled`.
     */
    private fun validateData(): Boolean {
        var isValid = true
        validationEnabled = true

        refreshTermsCheckboxList()

        if (params.value.isNameVisible) {
            // The name is trimmed in the state itself, so "  " counts as empty and the trimmed
            // name is what `requestSmsVerification` sends.
            params.update { it.copy(name = it.name.trim()) }

            if (params.value.name.isEmpty()) {
                isValid = false
            }
        }
        // At this point `isValid` can only be false because of the name, so `nameError` is set
        // only for an empty visible name.
        if (isValid.not()) {
            params.update {
                it.copy(
                    nameError = getString(R.string.registration_default_input_error)
                )
            }
        }

        if (PhoneNumberUtils.isValidNumber(params.value.phonePrefix, params.value.phone).not()) {
            isValid = false
            params.update {
                it.copy(
                    phoneError = getString(R.string.registration_default_input_error)
                )
            }
        }

        // Null agreements give null here, which is not `== true`, so the check passes. With two
        // required agreements and one unchecked, `all` is false, its negation is true, and the
        // form is invalid.
        if (agreements?.filter { it.isRequired }?.all { it.value }?.not() == true) {
            isValid = false
        }

        return isValid
    }

    /**
     * True only when the user has not confirmed the dialog and the current prefix is not
     * whitelisted in the config.
     */
    private fun checkIfShouldGoToUseLocalNumberDialog() =
        (skipWhitelistCheck ||
                LoginUtils.isPhonePrefixWhitelisted(cacheResolver.getConfig(), params.value.phonePrefix))
            .not()

    // endregion

    // region requests & responses

    fun requestSmsVerification() {
        // The name is sent only when the name field is shown; otherwise it is null.
        val name = if (params.value.isNameVisible) params.value.name else null
        val formattedPhoneNumber = getFormattedPhoneNumber()
        // Local copy of the field; the `Customer` below is built from this list.
        val agreements = agreements
        val invitedByBusinessId = cachedInvitedByBusinessId
        val customer = Customer(
            name = name,
            cellPhone = formattedPhoneNumber,
            agreements = agreements,
            invitedByBusinessId = invitedByBusinessId,
            creationToken = LoginUtils.getCreationToken(cacheResolver)
        )

        // On success, the customer's `cellPhone` is replaced with the server-formatted number
        // before navigation, and the server's code length is passed on. On error, an
        // `entity_exists_info` code is not fatal: its text is shown as a success toast and the
        // flow still moves to verification. Any other error shows an error toast.
        resolve(
            requestCall = getRequestEndpoint(AccountRequest::class.java)
                .postSmsCode(customer),
            callback = { response: SmsCodeResponse ->
                if (LoginUtils.isCachedCreationTokenAvailable(cacheResolver)) {
                    CujFlowUtils.trackAction(
                        flow = operationType.cujFlow,
                        action = LoginCujFlow.Action.METHOD_PHONE,
                        externalToolsResolver = externalToolsResolver,
                    )
                }
                customer.cellPhone = response.formattedCellPhone
                analyticsResolver.reportVerificationSmsSent()

                goToSmsVerification(customer, response.smsCodeLength)
            },
            errorCallback = { response: BaseResponse ->
                val exception = response.exception as? RequestConnectionException
                if (exception != null && exception.errors.any { it.code == "entity_exists_info" }) {
                    showSuccessToast(ErrorsUtils.getErrorsAsString(exception.errors))
                    goToSmsVerification(customer = customer, smsCodeLength = null)
                } else {
                    showToastFromException(response)
                }
            },
            showLoader = false
        )
    }

    /**
     * `smsCodeLength` is null when coming from the `entity_exists_info` error path.
     */
    private fun goToSmsVerification(customer: Customer, smsCodeLength: Int?) {
        navigateTo(
            SmsCodeVerificationViewModel.EntryDataObject(
                operationType = operationType,
                codeLength = smsCodeLength,
                customer = customer
            )
        )
    }

    // endregion

    // region helpers

    private fun getFormattedPhoneNumber(): String {
        // Combines the separately held prefix and local number into one string. The same format is
        // used for the dialog text and the SMS request.
        return PhoneNumberUtils.formatPhoneNumber(
            prefix = params.value.phonePrefix,
            phone = params.value.phone
        )
    }

    // endregion

    // region ExtraData

    sealed class EntryDataObject(startParams: ViewModelContainerStartParams) : BaseLoginWelcomeViewModel.EntryDataObject(startParams) {
        /**
         * Both variants create a new CUJ flow per instance. Because `operationType` and
         * `withCountrySelector` are body properties, they are left out of `equals` and `copy`; a
         * copied instance gets a fresh flow. The Activity variant hides the country selector and
         * uses `forProcess = true`.
         */
        data class Activity(
            override val registrationPath: AnalyticsConstants.RegistrationPath,
            override val phone: String? = null,
        ) : EntryDataObject(NavigationUtils.ActivityStartParams.PHONE_LOGIN_WELCOME) {
            override val operationType: BaseLoginRegisterViewModel.OperationType.PhoneOnlyLogin =
                BaseLoginRegisterViewModel.OperationType.PhoneOnlyLogin(
                    cujFlow = LoginCujFlow.createNew(),
                    forProcess = true
                )
            override val withCountrySelector: Boolean = false
        }

        /**
         * Shows the country selector and uses `forProcess = false`; otherwise it builds its data
         * the same way as `Activity`.
         */
        data class Fragment(
            override val registrationPath: AnalyticsConstants.RegistrationPath,
            override val phone: String? = null,
        ) : EntryDataObject(NavigationUtils.FragmentStartParams.PHONE_LOGIN_WELCOME) {
            override val operationType: BaseLoginRegisterViewModel.OperationType.PhoneOnlyLogin =
                BaseLoginRegisterViewModel.OperationType.PhoneOnlyLogin(
                    cujFlow = LoginCujFlow.createNew(),
                    forProcess = false
                )
            override val withCountrySelector: Boolean = true
        }

        /**
         * The prefilled number handled by `preparePhoneAndPhonePrefix`; `withCountrySelector`
         * feeds the header button params in `start`.
         */
        abstract val phone: String?
        abstract val withCountrySelector: Boolean
    }

    // endregion
}
