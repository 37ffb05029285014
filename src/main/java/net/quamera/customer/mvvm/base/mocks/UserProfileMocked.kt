/*
 * Sets up canned account and referral responses for user-profile tests. mockRequest registers an
 * AccountRequest stub and a ReferralRequest stub with the given MockRequestsResolver. Only
 * getAccountDetails and the referral get return data, each wrapping the response passed in, or a
 * default-constructed one when the caller gives none. Every other account method throws
 * ShouldNotBeCalledException, so a test fails if the code under test reaches login, registration,
 * update or deletion endpoints. The constants give sample name, photo, long name and phone values
 * for building test data.
 */
package net.quamera.customer.mvvm.base.mocks

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.connection.request.cust.ReferralRequest
import net.quamera.customer.lib.connection.response.cust.AccountResponse
import net.quamera.customer.lib.connection.response.cust.ReferralResponse
import net.quamera.customer.lib.data.LanguageInput
import net.quamera.customer.lib.data.LoginParams
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.CustomerPreferences
import net.quamera.customer.lib.data.cust.EmailParams
import net.quamera.customer.lib.data.cust.FacebookLogin
import net.quamera.customer.lib.data.cust.GoogleLogin
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

object UserProfileMocked {

    const val CUSTOMER_NAME = "Jane Doe"
    const val CUSTOMER_PHOTO_URL = "photo.jpg"
    /**
     * Far longer than CUSTOMER_NAME, for cases where the length of a name matters.
     */
    const val CUSTOMER_NAME_LONG = "Celeste Perez Castro Sanchez De La Roja Barragan Perez De La Cruz Del Santo Domingo Amen Hermanos"
    const val CUSTOMER_PHONE = "+1 (32) 4071 851 04"

    /**
     * The defaults build empty responses, so a caller passes only the response its test depends
     * on.
     */
    fun mockRequest(
            requestsResolver: MockRequestsResolver,
            accountResponse: AccountResponse = AccountResponse(),
            referralResponse: ReferralResponse = ReferralResponse()
    ) {
        requestsResolver.mockRequests(
            object : AccountRequest {
                // The exception is raised as soon as the method is invoked, before any Call
                // exists, so an unexpected request surfaces at its call site.
                override fun postRegistration(customer: Customer) = throw ShouldNotBeCalledException()
                override fun postLogin(params: LoginParams) = throw ShouldNotBeCalledException()
                override fun putUpdateAccount(customer: Customer) = throw ShouldNotBeCalledException()
                override fun putUpdateLanguage(languageInput: LanguageInput) = throw ShouldNotBeCalledException()
                // The same accountResponse instance is wrapped on every call, so repeated loads
                // see identical data.
                override fun getAccountDetails() = SimpleCall(accountResponse)
                override fun postGoogleConnect(googleLogin: GoogleLogin) = throw ShouldNotBeCalledException()
                override fun postFacebookConnect(facebookLogin: FacebookLogin) = throw ShouldNotBeCalledException()
                override fun postFacebookLogin(facebookLogin: FacebookLogin) = throw ShouldNotBeCalledException()
                override fun postGoogleOneTap(googleLogin: GoogleLogin) = throw ShouldNotBeCalledException()
                override fun postSmsCode(customer: Customer) = throw ShouldNotBeCalledException()
                override fun postPasswordReset(email: EmailParams) = throw ShouldNotBeCalledException()
                override fun getAccountExists(email: String) = throw ShouldNotBeCalledException()
                override fun getAccountDeletion() = throw ShouldNotBeCalledException()
                override fun postAccountDeletion() = throw ShouldNotBeCalledException()
                override fun postQuickSignInUp(customer: Customer) = throw ShouldNotBeCalledException()
                override fun postCustomerPreferences(customerPreferences: CustomerPreferences) =
                    throw ShouldNotBeCalledException()
            },
            object : ReferralRequest {
                // Likewise returns the supplied referralResponse on every call.
                override fun get() = SimpleCall(referralResponse)
            }
        )
    }

}
