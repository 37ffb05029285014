/*
 * Runs a customer registration form with four inputs (email, name, phone, password) and a phone
 * prefix, each held in a state flow. Every edit goes through a setter that validates the text and
 * publishes a new InputData. While the user types, each field stays Normal; Error states appear
 * only once Continue revalidates all fields. Continue then checks the prefix against a whitelist,
 * asks the server whether the password is common, and hands the built Customer to the agreements
 * screen, the SMS verification screen or a direct account request, chosen by config flags. Results
 * from the prefix picker, SMS and agreements screens return through beBackWithData.
 */
package net.quamera.customer.mvvm.registration

import androidx.core.util.PatternsCompat

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.PhoneNumberUtils
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.utils.UrlHelper
import net.quamera.customer.lib.connection.RequestConnectionException
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.connection.request.utils.PasswordCheckRequest
import net.quamera.customer.lib.data.LoginMethod
import net.quamera.customer.lib.data.PasswordCheckParams
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.mvvm.code.SmsCodeVerificationViewModel
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel
import net.quamera.customer.mvvm.settings.PhonePrefixViewModel
import net.quamera.customer.mvvm.settings.agreements.AgreementsViewModel
import net.quamera.customer.utils.LoginUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class RegistrationViewModel :
        BaseLoginRegisterViewModel<RegistrationViewModel.EntryDataObject>() {

    // data needed to create customer object
    data class InputData(
            val type: Type,
            val text: String = "",
            val validationState: FormLayoutParams.ValidationState = FormLayoutParams.ValidationState.Normal(),
            val enabled: Boolean = true,
    ) {
        /**
         * Only a Normal state counts as valid, so a field that was never revalidated with errors
         * reads as valid even if its text would fail the check.
         */
        val isValid: Boolean
            get() = validationState is FormLayoutParams.ValidationState.Normal
        /**
         * The type tells scrollToEvent which field the UI should scroll to.
         */
        enum class Type { EMAIL, NAME, PHONE, PASSWORD }
    }

    //
    // UI state
    //

    val email = MutableStateFlow(InputData(InputData.Type.EMAIL))
    val name = MutableStateFlow(InputData(InputData.Type.NAME))
    /**
     * Starts empty until preparePhonePrefix or preparePhoneAndPhonePrefix resolves a prefix; phone
     * validation and formattedPhoneNumber both read it.
     */
    val phonePrefix = MutableStateFlow("")
    val phone = MutableStateFlow(InputData(InputData.Type.PHONE))
    val password = MutableStateFlow(InputData(InputData.Type.PASSWORD))
    /**
     * Hidden when the config has GDPR enabled, because agreements are then handled on a separate
     * screen.
     */
    val footerVisible = MutableStateFlow(true)

    /**
     * Conflated, so if several targets are sent before the UI collects, only the latest is
     * delivered.
     */
    val scrollToEvent = Channel<InputData.Type>(Channel.CONFLATED)

    //
    // Internal logic
    //

    private var smsCodeRequired = false
    /**
     * Checked before smsCodeRequired in requestRegistration, so GDPR wins when both flags are set.
     */
    private var isGdpr = false
    /**
     * Set once the user confirms the local-number dialog and never cleared here, so later Continue
     * presses skip that dialog.
     */
    private var skipWhitelistCheck = false

    /**
     * Set before the hint request, so later focus events never ask again, even when the hint
     * returns nothing.
     */
    private var initialPhoneFocusRequested = false

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is PhonePrefixViewModel.ExitDataObject -> {
                // preparePhonePrefix applies the picked country and revalidates the existing phone
                // text against the new prefix.
                if (data.isResultOk() && data.countryCode != null) {
                    preparePhonePrefix(countryCode = data.countryCode)
                }
            }
            is SmsCodeVerificationViewModel.ExitDataObject,
            is AgreementsViewModel.ExitDataObject -> {
                // Finishes with an ok result only when operationType.forProcess is true and the
                // returning screen reported ok; otherwise the form stays open.
                if (operationType.forProcess && (data as BaseExitDataObject).isResultOk()) {
                    // SMS verification or agreements succeeded, finish with this result
                    finishWithResult(result = ExitDataObject().applyResultOk())
                }
            }
        }
    }

    /**
     * Config flags are read before refillAllFields, so the phone field's info message already
     * reflects smsCodeRequired. Refilling without errors gives every field a Normal state with its
     * info message.
     */
    override fun start(data: EntryDataObject) {
        super.start(data = data)

        // With no config, the defaults apply: no SMS step, no GDPR screen, footer visible.
        val config = cacheResolver.getConfig()

        // Set defaults
        if (config != null) {
            smsCodeRequired = config.smsCodesRequired
            isGdpr = config.gdpr
            footerVisible.value = !config.gdpr
        }
        refillAllFields(refillWithError = false)

        // Fill custom data
        data.fixedPhone?.letNotEmpty { fixedPhone ->
            preparePhoneAndPhonePrefix(fixedPhone)
            phone.value = phone.value.copy(enabled = false)
        } ?: preparePhonePrefix()

        // A supplied email is validated like typed input and then locked.
        data.email?.letNotEmpty { email ->
            onEmailChanged(email)
            this@RegistrationViewModel.email.value = this@RegistrationViewModel.email.value.copy(enabled = false)
        }

        // The name is prefilled but stays editable.
        data.name?.let { name ->
            onNameChanged(name)
        }
    }

    override fun getExitDataObject() = ExitDataObject()

    fun onEmailChanged(value: String) {
        setEmail(email = value, refillWithError = false)
    }

    fun onNameChanged(value: String) {
        setName(name = value, refillWithError = false)
    }

    fun onPhonePrefixClicked() {
        navigateTo(PhonePrefixViewModel.EntryDataObject())
    }

    fun onPhoneFocused() {
        if (!initialPhoneFocusRequested && phone.value.text.isEmpty()) {
            initialPhoneFocusRequested = true
            // The keyboard is requested after the hint callback whether or not a number came back.
            externalToolsResolver.googleAuthRequestPhoneHint { phone ->
                if (!phone.isNullOrEmpty()) {
                    preparePhoneAndPhonePrefix(phone)
                }
                postDelayedAction {
                    showSoftKeyboardEvent.postEvent()
                }
            }
        }
    }

    fun onPhoneChanged(value: String) {
        setPhone(phone = value, refillWithError = false)
    }

    fun onPasswordChanged(value: String) {
        setPassword(password = value, refillWithError = false)
    }

    fun onContinueClicked() {
        // The fields must be refilled with errors first, because isValid only reflects failed
        // checks after this call.
        refillAllFields(refillWithError = true)
        // If any field is invalid, nothing is sent; checkAllInputsValid has already scrolled to
        // the first bad field.
        if (checkAllInputsValid()) {
            requestPasswordCheckAndRegister()
        }
    }

    fun onTagClicked(tag: String) {
        // Tags are matched by suffix, and a tag with any other suffix is ignored.
        when {
            tag.endsWith("terms") -> {
                navigateTo(WebViewEntryDataObject(
                    url = UrlHelper.getTermsOfServiceUrl(cacheResolver),
                    title = getString(R.string.terms_of_service_title),
                ))
            }
            tag.endsWith("privacy") -> {
                navigateTo(WebViewEntryDataObject(
                    url = UrlHelper.getPrivacyPolicyUrl(cacheResolver),
                    title = getString(R.string.privacy_policy_title),
                ))
            }
        }
    }

    private fun preparePhoneAndPhonePrefix(rawPhone: String) {
        // If no prefix can be read from the raw number, the prefix from the API country is used
        // instead.
        PhoneNumberUtils.getPrefixFromPhoneNumber(rawPhone, defaultCountry)?.let { phonePrefix ->
            this@RegistrationViewModel.phonePrefix.value = phonePrefix
        } ?: preparePhonePrefix()

        // Runs after the prefix is set, because setPhone validates against phonePrefix.
        onPhoneChanged(PhoneNumberUtils.getPhoneNumberWithoutPrefix(rawPhone, defaultCountry))
    }

    /**
     * The country is uppercased before the region lookup. An empty country or an unknown region
     * leaves the prefix unchanged.
     */
    private fun preparePhonePrefix(countryCode: String? = null) {
        (countryCode ?: cacheResolver.getApiCountry()).letNotEmpty { country ->
            PhoneNumberUtils.getPhonePrefixForRegion(country.uppercase())?.let { phonePrefix ->
                this@RegistrationViewModel.phonePrefix.value = phonePrefix
                // Revalidates the current phone text, since validity depends on the prefix; with
                // refillWithError false any shown error returns to Normal.
                onPhoneChanged(phone.value.text)
            }
        }
    }

    private fun refillAllFields(refillWithError: Boolean) {
        setEmail(email = email.value.text, refillWithError = refillWithError)
        setName(name = name.value.text, refillWithError = refillWithError)
        setPhone(phone = phone.value.text, refillWithError = refillWithError)
        setPassword(password = password.value.text, refillWithError = refillWithError)
    }

    private fun setEmail(email: String, refillWithError: Boolean) {
        // Validate
        val validationState = getValidationState(showErrorState = refillWithError) {
            // Checked against the platform's standard email address pattern.
            PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()
        }

        // Reflect
        this.email.value = this.email.value.copy(
            text = email,
            validationState = validationState,
        )
    }

    private fun setName(name: String, refillWithError: Boolean) {
        // Trim to make sure it's clean
        val trimmed = name.trim()

        // Validate
        val validationState = getValidationState(
            showErrorState = refillWithError,
            errorStateMessageId = R.string.registration_name_required,
        ) {
            // Requires at least two parts after splitting on a single space: "Ann Lee" passes,
            // "Ann" fails, and "Ann " trims to "Ann" and fails.
            trimmed.split(" ").size > 1
        }

        // Reflect
        this.name.value = this.name.value.copy(
            text = if (refillWithError) trimmed else name,
            validationState = validationState,
        )
    }

    private fun setPhone(phone: String, refillWithError: Boolean) {
        // Stored without its prefix, so a pasted number that includes a prefix is reduced to the
        // national part.
        val slimPhone = PhoneNumberUtils.getPhoneNumberWithoutPrefix(phone, defaultCountry)

        // Validate
        val validationState = getValidationState(
            showErrorState = refillWithError,
            normalStateMessageId = if (smsCodeRequired) R.string.registration_phone_input_info else null,
        ) {
            PhoneNumberUtils.isValidNumber(phonePrefix.value, slimPhone)
        }

        // Reflect
        this.phone.value = this.phone.value.copy(
            text = slimPhone,
            validationState = validationState,
        )
    }

    private fun setPassword(password: String, refillWithError: Boolean) {
        // Validate
        val validationState = getValidationState(
            showErrorState = refillWithError,
            normalStateMessageId = R.string.registration_password_info,
        ) {
            // With MIN_PASSWORD_LENGTH 8, "abcdefg" (7 characters) fails and "abcdefgh" passes.
            password.length >= MIN_PASSWORD_LENGTH
        }

        // Reflect
        this.password.value = this.password.value.copy(
            text = password,
            validationState = validationState,
        )
    }

    private fun getValidationState(
        showErrorState: Boolean,
        normalStateMessageId: Int? = null,
        errorStateMessageId: Int = R.string.registration_default_input_error,
        validation: () -> Boolean,
    ): FormLayoutParams.ValidationState {
        // The validation lambda runs only when showErrorState is true, thanks to short-circuiting;
        // while typing no check runs and the state is always Normal.
        return if (showErrorState && !validation()) {
            FormLayoutParams.ValidationState.Error(
                bottomMessage = getString(errorStateMessageId)
            )
        } else {
            FormLayoutParams.ValidationState.Normal(
                bottomMessage = normalStateMessageId?.let { getString(it) }
            )
        }
    }

    private fun requestPasswordCheckAndRegister() {
        // If the dialog is shown, registration resumes through its proceed callback instead of
        // here.
        if (checkIfShouldGoToUseLocalNumberDialog()) {
            showUseLocalNumberDialog()
        } else {
            resolve(
                    requestCall = getRequestEndpoint(PasswordCheckRequest::class.java).post(
                            passwordCheckParams = PasswordCheckParams(password = password.value.text),
                    ),
                    callback = {
                        if (it.isCommonPassword) {
                            navigateToConfirmPasswordDialog()
                        } else {
                            requestRegistration()
                        }
                    },
                    errorCallback = { response ->
                        when {
                            // A server error tied to the password field is shown under that field
                            // and scrolled to; any other error shows a toast. Because
                            // showErrorFromException is false, errors are handled only here.
                            response.exception is RequestConnectionException -> {
                                // Show password-specific errors
                                (response.exception as? RequestConnectionException)
                                    ?.errors
                                    ?.firstOrNull { it.field == "password" }
                                    ?.let {
                                        password.value = password.value.copy(
                                            validationState = FormLayoutParams.ValidationState.Error(bottomMessage = it.getDescription()),
                                        )
                                        scrollToEvent.sendInViewModelScope(InputData.Type.PASSWORD)
                                    } ?: showToastFromException(response = response)
                            }
                            else -> {
                                showToastFromException(response = response)
                            }
                        }
                    },
                    showErrorFromException = false,
            )
        }
    }

    /**
     * Checked in the order email, name, phone, password; the first invalid field is scrolled to
     * and the rest are not inspected.
     */
    private fun checkAllInputsValid(): Boolean {
        (listOf(email, name, phone, password)).forEach { input ->
            if (!input.value.isValid) {
                scrollToEvent.sendInViewModelScope(input.value.type)
                return false
            }
        }
        return true
    }

    private fun navigateToConfirmPasswordDialog() {
        navigateTo(ConfirmDialogEntryDataObject(
            icon = CircleModalIconParams(
                CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                CircleModalIconParams.Type.Warning,
            ),
            header = getString(R.string.registration_common_password),
            subheader = null,
            paragraph = getString(R.string.registration_common_password_description),
            firstButton = ConfirmDialogEntryDataObject.ButtonData(
                text = getString(R.string.registration_update_password),
                onClick = { },
            ),
            secondButton = ConfirmDialogEntryDataObject.ButtonData(
                text = getString(R.string.registration_common_password_continue),
                type = ActionButtonParams.Type.Secondary(
                    secondaryColor = ActionButtonParams.SecondaryColor.White,
                ),
                onClick = { requestRegistration() },
            ),
        ))
    }

    private fun requestRegistration() {
        // Create customer object
        val customer = createCustomer()

        if (isGdpr) {
            // GDPR flow
            navigateTo(AgreementsViewModel.EntryDataObject(
                operationType = operationType,
                customerToCreate = customer,
            ))
        } else if (smsCodeRequired) {
            // SMS verification flow
            navigateTo(SmsCodeVerificationViewModel.EntryDataObject(
                operationType = operationType,
                codeLength = null,
                customer = customer,
            ))
        } else {
            // Normal flow (no SMS verification)
            val loginMethod = (operationType as? OperationType.StandardLogin)?.loginMethod ?: LoginMethod.EMAIL
            requestAccount(
                call = getRequestEndpoint(AccountRequest::class.java).postRegistration(
                    customer = customer,
                ),
                loginMethod = loginMethod,
                commitAutofillAfter = true,
            )
        }
    }

    private fun checkIfShouldGoToUseLocalNumberDialog(): Boolean {
        // True when the prefix is not whitelisted for the current config and the user has not yet
        // confirmed a local number.
        return !skipWhitelistCheck && !LoginUtils.isPhonePrefixWhitelisted(
            config = cacheResolver.getConfig(),
            prefix = phonePrefix.value,
        )
    }

    private fun showUseLocalNumberDialog() {
        LoginUtils.showLocalNumberDialog(
            phone = formattedPhoneNumber,
            viewModel = this,
            resourcesResolver = resourcesResolver,
            onClickProceed = {
                // Local number confirmed, registration can be done, so mark the flag
                skipWhitelistCheck = true
                // ...and actually do the registration
                postDelayedAction { requestPasswordCheckAndRegister() }
            },
            onClickCancel = {
                postDelayedAction { showSoftKeyboardEvent.postEvent() }
            },
        )
    }

    private fun createCustomer() = Customer(
        email = email.value.text,
        password = password.value.text,
        firstName = firstName,
        lastName = lastName,
        facebookId = (operationType as? OperationType.StandardLogin)?.facebookId,
        cellPhone = formattedPhoneNumber,
        invitedByBusinessId = cachedInvitedByBusinessId,
    )

    /**
     * Text before the first space: for "Ann Marie Lee", firstName is "Ann".
     */
    private val firstName get() = name.value.text.substringBefore(" ")

    /**
     * Text after the first space: for "Ann Marie Lee", lastName is "Marie Lee".
     */
    private val lastName get() = name.value.text.substringAfter(" ")

    /**
     * Combines the prefix and the national number; both the local-number dialog and the Customer
     * use it.
     */
    private val formattedPhoneNumber get() = PhoneNumberUtils.formatPhoneNumber(
        phonePrefix.value,
        phone.value.text,
    )

    companion object {

        private const val MIN_PASSWORD_LENGTH = 8
    }

    //
    // VM data entry and exit
    //

    data class EntryDataObject(
            override val operationType: OperationType.StandardLogin,
            val email: String?,
            val name: String?,
            val fixedPhone: String?,
    ) : BaseLoginRegisterViewModel.EntryDataObject(NavigationUtils.ActivityStartParams.REGISTRATION)

    /**
     * Carries no data; the ok result is marked with applyResultOk when finishing.
     */
    class ExitDataObject : BaseExitDataObject()
}
