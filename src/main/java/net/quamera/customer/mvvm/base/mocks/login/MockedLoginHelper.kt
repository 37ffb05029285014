/*
 * Supplies fixed test data and stubbed account endpoints for login and registration flows. The
 * constants give matching valid and invalid inputs, plus the values the stubs echo back, so a test
 * can compare screen state against them. The two extension functions run on a MockRequestsResolver
 * and pass an anonymous request implementation to its mockRequests. They must be in scope before a
 * test calls them, for example by importing them from this object. Endpoints a flow should not
 * reach throw ShouldNotBeCalledException instead of returning a call.
 */
package net.quamera.customer.mvvm.base.mocks.login

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.connection.request.utils.PasswordCheckRequest
import net.quamera.customer.lib.connection.response.cust.AccountExistsResponse
import net.quamera.customer.lib.connection.response.cust.AccountResponse
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.PasswordCheckResponse
import net.quamera.customer.lib.connection.response.cust.SmsCodeResponse
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.lib.data.LanguageInput
import net.quamera.customer.lib.data.LoginParams
import net.quamera.customer.lib.data.PasswordCheckParams
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.CustomerPreferences
import net.quamera.customer.lib.data.cust.EmailParams
import net.quamera.customer.lib.data.cust.FacebookLogin
import net.quamera.customer.lib.data.cust.Gender
import net.quamera.customer.lib.data.cust.GoogleLogin
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

object MockedLoginHelper {

    /**
     * These are valid and invalid pairs: INVALID_EMAIL lacks a top-level domain, and
     * INVALID_PASSWORD has 4 characters against 11 in PASSWORD.
     */
    const val EMAIL = "email@example.com"
    const val INVALID_EMAIL = "email@example"
    const val PASSWORD = "Password123"
    const val INVALID_PASSWORD = "Pass"

    const val PL_PHONE_PREFIX = "+48"
    const val PL_PHONE = "666777888"
    /**
     * Built at compile time from the two constants above, giving "+48666777888";
     * FORMATTED_FULL_PHONE_PL is the same number with spacing added.
     */
    const val FULL_PHONE_PL = PL_PHONE_PREFIX + PL_PHONE
    const val FORMATTED_FULL_PHONE_PL = "+48 666 777 888"
    const val US_PHONE_PREFIX = "+1"
    /**
     * INVALID_US_PHONE has 4 digits and VALID_US_PHONE has 10; the valid one, prefixed with
     * US_PHONE_PREFIX, is the number shown in FORMATTED_FULL_PHONE_US.
     */
    const val INVALID_US_PHONE = "1234"
    const val VALID_US_PHONE = "2124567890"
    const val FORMATTED_FULL_PHONE_US = "+1 212-456-7890"

    /**
     * The postSmsCode stub below returns this as smsCodeLength.
     */
    const val DEFAULT_SMS_CODE_LENGTH = 4

    const val FIRST_NAME = "John"
    const val LAST_NAME = "Doe"
    const val NAME = "John Doe"

    const val CREATION_TOKEN = "CREATION_TOKEN"

    const val FACEBOOK_ID_TOKEN = "facebookIdToken"
    const val GOOGLE_ID_TOKEN = "googleIdToken"

    const val DEFAULT_INVITED_BY_BUSINESS_ID = 123
    val registrationBookingSource: AnalyticsConstants.BookingSource.Push =
        AnalyticsConstants.BookingSource.Push
    /**
     * Built around the same Push source held in registrationBookingSource, so the path and the
     * booking source always agree.
     */
    val registrationPath =
        AnalyticsConstants.RegistrationPath.BookAppointment(registrationBookingSource)
    val defaultGender = Gender.MALE
    val favouriteCategories = arrayOf(1, 2, 3)

    /**
     * By default both account-details and account deletion use their non-error status. Setting
     * either flag changes only that one endpoint while the others keep their fixed responses.
     */
    fun MockRequestsResolver.mockAccountRequest(
        accountDeletionSuccess: Boolean = true,
        withGetAccountDetailsError: Boolean = false,
    ) {
        mockRequests(object : AccountRequest {
            override fun postLogin(params: LoginParams) = throw ShouldNotBeCalledException()

            // withGetAccountDetailsError is passed unchanged to getStatus. postAccountDeletion
            // negates its success flag first, so both hand getStatus an error flag.
            override fun getAccountDetails(): SimpleCall<AccountResponse> =
                SimpleCall(
                    response = AccountResponse(),
                    responseCode = HttpStatusUtils.getStatus(withGetAccountDetailsError),
                )

            override fun postRegistration(customer: Customer): SimpleCall<AccountResponse> = SimpleCall(
                response = AccountResponse(),
            )

            // Only gender is filled in the returned customer, taken from defaultGender, so tests
            // can check that the updated account reads back as MALE.
            override fun putUpdateAccount(customer: Customer): SimpleCall<AccountResponse> = SimpleCall(
                response = AccountResponse(
                    customer = Customer(
                        gender = defaultGender,
                    )
                ),
            )

            override fun putUpdateLanguage(languageInput: LanguageInput) = throw ShouldNotBeCalledException()

            override fun postGoogleOneTap(
                googleLogin: GoogleLogin
            ): SimpleCall<AccountResponse> = SimpleCall(
                response = AccountResponse(),
            )

            // The connected customer carries GOOGLE_ID_TOKEN as its googleId, so a test can
            // confirm linking by comparing against the constant; postFacebookConnect does the same
            // with FACEBOOK_ID_TOKEN.
            override fun postGoogleConnect(
                googleLogin: GoogleLogin
            ): SimpleCall<AccountResponse> = SimpleCall(
                response = AccountResponse(
                    customer = Customer(googleId = GOOGLE_ID_TOKEN)
                ),
            )

            override fun getAccountDeletion() = throw ShouldNotBeCalledException()

            // The success flag is inverted because getStatus takes an error flag here, as in
            // getAccountDetails. The default true therefore passes false.
            override fun postAccountDeletion(): SimpleCall<EmptyResponse> = SimpleCall(
                response = EmptyResponse(),
                responseCode = HttpStatusUtils.getStatus(accountDeletionSuccess.not()),
            )

            override fun postCustomerPreferences(
                customerPreferences: CustomerPreferences
            ): SimpleCall<EmptyResponse> = SimpleCall(
                response = EmptyResponse()
            )

            override fun postFacebookLogin(
                facebookLogin: FacebookLogin,
            ): SimpleCall<AccountResponse> = SimpleCall(
                response = AccountResponse(),
            )

            override fun postFacebookConnect(
                facebookLogin: FacebookLogin
            ): SimpleCall<AccountResponse> = SimpleCall(
                response = AccountResponse(
                    customer = Customer(facebookId = FACEBOOK_ID_TOKEN)
                ),
            )

            override fun postPasswordReset(email: EmailParams) = throw ShouldNotBeCalledException()

            override fun getAccountExists(email: String): SimpleCall<AccountExistsResponse> = SimpleCall(
                response = AccountExistsResponse(),
            )

            // Echoes the request's cellPhone without formatting, so sending FULL_PHONE_PL returns
            // "+48666777888" rather than FORMATTED_FULL_PHONE_PL, with a code length of 4.
            override fun postSmsCode(
                customer: Customer,
            ): SimpleCall<SmsCodeResponse> = SimpleCall(
                response = SmsCodeResponse(formattedCellPhone = customer.cellPhone, smsCodeLength = DEFAULT_SMS_CODE_LENGTH),
            )

            override fun postQuickSignInUp(customer: Customer): SimpleCall<AccountResponse> = SimpleCall(
                response = AccountResponse(),
            )
        })
    }

    /**
     * Answers every password check with a default PasswordCheckResponse, whatever the body holds,
     * and passes no responseCode.
     */
    fun MockRequestsResolver.mockPasswordCheckRequest() {
        mockRequests(object : PasswordCheckRequest {
            override fun post(body: PasswordCheckParams): SimpleCall<PasswordCheckResponse> = SimpleCall(
                response = PasswordCheckResponse(),
            )
        })
    }
}
