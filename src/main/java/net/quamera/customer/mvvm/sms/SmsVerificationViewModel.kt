/*
 * Runs an SMS code verification screen. It requests an SMS code, sending a reCAPTCHA token when
 * one is obtained, and shows one input cell per code digit. It also counts down a lock on the
 * resend chip and sends the final account request once every digit is filled. The `code` list
 * feeds the cell params and the continue-button state, while `resendLockEvent` feeds the resend
 * chip through a countdown flow. `start` must run first because it assigns `customer` and sizes
 * the code list. Digits arrive either from typing (`onCodeChanged`) or from the SMS retriever
 * (`fillConfirmationCode`), and both paths end in `onContinueClicked`.
 */
package net.quamera.customer.mvvm.sms

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusDirection
import androidx.lifecycle.viewModelScope

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ChipsParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.g_2
import net.quamera.customer.R
import net.quamera.customer.lib.connection.RequestConnectionException
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.LoginMethod
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.GoogleLogin
import net.quamera.customer.lib.data.utils.ErrorsUtils
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel.OperationType
import net.quamera.customer.mvvm.settings.ChangePhoneNumberViewModel
import net.quamera.customer.mvvm.settings.agreements.AgreementsViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.RecaptchaUtils

import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

import net.quamera.common.base.utils.mvvm.postEvent

class SmsVerificationViewModel : BaseLoginRegisterViewModel<SmsVerificationViewModel.EntryDataObject>() {
    companion object {
        /**
         * Seconds the resend chip stays disabled after a lock; the countdown shows 59 down to 1,
         * then the chip is enabled again.
         */
        const val DEFAULT_RESEND_INTERVAL = 59 // seconds
        /**
         * Fallback used whenever the response gives no length or a length that is not positive.
         */
        const val DEFAULT_SMS_CODE_LENGTH = 4

        private const val SECOND_IN_MILLIS = 1_000L
    }

    /**
     * Assigned in start and replaced when the phone number changes; reading it before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var customer: Customer
    /**
     * Keeps the running retriever collection so a new setup can cancel it, leaving only one
     * collector that fills the code with the current length.
     */
    private var smsRetrieverJob: Job? = null

    /**
     * This is the unlocked resend state, and its onClick re-locks the chip and resends the
     * request; the countdown emits disabled copies of it with replaced text.
     */
    internal val defaultResendChipsParams: ChipsParams by lazy {
        ChipsParams(
            text = getString(R.string.sms_verification_resend_code),
            color = ChipsParams.Color.White,
            size = ChipsParams.Size.Medium,
            onClick = ::onResendCodeClicked,
        )
    }

    /**
     * Format string that receives the remaining seconds as its argument.
     */
    internal val resendTextWithCountdown: String by lazy {
        getString(R.string.sms_verification_resend_code_with_countdown)
    }

    /**
     * One entry per digit cell, with null marking an empty cell; it stays empty until
     * setupWithSmsCodeLength sizes it.
     */
    private val code = MutableStateFlow<List<Int?>>(emptyList())
    /**
     * A positive value locks the chip for that many seconds and -1 unlocks it at once; with no
     * replay, a value emitted while nothing collects it is dropped.
     */
    private val resendLockEvent = MutableSharedFlow<Int>()

    var headerDescription by mutableStateOf<String>("")

    val codeInputParams = code.map {
        prepareCodeInputParams(it)
    }.stateInViewModelScope(emptyList())

    @OptIn(ExperimentalCoroutinesApi::class)
    val resendChipsParams = resendLockEvent.flatMapLatest {
        prepareResendChipsParamsFlow(it)
    }.stateInViewModelScope(null)

    val continueButtonEnabled = code.map {
        it.all { number -> number != null }
    }.stateInViewModelScope(false)

    /**
     * Collected by the UI to move focus between code cells.
     */
    val moveFocusEvent = MutableSharedFlow<FocusDirection>()

    /**
     * Non-digit characters are dropped before the count check. For example, "12a34" with length 4
     * becomes [1,2,3,4] and is submitted, while "123" is ignored.
     */
    private fun fillConfirmationCode(length: Int, value: String) {
        val valueNumbers = value.mapNotNull { it.digitToIntOrNull() }
        if (valueNumbers.size != length) {
            return
        }
        code.value = valueNumbers
        // Proceed verification when we have full code
        onContinueClicked()
    }

    /**
     * The lock is emitted before the request, so the chip is disabled while the new SMS is being
     * requested.
     */
    @VisibleForTesting
    internal fun onResendCodeClicked() {
        // First disable resend button
        setupResendButton(withTimeLock = true)
        // And resend SMS verification request
        getRecaptchaTokenIfNeededAndRequestSmsVerification()
    }

    /**
     * A reCAPTCHA failure does not block the resend; the SMS request is still sent, only with a
     * null token.
     */
    private fun getRecaptchaTokenIfNeededAndRequestSmsVerification() {
        externalToolsResolver.recaptchaExecute(
            config = cachedValuesResolver.getConfig(),
            feature = RecaptchaUtils.Feature.SMS_REGISTRATION,
            onSuccess = { requestSmsVerification(recaptchaToken = it.tokenResult) },
            onError = { requestSmsVerification(recaptchaToken = null) },
        )
    }

    /**
     * An empty value means a deletion, and a deletion on an already empty cell moves focus back.
     * Only the last typed character is used, so typing into a filled cell replaces its digit with
     * the newest one, and a non-digit last character leaves the list unchanged.
     */
    private fun onCodeChanged(index: Int, value: String) {
        if (value.isEmpty()) {
            if (code.value[index] == null) {
                // If we have empty value and we were already have empty value move to previous cell
                viewModelScope.launch {
                    moveFocusEvent.emit(FocusDirection.Previous)
                }
            } else {
                // Remove previous value
                code.value = code.value.toMutableList().apply {
                    set(index, null)
                }
            }
        } else {
            // Try to get number from value
            value.last().digitToIntOrNull()?.let { digit ->
                // Set digit for selected index
                code.value = code.value.toMutableList().apply {
                    set(index, digit)
                }
                // Move focus to the next cell (if we fill whole code proceed with confirming it)
                if (index != code.value.size - 1) {
                    // emit suspends, so it is launched in viewModelScope from this non-suspending
                    // callback.
                    viewModelScope.launch {
                        moveFocusEvent.emit(FocusDirection.Next)
                    }
                } else {
                    // Filling the last cell submits the code, but onContinueClicked still returns
                    // early if any earlier cell is empty.
                    onContinueClicked()
                }
            }
        }
    }

    /**
     * Builds one field per list entry. The last cell gets ImeAction.Done and the others get Next,
     * and onDone on any cell only acts once all cells hold digits.
     */
    internal fun prepareCodeInputParams(code: List<Int?>) = code.mapIndexed { index, digit ->
        g_2(
            value = digit?.toString().orEmpty(),
            "",
            false,
            size = FormLayoutParams.Size.Large,
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Number,
                imeAction = if (index == code.size - 1) ImeAction.Done else ImeAction.Next,
            ),
            keyboardActions = KeyboardActions(
                onDone = { onContinueClicked() },
            ),
            onValueChange = { onCodeChanged(index, it) },
            autoFocus = false,
        )
    }

    /**
     * Elapsed time is measured from the clock rather than by counting loop turns, so delay drift
     * does not add up. With 59, the first emission shows 59, the next one about a second later
     * shows 58, and once 59 seconds have passed the loop breaks. A value of zero or -1 breaks at
     * once and emits only the enabled chip.
     */
    internal fun prepareResendChipsParamsFlow(timeInSeconds: Int) = flow<ChipsParams> {
        val startTime = getCurrentTime()
        do {
            val passedSeconds = (getCurrentTime() - startTime) / SECOND_IN_MILLIS
            val remainingSeconds = timeInSeconds - passedSeconds
            if (remainingSeconds <= 0L) {
                break
            }
            emit(
                defaultResendChipsParams.copy(
                    text = StringUtils.formatSafe(resendTextWithCountdown, remainingSeconds),
                    enabled = false,
                )
            )
            delay(SECOND_IN_MILLIS)
        } while (true)

        // The last emission restores the enabled default chip after the lock ends.
        emit(defaultResendChipsParams)
    }

    private fun getCurrentTime() = localizationHelperResolver.getCalendarInstance().timeInMillis

    /**
     * Chooses the endpoint by operation type and expects customer.smsCode to be set already, which
     * onContinueClicked does. Standard login caches the customer's agreements as JSON under
     * "user_agreements" before posting, and any other operation type updates the existing account.
     */
    private fun proceedWithFinalRequest() {
        val accountRequest = getRequestEndpoint(AccountRequest::class.java).run {
            when (val type = operationType) {
                is OperationType.GoogleLogin -> {
                    postGoogleOneTap(
                        GoogleLogin(
                            idToken = type.googleIdToken,
                            cellPhone = customer.cellPhone,
                            smsCode = customer.smsCode,
                            invitedByBusinessId = cachedInvitedByBusinessId,
                        )
                    )
                }

                is OperationType.StandardLogin -> {
                    customer.agreements?.let { customerAgreements ->
                        cachedValuesResolver.commitObjectAsJson(
                            key = "user_agreements",
                            objectToCommit = customerAgreements,
                        )
                    }
                    post(customer)
                }

                is OperationType.PhoneOnlyLogin -> {
                    postQuickSignInUp(customer)
                }

                else -> putUpdateAccount(customer)
            }
        }
        // Mirrors the endpoint choice; types not listed keep the inherited loginMethod.
        val accountRequestLoginMethod = when (operationType) {
            is OperationType.GoogleLogin -> {
                LoginMethod.GOOGLE
            }

            is OperationType.StandardLogin -> {
                LoginMethod.EMAIL
            }

            is OperationType.PhoneOnlyLogin -> {
                LoginMethod.PHONE
            }

            else -> loginMethod
        }
        // The Zendesk JWT callback posts an event to show the soft keyboard again.
        requestAccount(
            call = accountRequest,
            loginMethod = accountRequestLoginMethod,
            isRecaptchaUsed = true,
            onZendeskJwtReceived = { showSoftKeyboardEvent.postEvent() }
        )
    }

    /**
     * An "entity_exists_info" error is shown as a success toast and nothing else happens. Other
     * errors get an error toast. In standard login, a "cell_phone" error also opens the
     * change-number screen with back disabled, so the user must correct the number.
     */
    @VisibleForTesting
    internal fun processSmsVerificationRequestError(response: BaseResponse) {
        // In most cases just show info about received request error
        val requestException = response.exception as? RequestConnectionException
        if (requestException != null) {
            // But if the error is only an "entity exists" info we show it without changing any UI state
            if (requestException.errors.any { it.code == "entity_exists_info" }) {
                val errorsAsString = ErrorsUtils.getErrorsAsString(requestException.errors)
                showSuccessToast(errorsAsString)
                return
            }
            showToastFromException(response)

            // If we have entered invalid phone number in standard login process let's navigate to change phone number screen
            if (operationType.isStandardLogin() && requestException.errors.any { it.code == "cell_phone" }) {
                navigateTo(
                    ChangePhoneNumberViewModel.EntryDataObject(
                        operationType = operationType,
                        customer = customer,
                        backPolicy = ChangePhoneNumberViewModel.BackPolicy.DISABLED,
                        null,
                    )
                )
            }
        } else {
            // Only show toast with error info in any other case
            showToastFromException(response)
        }
    }

    /**
     * On success the server-formatted phone replaces the entered one, and the cells and the
     * retriever are reset to the returned code length; finishOnError false keeps this screen open
     * when the request fails.
     */
    private fun requestSmsVerification(recaptchaToken: String?) {
        val request = getRequestEndpoint(AccountRequest::class.java).postSmsCode(
            customer = customer,
            recaptchaToken = recaptchaToken,
            recaptchaSiteKey = RecaptchaUtils.getSiteKey(
                config = cachedValuesResolver.getConfig(),
            ),
        )
        resolve(
            requestCall = request,
            callback = {
                customer.cellPhone = it.formattedCellPhone
                setupWithSmsCodeLength(it.smsCodeLength)
                analyticsResolver.reportVerificationSmsSent()
            },
            finishOnError = false,
            errorCallback = ::processSmsVerificationRequestError,
        )
    }

    private fun setupResendButton(withTimeLock: Boolean) {
        viewModelScope.launch {
            // -1 is never positive, so the countdown flow emits the enabled chip immediately.
            resendLockEvent.emit(
                if (withTimeLock) {
                    DEFAULT_RESEND_INTERVAL
                } else {
                    -1
                }
            )
        }
    }

    private fun setupWithSmsCodeLength(smsCodeLength: Int?) {
        // Use value from response or if missing use default value
        val codeLength = smsCodeLength?.takeIf { it > 0 } ?: DEFAULT_SMS_CODE_LENGTH
        // Reads customer.cellPhone, so customer must be assigned before this runs.
        headerDescription = StringUtils.formatSafe(
            getString(R.string.sms_verification_description),
            codeLength,
            customer.cellPhone.orEmpty(),
        )
        // A fresh list of nulls clears any digits typed for a previous code.
        code.value = List(codeLength) { null }
        // Start Google's SMS Retriever client
        startSmsRetrieverClient(codeLength)
    }

    private fun startSmsRetrieverClient(smsCodeLength: Int) {
        // Cancel previous retriever job if was running
        smsRetrieverJob?.cancel()
        // Each value the retriever emits goes through fillConfirmationCode with the same length,
        // so a message with a different digit count is ignored.
        smsRetrieverJob = externalToolsResolver.googleAuthGetSmsRetrieverFlow(
            smsCodeLength = smsCodeLength,
        ).onEach {
            fillConfirmationCode(smsCodeLength, it)
        }.launchIn(viewModelScope)
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            // If we have changed phone number update current UI state
            is ChangePhoneNumberViewModel.ExitDataObject -> {
                // After a successful phone change the resend chip is unlocked and the cells are
                // reset to the length from the change-number screen; no new SMS is requested from
                // here.
                if (data.isResultOk()) {
                    data.customer?.let { updatedCustomer ->
                        customer = updatedCustomer
                    }
                    setupResendButton(withTimeLock = false)
                    setupWithSmsCodeLength(data.smsCodeLength ?: DEFAULT_SMS_CODE_LENGTH)
                }
            }

            // If we have accepted all required agreements move forward
            is AgreementsViewModel.ExitDataObject -> {
                // Finishes only when the operation is part of a process and the agreements screen
                // returned OK.
                if (operationType.forProcess && data.isResultOk()) {
                    finishWithResult(getExitDataObject().applyResultOk())
                }
            }
        }
    }

    /**
     * Back is enabled here, unlike the forced navigation from a cell_phone request error.
     */
    fun onChangePhoneNumberClicked() {
        // Move to change phone number screen if it's login/register
        // In any other case simply press back to return to previous screen
        if (operationType.isStandardLogin()) {
            navigateTo(
                ChangePhoneNumberViewModel.EntryDataObject(
                    operationType = operationType,
                    customer = customer,
                    backPolicy = ChangePhoneNumberViewModel.BackPolicy.ENABLED,
                    null,
                )
            )
        } else {
            backPressed()
        }
    }

    fun onContinueClicked() {
        // Don't proceed if entire SMS code's not entered
        if (code.value.any { it == null }) return
        // Hide soft keyboard when user clicks continue
        hideSoftKeyboardEvent.postEvent(false)
        // Joins the digits in cell order, e.g. [0,4,1,9] becomes "0419".
        customer.smsCode = code.value.joinToString(separator = "")
        proceedWithFinalRequest()
    }

    /**
     * The exit data carries the current customer, including the server-formatted phone and the
     * last entered SMS code.
     */
    override fun getExitDataObject() = ExitDataObject(customer = customer)

    override fun start(data: EntryDataObject) {
        super.start(data)
        customer = data.customer
        setupResendButton(withTimeLock = false)
        // Outside standard login the SMS was already requested, so only the length passed in sizes
        // the cells.
        setupWithSmsCodeLength(smsCodeLength = data.smsCodeLength)
        // If we are in standard login flow run SMS verification process ourselves
        // otherwise we already have received smsCodeLength value from parent view model
        if (operationType.isStandardLogin()) {
            getRecaptchaTokenIfNeededAndRequestSmsVerification()
        }
    }

    data class ExitDataObject(
        val customer: Customer,
    ) : BaseExitDataObject()

    /**
     * @param customer - entered in previous screen data about logged in or not yet logged in customer
     * @param smsCodeLength - value from response of requesting sms verification
     */
    data class EntryDataObject(
        override val operationType: OperationType,
        val customer: Customer,
        val smsCodeLength: Int?,
    ) : BaseLoginRegisterViewModel.EntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.SMS_VERIFICATION,
    )
}
