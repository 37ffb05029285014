/*
 * Runs a one-time-code entry screen for login or registration. start fills the title and
 * description and fills the code buffer with one space per expected digit. Edits that keep the
 * buffer's length replace it, and once no space remains the final account request is sent
 * automatically. Lock durations go into a shared flow that drives a once-a-second countdown, which
 * disables the resend chip until the time is up and then restores the default chip. A flag blocks
 * repeated final requests until one fails, and subclasses supply the texts, the final call and the
 * resend action.
 */
package net.quamera.customer.mvvm.code

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import net.quamera.common.base.navigation.ViewModelContainerStartParams
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.buttons.ChipsParams
import net.quamera.customer.R
import net.quamera.customer.basic.logic.utils.cuj.CujFlowUtils
import net.quamera.customer.lib.connection.RequestConnectionException
import net.quamera.customer.lib.connection.response.cust.AccountResponse
import net.quamera.customer.lib.data.LoginMethod
import net.quamera.customer.lib.data.utils.ErrorsUtils
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel
import net.quamera.customer.utils.datadog.LoginCujFlow
import retrofit2.Call

abstract class BaseCodeVerificationViewModel<T : BaseCodeVerificationViewModel.EntryDataObject>
    : BaseLoginRegisterViewModel<T>() {

    companion object {
        /**
         * Serves as the divisor that turns elapsed milliseconds into whole seconds and as the
         * one-second pause between countdown ticks.
         */
        private const val SECOND_IN_MILLIS = 1000L

        /**
         * Number of seconds the resend chip stays disabled after a resend tap.
         */
        const val DEFAULT_RESEND_INTERVAL = 59

        /**
         * Used whenever the entry data gives no length, or a length of zero or less.
         */
        const val DEFAULT_CODE_LENGTH = 4
    }

    // used to block requests after user
    // tapped the FINAL button (:Continue.)
    private var finalRequestInProgress: Boolean = false

    /**
     * Base chip, shown once the countdown ends; countdown ticks copy it with their own text and
     * enabled set to false.
     */
    internal val defaultResendChipsParams by lazy {
        ChipsParams(
            text = getString(R.string.sms_verification_resend_code),
            color = ChipsParams.Color.White,
            size = ChipsParams.Size.Medium,
            onClick = {
                onResendCodeClicked()
            },
        )
    }

    internal val resendTextWithCountdown by lazy { getString(R.string.sms_verification_resend_code_with_countdown) }

    /**
     * Carries lock durations in seconds, where -1 means no lock; setupResendButton emits into it
     * from viewModelScope.
     */
    private val resendLockEvent = MutableSharedFlow<Int>()

    protected var codeDestination: String = ""

    val title = MutableStateFlow("")
    val description = MutableStateFlow("")
    val addDifferentButton = MutableStateFlow<String?>(null)
    /**
     * Unentered digits are held as spaces, so the buffer length equals the expected code length.
     */
    val code = MutableStateFlow("")

    val continueButtonEnabled: StateFlow<Boolean> = code.map {
        isCodeValid(it)
    }.stateInViewModelScope(initialValue = false)

    /**
     * flatMapLatest cancels a running countdown when a new duration arrives, so each resend tap
     * restarts the timer from the full interval.
     */
    val resendChipsParams: StateFlow<ChipsParams?> = resendLockEvent
        .flatMapLatest {
            prepareResendChipsParamsFlow(delay = it)
        }
        .stateInViewModelScope(
            initialValue = null,
        )

    override fun start(data: T) {
        super.start(data)

        title.value = getString(titleRes)
        addDifferentButton.value = addDifferentRes?.let { getString(it) }
        codeDestination = data.codeDestination
        setupWithCodeLength(codeLength = data.codeLength)
        setupResendButton(withTimeLock = false)

        CujFlowUtils.trackView(
            flow = operationType.cujFlow,
            view = LoginCujFlow.View.LOGIN_OTP_VERIFICATION,
            externalToolsResolver = externalToolsResolver,
        )
    }

    protected open fun getFinalRequestLoginMethod(): LoginMethod? = loginMethod

    fun onCodeChanged(value: String) {
        // A value whose length differs from the current buffer is dropped, which keeps the buffer
        // at the length set by setupWithCodeLength.
        if (value.length == code.value.length) {
            code.value = value

            if (isCodeValid(value)) {
                onContinueClicked()
            }
        }
    }

    fun onContinueClicked() {
        CujFlowUtils.trackAction(
            flow = operationType.cujFlow,
            action = LoginCujFlow.Action.OTP_ENTERED,
            externalToolsResolver = externalToolsResolver,
        )

        // block the final request from happening
        // if some other request is in the works
        if (finalRequestInProgress.not()) {
            val code = code.value
            if (isCodeValid(code)) {
                // The flag is set before the request and cleared only in onError, so after a
                // successful request later taps never send again.
                finalRequestInProgress = true
                hideSoftKeyboardEvent.postEvent(false)
                proceedWithFinalRequest(code = code)
            }
        }
    }

    protected abstract val titleRes: Int

    protected abstract val addDifferentRes: Int?

    abstract fun onAddDifferentClicked()

    protected abstract fun getFinalRequestCall(code: String): Call<AccountResponse>

    protected abstract fun resendCode()

    protected fun processResendCodeVerificationRequestError(response: BaseResponse) {
        val requestConnectionException = response.exception as? RequestConnectionException

        requestConnectionException?.let { exception ->
            if (exception.errors.any { it.code == "entity_exists_info" }) {
                showSuccessToast(
                    ErrorsUtils.getErrorsAsString(exception.errors)
                )
            } else {
                showToastFromException(response)
            }
        } ?: showToastFromException(response)
    }

    protected fun setupWithCodeLength(codeLength: Int?) {
        // For example, null or 0 becomes 4, while 6 stays 6.
        val validCodeLength = codeLength?.takeIf { it > 0 } ?: DEFAULT_CODE_LENGTH

        description.value = StringUtils.formatSafe(
            getString(R.string.sms_verification_description),
            validCodeLength,
            codeDestination,
        )

        // For example, length 4 gives four spaces, so continue stays disabled until all four
        // positions are filled.
        code.value = " ".repeat(validCodeLength)
    }

    internal fun prepareResendChipsParamsFlow(delay: Int) = flow {
        val startTime = currentTimeMillis()

        do {
            // Integer division floors the elapsed seconds: with delay 59 and 2500 ms elapsed, 59 -
            // 2 = 57 is shown.
            val secondsLeft = delay - (currentTimeMillis() - startTime) / SECOND_IN_MILLIS

            // With delay -1 this is false on the first pass, so only the default chip is emitted.
            if (secondsLeft > 0) {
                emit(
                    defaultResendChipsParams.copy(
                        text = StringUtils.formatSafe(
                            resendTextWithCountdown,
                            secondsLeft,
                        ),
                        enabled = false,
                    )
                )
                // wait 1 second before recurrence and decrementing the timer value
                delay(SECOND_IN_MILLIS)
            }
        } while (secondsLeft > 0)

        // at the end, the timer should be replaced by the a standard chips params
        emit(defaultResendChipsParams)
    }

    /**
     * Time comes from the calendar that localizationHelperResolver supplies.
     */
    private fun currentTimeMillis() = localizationHelperResolver.getCalendarInstance().timeInMillis

    internal fun onResendCodeClicked() {
        setupResendButton(withTimeLock = true)

        resendCode()
    }

    protected fun setupResendButton(withTimeLock: Boolean) {
        viewModelScope.launch {
            // Passing -1 ends the countdown at once and shows the enabled default chip; here, flow
            // emission runs in a coroutine because emit suspends.
            resendLockEvent.emit(if (withTimeLock) DEFAULT_RESEND_INTERVAL else -1)
        }
    }

    // 'code' is valid when it doesn't contain any space
    internal fun isCodeValid(code: String) = code.contains(" ").not()

    private fun proceedWithFinalRequest(code: String) {
        requestAccount(
            call = getFinalRequestCall(code),
            loginMethod = getFinalRequestLoginMethod() ?: LoginMethod.EMAIL,
            commitAutofillAfter = false,
            onError = {
                finalRequestInProgress = false
                showSoftKeyboardEvent.postEvent()
            },
        )
    }

    /**
     * Start data for the screen; codeDestination is inserted into the description, and a
     * codeLength left null falls back to DEFAULT_CODE_LENGTH.
     */
    abstract class EntryDataObject(startParams: ViewModelContainerStartParams) :
        BaseLoginRegisterViewModel.EntryDataObject(startParams) {

        open val codeLength: Int? = null

        abstract val codeDestination: String
    }
}
