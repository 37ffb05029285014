/*
 * Stubs the account endpoint for onboarding tests so that only putUpdateAccount answers.
 * mockRequest hands an anonymous AccountRequest to the resolver's mockRequests. The update call
 * echoes the submitted customer together with ACCESS_TOKEN, and its status depends on
 * requestError. Every other endpoint throws ShouldNotBeCalledException, so reaching one during
 * onboarding surfaces as an exception.
 */
package net.quamera.customer.mvvm.base.mocks.onboarding

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.connection.response.cust.AccountResponse
import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.lib.data.LanguageInput
import net.quamera.customer.lib.data.LoginParams
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.CustomerPreferences
import net.quamera.customer.lib.data.cust.EmailParams
import net.quamera.customer.lib.data.cust.FacebookLogin
import net.quamera.customer.lib.data.cust.GoogleLogin
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import retrofit2.Call

object MockedOnboardingHelper {

    /**
     * The putUpdateAccount stub returns this as accessToken, so tests can compare a stored token
     * against it.
     */
    const val ACCESS_TOKEN = "ACCESS_TOKEN"

    /**
     * A default-constructed response kept as one shared instance for tests to reuse.
     */
    val myQuameraResponse = MyQuameraResponse()

    /**
     * requestError is the only switch and affects only putUpdateAccount; all other endpoints throw
     * whatever its value.
     */
    fun MockRequestsResolver.mockRequest(requestError: Boolean) {
        mockRequests(object : AccountRequest {
            // Returns the very customer object it receives, so whatever the onboarding screens put
            // into it reads back unchanged, alongside ACCESS_TOKEN.
            override fun putUpdateAccount(customer: Customer): Call<AccountResponse> {
                // !requestError.not() evaluates to requestError itself, so the flag reaches
                // getStatus as an error flag, as in the login mocks.
                return SimpleCall(
                    response = AccountResponse(
                        customer = customer,
                        accessToken = ACCESS_TOKEN,
                    ),
                    responseCode = HttpStatusUtils.getStatus(!requestError.not()),
                )
            }

            // Every endpoint from here down throws ShouldNotBeCalledException, including
            // registration and account details, which MockedLoginHelper answers instead.
            override fun postRegistration(customer: Customer) = throw ShouldNotBeCalledException()

            override fun postLogin(params: LoginParams) = throw ShouldNotBeCalledException()

            override fun putUpdateLanguage(languageInput: LanguageInput) =
                throw ShouldNotBeCalledException()

            override fun getAccountDetails() = throw ShouldNotBeCalledException()

            override fun postGoogleConnect(googleLogin: GoogleLogin) =
                throw ShouldNotBeCalledException()

            override fun postFacebookConnect(facebookLogin: FacebookLogin) =
                throw ShouldNotBeCalledException()

            override fun postFacebookLogin(facebookLogin: FacebookLogin) =
                throw ShouldNotBeCalledException()

            override fun postGoogleOneTap(googleLogin: GoogleLogin) =
                throw ShouldNotBeCalledException()

            override fun postSmsCode(customer: Customer) = throw ShouldNotBeCalledException()

            override fun postPasswordReset(email: EmailParams) =
                throw ShouldNotBeCalledException()

            override fun getAccountExists(email: String) = throw ShouldNotBeCalledException()

            override fun getAccountDeletion() = throw ShouldNotBeCalledException()

            override fun postAccountDeletion() = throw ShouldNotBeCalledException()

            override fun postQuickSignInUp(customer: Customer) = throw ShouldNotBeCalledException()

            override fun postCustomerPreferences(customerPreferences: CustomerPreferences) =
                throw ShouldNotBeCalledException()
        })
    }
}
