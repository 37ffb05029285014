/*
 * Collects a phone number, split into prefix and local part, and sends it to the server in one of
 * three ways chosen in onContinueClicked: an SMS code request when the cached config requires SMS
 * codes, a Google one-tap registration, or a plain account update. start must run first, since it
 * fills the lateinit customer and backPolicy, seeds the prefix (or a fixed number that locks the
 * field) and builds the header from the config and the back policy. Results from the prefix
 * picker, SMS verification and agreements screens come back through beBackWithData. Each of the
 * three requests first copies formattedPhoneNumber onto the shared customer, so that object
 * carries the number through the later steps.
 */
package net.quamera.customer.mvvm.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.PhoneNumberUtils
import net.quamera.customer.R
import net.quamera.customer.lib.connection.RequestConnectionException
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.connection.response.cust.SmsCodeResponse
import net.quamera.customer.lib.data.LoginMethod
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.GoogleLogin
import net.quamera.customer.lib.data.utils.ErrorsUtils
import net.quamera.customer.mvvm.code.SmsCodeVerificationViewModel
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel
import net.quamera.customer.mvvm.settings.agreements.AgreementsViewModel
import net.quamera.customer.utils.LoginUtils
import net.quamera.customer.utils.LogoutUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class ChangePhoneNumberViewModel : BaseLoginRegisterViewModel<ChangePhoneNumberViewModel.EntryDataObject>() {

    /**
     * Keeps onPhoneFocused to at most one phone-hint request, even when that request returns
     * nothing.
     */
    private var initialFocusRequested = false

    /**
     * Set in start and changed in place by every request; calling a request before start would
     * throw, because the property is lateinit.
     */
    private lateinit var customer: Customer

    /**
     * Read by backPressed, so a back press before start would throw for the same lateinit reason.
     */
    private lateinit var backPolicy: BackPolicy

    /**
     * Stays false when the cache has no config, so Continue then skips SMS and goes straight to
     * the Google or update request.
     */
    private var smsCodeRequired = false

    /** Set once the user confirms the local number dialog, so the whitelist check is not repeated */
    private var skipWhitelistCheck = false

    /**
     * Holds an empty header until start builds the real one.
     */
    val headerParams = MutableStateFlow<HeaderParams?>(HeaderParams(null))
    /**
     * Turned off when a non-empty fixed phone is supplied, so the user cannot edit that number.
     */
    val phoneEnabled = MutableStateFlow(true)
    val phonePrefix = MutableStateFlow("")
    val phone = MutableStateFlow("")

    /**
     * Recomputed on every prefix or number change; once a fixed phone is set, the button is
     * enabled even if validation rejects the number.
     */
    val continueButtonEnabled: StateFlow<Boolean> =
        combineAsStateInViewModelScope(phonePrefix, phone, initialValue = false) { prefix, number ->
            PhoneNumberUtils.isValidNumber(prefix, number) || fixedPhone != null
        }

    /**
     * Emitted when the local number dialog is cancelled, so the screen can focus the phone field
     * again; with no replay, an emission while nothing collects is dropped.
     */
    val requestFocusFlow = MutableSharedFlow<Unit>()

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is PhonePrefixViewModel.ExitDataObject -> {
                // Only a successful pick that carries a country code changes the prefix; the
                // entered number stays as it is.
                if (data.isResultOk() && data.countryCode != null) {
                    preparePhonePrefix(data.countryCode)
                }
            }

            is SmsCodeVerificationViewModel.ExitDataObject,
            is AgreementsViewModel.ExitDataObject,
            -> {
                // Other exit data types fall through with no effect; a successful verification or
                // agreements step closes this screen only when operationType.forProcess is true.
                if (data.isResultOk()) {
                    if (operationType.forProcess) {
                        finishWithResult(ExitDataObject().applyResultOk())
                    }
                }
            }
        }
    }

    override fun backPressed() {
        // DISABLED and ONLY_BY_LOGOUT swallow the press; with ONLY_BY_LOGOUT the header's logout
        // button is the only way out.
        if (backPolicy == BackPolicy.ENABLED) {
            super.backPressed()
        }
    }

    override fun start(data: ChangePhoneNumberViewModel.EntryDataObject) {
        super.start(data)

        customer = data.customer
        backPolicy = data.backPolicy

        // Without a fixed phone, only the prefix is seeded, from the cached API country, and the
        // field stays editable.
        data.fixedPhone?.letNotEmpty { fixedPhone ->
            this.fixedPhone = fixedPhone
            preparePhoneAndPhonePrefix(fixedPhone)
            phoneEnabled.value = false
        } ?: preparePhonePrefix(countryCode = null)

        cacheResolver.getConfig()?.let { config ->
            smsCodeRequired = config.smsCodesRequired
        }

        val title = getString(R.string.enter_phone_number)

        // The subtitle appears only in the SMS flow.
        val subtitle = if (smsCodeRequired) {
            getString(R.string.registration_valid_phone)
        } else {
            null
        }

        // The icon goes through backPressed, so it obeys the same policy check as the system back
        // key.
        val backButton = ClickableContent(
            IconParams(
                iconId = R.drawable.control_back,
                iconTint = QuameraColor.ContentPrimary
            ),
            onClick = this::backPressed
        )

        val logoutButton = ClickableContent(
            ActionButtonParams.Content.Text(getString(R.string.settings_logout)),
            onClick = {
                utilsResolver.logout(LogoutUtils.Type.UserRequest)
            }
        )

        // For ENABLED the header gets a back icon and no button, for ONLY_BY_LOGOUT the logout
        // button and no icon, and for DISABLED neither.
        headerParams.value = HeaderParams.createComplex(
            title = title,
            description = subtitle,
            leftIcon = if (backPolicy == BackPolicy.ENABLED) {
                backButton
            } else {
                null
            },
            button = if (data.backPolicy == BackPolicy.ONLY_BY_LOGOUT) {
                logoutButton
            } else {
                null
            }
        )
    }

    override fun getExitDataObject(): ExitDataObject {
        return ExitDataObject()
    }

    fun onPhonePrefixClicked() {
        navigateTo(PhonePrefixViewModel.EntryDataObject())
    }

    fun onPhoneFocused() {
        // A returned hint is split into prefix and number; a null or empty hint leaves the field
        // untouched.
        if (!initialFocusRequested && phone.value.isEmpty()) {
            initialFocusRequested = true
            externalToolsResolver.googleAuthRequestPhoneHint { phone ->
                if (!phone.isNullOrEmpty()) {
                    preparePhoneAndPhonePrefix(phone)
                }
            }
        }
    }

    fun onPhoneChanged(value: String) {
        phone.value = value
    }

    fun onContinueClicked() {
        if (smsCodeRequired) {
            // The dialog comes first only while the prefix is not whitelisted and the user has not
            // yet confirmed it.
            if (checkIfShouldGoToUseLocalNumberDialog()) {
                showUseLocalNumberDialog()
            } else {
                requestSmsVerification()
            }
        } else {
            // Copied into a local val so the smart cast to GoogleLogin holds when googleIdToken is
            // read.
            when (val operationType = operationType) {
                is BaseLoginRegisterViewModel.OperationType.GoogleLogin -> {
                    registerWithGoogle(operationType.googleIdToken)
                }

                else -> {
                    requestUpdateCellPhone()
                }
            }
        }
    }

    private fun preparePhoneAndPhonePrefix(phone: String) {
        // The prefix is derived with defaultCountry as the region; if none is found, the API
        // country's prefix is used, and in both cases the number is stored without its prefix.
        val prefixFromPhoneNumber =
            PhoneNumberUtils.getPrefixFromPhoneNumber(phone, defaultCountry)
        if (prefixFromPhoneNumber != null) {
            phonePrefix.value = prefixFromPhoneNumber
        } else {
            preparePhonePrefix(countryCode = null)
        }
        onPhoneChanged(
            PhoneNumberUtils.getPhoneNumberWithoutPrefix(phone, defaultCountry),
        )
    }

    private fun preparePhonePrefix(countryCode: String?) {
        // An explicit country code wins over the cached API country; the code is uppercased, so
        // "pl" and "PL" look up the same region, and an unknown region leaves the current prefix
        // unchanged.
        val apiCountry = countryCode ?: cacheResolver.getApiCountry()
        apiCountry.letNotEmpty {
            PhoneNumberUtils
                .getPhonePrefixForRegion(it.uppercase())
                ?.let { phonePrefix ->
                    this.phonePrefix.value = phonePrefix
                }
        }
    }

    private fun checkIfShouldGoToUseLocalNumberDialog(): Boolean {
        return if (skipWhitelistCheck) {
            false
        } else !LoginUtils.isPhonePrefixWhitelisted(
            cacheResolver.getConfig(),
            phonePrefix.value
        )
    }

    /**
     * Proceed sets the skip flag before posting the request, so any later Continue goes straight
     * to SMS; Cancel launches a coroutine because emit is a suspending call.
     */
    private fun showUseLocalNumberDialog() {
        LoginUtils.showLocalNumberDialog(
            phone = formattedPhoneNumber,
            viewModel = this,
            resourcesResolver = resourcesResolver,
            onClickProceed = {
                skipWhitelistCheck = true
                postDelayedAction { requestSmsVerification() }
            },
            onClickCancel = {
                viewModelScope.launch { requestFocusFlow.emit(Unit) }
            },
        )
    }

    // region api calls

    /**
     * This request sends API call to server. SMS with confirmation code will be sent to user's phone
     */
    private fun requestSmsVerification() {
        // The request sends the customer object, so the number must be copied onto it first.
        customer.cellPhone = formattedPhoneNumber
        getRequestEndpoint(AccountRequest::class.java)
            .postSmsCode(customer)
            .resolve(this::processSmsVerificationResponse, errorCallback = this::processSmsVerificationErrorResponse)
    }

    /**
     * This callback is called after request [requestSmsVerification] will succeed
     */
    private fun processSmsVerificationResponse(response: SmsCodeResponse) {
        // The server's formatted number replaces the locally formatted one, so later steps use the
        // server's form.
        customer.cellPhone = response.formattedCellPhone
        analyticsResolver.reportVerificationSmsSent()

        // A standard login returns the customer and the code length to the caller; any other
        // operation opens the verification screen from here.
        if (operationType.isStandardLogin()) {
            finishWithResult(ExitDataObject(customer, response.smsCodeLength).applyResultOk())
        } else {
            // otherwise - we can go to SMS code verification
            goToSmsVerification(smsCodeLength = response.smsCodeLength)
        }
    }

    /**
     * This callback is called after request [requestSmsVerification] will fail
     */
    private fun processSmsVerificationErrorResponse(response: BaseResponse) {
        val exception = response.exception
        // Only a connection exception can carry the entity_exists_info code; any other failure, or
        // any other error code, is shown as an error toast.
        if (exception is RequestConnectionException) {
            // An entity_exists_info error is treated as success: every error message is shown in a
            // success toast, and the flow goes on as after a sent SMS, only without a code length.
            val error = exception.errors.find { it.code == "entity_exists_info" }
            if (error != null) {
                showSuccessToast(ErrorsUtils.getErrorsAsString(exception.errors))

                if (operationType.isStandardLogin()) {
                    finishWithResult(ExitDataObject(customer).applyResultOk())
                } else {
                    // otherwise - we can go to SMS code verification
                    goToSmsVerification(smsCodeLength = null)
                }
            } else {
                showToastFromException(response)
            }
        } else {
            showToastFromException(response)
        }
    }

    private fun goToSmsVerification(smsCodeLength: Int?) {
        // Passes on the shared customer, which now holds the phone number, together with the
        // operation type.
        navigateTo(SmsCodeVerificationViewModel.EntryDataObject(operationType, smsCodeLength, customer))
    }

    /**
     * The entered number is copied to the customer first. The SMS code is sent as it stands on
     * the customer.
     */
    private fun registerWithGoogle(googleIdToken: String) {
        customer.cellPhone = formattedPhoneNumber
        getRequestEndpoint(AccountRequest::class.java)
            .postGoogleOneTap(
                GoogleLogin(
                    googleIdToken,
                    customer.cellPhone,
                    customer.smsCode,
                    cachedInvitedByBusinessId
                )
            )
            .let { request -> requestAccount(request, LoginMethod.GOOGLE, true) }
    }

    private fun requestUpdateCellPhone() {
        customer.cellPhone = formattedPhoneNumber
        // Sends the whole customer, with its new number, as an account update and handles the
        // reply through requestAccount with the current loginMethod.
        getRequestEndpoint(AccountRequest::class.java)
            .putUpdateAccount(customer)
            .let { request -> requestAccount(request, loginMethod, true) }
    }

    // endregion

    // region helper methods

    private val formattedPhoneNumber: String
        get() = PhoneNumberUtils.formatPhoneNumber(phonePrefix.value, phone.value)

    // endregion

    data class ExitDataObject(
        val customer: Customer? = null,
        val smsCodeLength: Int? = null,
    ) : BaseExitDataObject()

    /**
     * A non-empty fixedPhone prefills the prefix and number and locks the field; backPolicy sets
     * both the header controls and how back presses are handled.
     */
    data class EntryDataObject(
        override val operationType: BaseLoginRegisterViewModel.OperationType,
        val customer: Customer,
        val backPolicy: BackPolicy,
        val fixedPhone: String? = null,
    ) : BaseLoginRegisterViewModel.EntryDataObject(NavigationUtils.ActivityStartParams.CHANGE_PHONE_NUMBER)

    /**
     * Read by backPressed and by start when it picks the header's back icon and logout button.
     */
    enum class BackPolicy {
        ENABLED,
        DISABLED,
        ONLY_BY_LOGOUT,
    }
}
