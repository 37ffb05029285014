/*
 * Drives SMS code verification for several login and account-update flows. On start it stores the
 * customer, listens to an SMS retriever flow that feeds received codes into the input, and
 * requests a code only for standard login. Each successful code request updates the customer's
 * phone, the code length and the retriever. Results from the change-phone and agreements screens
 * come back through beBackWithData. The final request is chosen by operation type, and the
 * customer is returned in the exit data.
 */
package net.quamera.customer.mvvm.code

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.R
import net.quamera.customer.lib.connection.RequestConnectionException
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.connection.response.cust.AccountResponse
import net.quamera.customer.lib.data.LoginMethod
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.GoogleLogin
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel.OperationType
import net.quamera.customer.mvvm.settings.ChangePhoneNumberViewModel
import net.quamera.customer.mvvm.settings.agreements.AgreementsViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import retrofit2.Call

class SmsCodeVerificationViewModel :
    BaseCodeVerificationViewModel<SmsCodeVerificationViewModel.EntryDataObject>() {

    /**
     * Set in start and then changed in place (cellPhone, smsCode), so any use before start throws
     * because it is lateinit.
     */
    private lateinit var customer: Customer
    /**
     * Holds the single active retriever collection, so a restart can cancel the old listener
     * before launching a new one.
     */
    private var smsRetrieverJob: Job? = null

    override val titleRes = R.string.sms_verification_title
    override val addDifferentRes: Int? = R.string.registration_change_phone_number

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is ChangePhoneNumberViewModel.ExitDataObject -> {
                // A cancelled or failed change-phone result leaves the current customer and code
                // setup untouched.
                if (data.isResultOk().not()) {
                    return
                }

                // A null customer in the result keeps the existing one, and a null cellPhone keeps
                // the old codeDestination.
                data.customer?.let { this.customer = it }
                this.customer.cellPhone?.let { codeDestination = it }

                setupResendButton(false)

                // Falls back to a length of 4 when the change-phone screen reports no code length.
                setupWithCodeLength(data.smsCodeLength ?: 4)
            }

            is AgreementsViewModel.ExitDataObject -> {
                // The agreements result is ignored unless the operation type has forProcess set.
                if (operationType.forProcess.not()) {
                    return
                }

                if (data.isResultOk()) {
                    finishWithResult(getExitDataObject().applyResultOk())
                }
            }
        }
    }

    override fun start(data: EntryDataObject) {
        super.start(data)
        this.customer = data.customer

        // Starts listening before any request, using the entry length or 4. A successful code
        // request later restarts it with the length the server reports.
        startSmsRetrieverClient(data.codeLength ?: 4)

        // Other operation types send no request here, so their code only comes from resendCode.
        if (operationType.isStandardLogin()) {
            requestSmsVerification()
        }
    }

    override fun getExitDataObject() =
        ExitDataObject(customer)

    override fun onAddDifferentClicked() {
        // Standard login opens the change-phone screen with back enabled. Every other type simply
        // leaves this screen.
        if (operationType.isStandardLogin()) {
            navigateTo(
                ChangePhoneNumberViewModel.EntryDataObject(
                    operationType = operationType,
                    customer = customer,
                    backPolicy = ChangePhoneNumberViewModel.BackPolicy.ENABLED
                )
            )
        } else {
            // Back.
            backPressed()
        }
    }

    override fun resendCode() {
        requestSmsVerification()
    }

    private fun requestSmsVerification() {
        resolve(
            requestCall = getRequestEndpoint(AccountRequest::class.java)
                .postSmsCode(customer),
            callback = {
                customer.cellPhone = it.formattedCellPhone
                setupWithCodeLength(it.smsCodeLength)
                startSmsRetrieverClient(it.smsCodeLength)
                analyticsResolver.reportVerificationSmsSent()
            },
            errorCallback = { baseResponse ->
                if (operationType.isStandardLogin()) {
                    val connectionException = baseResponse.exception as? RequestConnectionException
                    val errors = connectionException?.errors
                    // Only an error carrying the code "cell_phone" counts as a wrong number. Any
                    // other exception gives null errors, which fails the == true check below.
                    val anErrorImpliesWrongNumber = errors?.any { it.code == "cell_phone" }
                    if (anErrorImpliesWrongNumber == true) {
                        showToastFromException(baseResponse)
                        navigateTo(
                            ChangePhoneNumberViewModel.EntryDataObject(
                                operationType = operationType,
                                customer = customer,
                                backPolicy = ChangePhoneNumberViewModel.BackPolicy.DISABLED
                            )
                        )
                        // Returning here skips the generic resend error handling, so the user sees
                        // only the toast and the change-phone screen with back disabled.
                        return@resolve
                    }
                }
                processResendCodeVerificationRequestError(baseResponse)
            }
        )
    }

    private fun startSmsRetrieverClient(smsCodeLength: Int) {
        // Cancelling first keeps one flow alive, so a second start cannot feed codes twice.
        smsRetrieverJob?.cancel()
        // Each emitted code goes to onCodeChanged as if typed, and the collection ends when
        // viewModelScope is cancelled.
        smsRetrieverJob = externalToolsResolver
            .googleAuthGetSmsRetrieverFlow(smsCodeLength)
            .onEach { onCodeChanged(it) }
            .launchIn(viewModelScope)
    }

    override fun getFinalRequestCall(code: String): Call<AccountResponse> {
        // The code is written onto the customer first, so the customer-based requests and the
        // Google request below all carry it.
        customer.smsCode = code
        return when (val operationType = operationType) {
            is OperationType.StandardLogin -> {
                // The agreements are cached under "user_agreements" before registration is posted,
                // and only if they are not null.
                customer.agreements?.let { cacheResolver.commitSerializedObject("user_agreements", it) }
                getRequestEndpoint(AccountRequest::class.java).postRegistration(customer)
            }
            is OperationType.GoogleLogin -> {
                // Google login sends the ID token held by the operation type together with the
                // phone, the code and the cached invited-by business id.
                getRequestEndpoint(AccountRequest::class.java).postGoogleOneTap(
                    GoogleLogin(
                        idToken = operationType.googleIdToken,
                        cellPhone = customer.cellPhone,
                        smsCode = customer.smsCode,
                        invitedByBusinessId = cachedInvitedByBusinessId
                    )
                )
            }
            is OperationType.PhoneOnlyLogin -> {
                getRequestEndpoint(AccountRequest::class.java).postQuickSignInUp(customer)
            }
            is OperationType.LoginDataUpdate -> {
                getRequestEndpoint(AccountRequest::class.java).putUpdateAccount(customer)
            }
        }
    }

    override fun getFinalRequestLoginMethod(): LoginMethod {
        // Google and phone-only flows map to fixed methods, standard login carries its own, and a
        // data update reuses the inherited loginMethod.
        return when (val operationType = operationType) {
            is OperationType.GoogleLogin ->
                LoginMethod.GOOGLE
            is OperationType.PhoneOnlyLogin ->
                LoginMethod.PHONE
            is OperationType.StandardLogin ->
                operationType.loginMethod
            is OperationType.LoginDataUpdate ->
                loginMethod
        }
    }

    /**
     * Carries the operation type, an optional code length and the customer whose phone receives
     * the SMS.
     */
    data class EntryDataObject(
        override val operationType: OperationType,
        override val codeLength: Int?,
        val customer: Customer
    ) : BaseCodeVerificationViewModel.EntryDataObject(NavigationUtils.ActivityStartParams.SMS_CODE_VERIFICATION) {

        // Taken once from the customer's phone number when the entry data is created.
        override val codeDestination: String = customer.cellPhone.orEmpty()
    }

    /**
     * Returns the customer with the phone and code as last updated by this screen.
     */
    class ExitDataObject(val customer: Customer) : BaseExitDataObject()
}
