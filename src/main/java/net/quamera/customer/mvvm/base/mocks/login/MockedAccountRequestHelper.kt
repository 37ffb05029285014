package net.quamera.customer.mvvm.base.mocks.login

import mp.NotMockedException
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.connection.response.cust.AccountExistsResponse
import net.quamera.customer.lib.connection.response.cust.AccountResponse
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.SmsCodeResponse
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.lib.data.LanguageInput
import net.quamera.customer.lib.data.Login
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.Email
import net.quamera.customer.lib.data.cust.FacebookLogin
import net.quamera.customer.lib.data.cust.GoogleLogin
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

/**
 * Registers a stub AccountRequest on the resolver. Calls that return data give empty successful
 * responses, and unstubbed calls throw NotMockedException so an unexpected call fails at once.
 */
object MockedAccountRequestHelper {

    /**
     * Code length reported by the stubbed SMS code request.
     */
    const val DEFAULT_SMS_CODE_LENGTH = 4

    fun mockRequests(
        requestsResolver: MockRequestsResolver,
        accountDeletionSuccess: Boolean = true
    ) {
        requestsResolver.mockRequest(
            object : AccountRequest {
                override fun postLogin(
                    login: Login,
                    socialAccessToken: String?,
                    socialAccessProvider: String?,
                ): Nothing {
                    throw NotMockedException()
                }

                override fun post(customer: Customer): SimpleCall<AccountResponse> {
                    return SimpleCall(AccountResponse())
                }

                override val accountDetails: SimpleCall<AccountResponse>
                    get() = SimpleCall(AccountResponse())

                // Only postAccountDeletion is stubbed; reading this property throws.
                override val accountDeletion: Nothing
                    get() = throw NotMockedException()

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
                    email: Email,
                    emailSubject: String?,
                    url: String?
                ): Nothing {
                    throw NotMockedException()
                }

                override fun getAccountExists(
                    email: String,
                    emailSubject: String?,
                    url: String?
                ) = SimpleCall(AccountExistsResponse())

                // Returns DEFAULT_SMS_CODE_LENGTH whatever customer, protection or country is
                // passed.
                override fun postSmsCode(
                    customer: Customer,
                    smsProtection: String?,
                    country: String?
                ) = SimpleCall(SmsCodeResponse(DEFAULT_SMS_CODE_LENGTH))

                override fun putUpdateAccount(customer: Customer): SimpleCall<AccountResponse> {
                    return SimpleCall(AccountResponse())
                }

                override fun putUpdateLanguage(languageInput: LanguageInput): Nothing {
                    throw NotMockedException()
                }
            }
        )
    }
}
