package net.quamera.customer.mvvm.base.mocks.login

import mp.NotMockedException
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.connection.response.cust.AccountExistsResponse
import net.quamera.customer.lib.connection.response.cust.AccountResponse
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.SmsCodeResponse
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.lib.data.LanguageInput
import net.quamera.customer.lib.data.LoginParams
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.CustomerPreferences
import net.quamera.customer.lib.data.cust.EmailParams
import net.quamera.customer.lib.data.cust.FacebookLogin
import net.quamera.customer.lib.data.cust.GoogleLogin
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

object MockedAccountRequestHelper {

    /**
     * Code length reported by the stubbed postSmsCode, so tests can expect a 4-digit code field.
     */
    const val DEFAULT_SMS_CODE_LENGTH = 4

    /**
     * accountDeletionSuccess defaults to true, so callers that don't pass it get a successful
     * deletion status.
     */
    fun mockRequests(
        requestsResolver: MockRequestsResolver,
        accountDeletionSuccess: Boolean = true
    ) {
        // The anonymous object captures accountDeletionSuccess, so its value is fixed when
        // mockRequests runs.
        requestsResolver.mockRequest(
            object : AccountRequest {
                override fun postLogin(
                    params: LoginParams,
                ): Nothing {
                    // Declaring Nothing makes the compiler accept the throw as this override's
                    // result; any call to it fails instead of returning a response.
                    throw NotMockedException()
                }

                override fun postRegistration(customer: Customer): SimpleCall<AccountResponse> {
                    return SimpleCall(AccountResponse())
                }

                override fun getAccountDetails(): SimpleCall<AccountResponse> =
                    SimpleCall(AccountResponse())

                // Only postAccountDeletion is stubbed; getAccountDeletion throws.
                override fun getAccountDeletion(): Nothing =
                    throw NotMockedException()

                override fun postAccountDeletion(): SimpleCall<EmptyResponse> {
                    return SimpleCall(
                        EmptyResponse(),
                        HttpStatusUtils.getStatus(!accountDeletionSuccess)
                    )
                }

                override fun postFacebookLogin(facebookLogin: FacebookLogin): SimpleCall<AccountResponse> {
                    return SimpleCall(AccountResponse())
                }

                override fun postGoogleOneTap(googleLogin: GoogleLogin): SimpleCall<AccountResponse> {
                    return SimpleCall(AccountResponse())
                }

                override fun postFacebookConnect(facebookLogin: FacebookLogin): Nothing {
                    throw NotMockedException()
                }

                override fun postGoogleConnect(googleLogin: GoogleLogin): Nothing {
                    throw NotMockedException()
                }

                override fun postPasswordReset(
                    email: EmailParams
                ): Nothing {
                    throw NotMockedException()
                }

                // The email is ignored; every lookup gets the same empty AccountExistsResponse.
                override fun getAccountExists(
                    email: String
                ) = SimpleCall(AccountExistsResponse())

                // Returns DEFAULT_SMS_CODE_LENGTH whatever customer is passed.
                override fun postSmsCode(
                    customer: Customer
                ) = SimpleCall(SmsCodeResponse(DEFAULT_SMS_CODE_LENGTH))

                override fun putUpdateAccount(customer: Customer): SimpleCall<AccountResponse> {
                    return SimpleCall(AccountResponse())
                }

                override fun putUpdateLanguage(languageInput: LanguageInput): Nothing {
                    throw NotMockedException()
                }

                override fun postQuickSignInUp(customer: Customer): SimpleCall<AccountResponse> {
                    return SimpleCall(AccountResponse())
                }

                override fun postCustomerPreferences(
                    customerPreferences: CustomerPreferences
                ): SimpleCall<EmptyResponse> {
                    return SimpleCall(EmptyResponse())
                }
            }
        )
    }
}
