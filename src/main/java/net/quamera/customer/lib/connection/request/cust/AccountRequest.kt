/*
 * Declares the Retrofit calls for customer accounts: registration, password and social logins,
 * account lookup, profile updates, password reset, deletion, preferences and SMS codes. Calls on
 * "account/" paths cover signing in, signing up and resets. Calls on "me/" paths act on the
 * current customer. Each method only builds a Call; nothing is sent until the caller runs it.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.lib.connection.response.cust.AccountDeletionResponse
import net.quamera.customer.lib.connection.response.cust.AccountExistsResponse
import net.quamera.customer.lib.connection.response.cust.AccountResponse
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.SmsCodeResponse
import net.quamera.customer.lib.data.LanguageInput
import net.quamera.customer.lib.data.LoginParams
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.CustomerPreferences
import net.quamera.customer.lib.data.cust.EmailParams
import net.quamera.customer.lib.data.cust.FacebookLogin
import net.quamera.customer.lib.data.cust.GoogleLogin
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface AccountRequest {

    @POST("account/")
    fun postRegistration(@Body customer: Customer): Call<AccountResponse>

    @POST("account/login/")
    fun postLogin(@Body params: LoginParams): Call<AccountResponse>

    @POST("account/login/google/one_tap/")
    fun postGoogleOneTap(@Body googleLogin: GoogleLogin): Call<AccountResponse>

    /**
     * The email is sent as a query parameter, so it appears in the request URL.
     */
    @GET("account/exists/")
    fun getAccountExists(@Query("email") email: String): Call<AccountExistsResponse>

    @POST("account/login/facebook/")
    fun postFacebookLogin(@Body facebookLogin: FacebookLogin): Call<AccountResponse>

    /**
     * Same FacebookLogin body as postFacebookLogin, but posted to the current account to connect
     * the login rather than sign in.
     */
    @POST("me/connect/")
    fun postFacebookConnect(@Body facebookLogin: FacebookLogin): Call<AccountResponse>

    @POST("me/connect/google/")
    fun postGoogleConnect(@Body googleLogin: GoogleLogin): Call<AccountResponse>

    @GET("me/")
    fun getAccountDetails(): Call<AccountResponse>

    /**
     * Shares this endpoint with putUpdateLanguage; only the body type differs, so the server
     * receives whichever fields that body serializes.
     */
    @PUT("me/update_details/")
    fun putUpdateAccount(@Body customer: Customer): Call<AccountResponse>

    @PUT("me/update_details/")
    fun putUpdateLanguage(@Body languageInput: LanguageInput): Call<AccountResponse>

    @POST("account/password_reset/")
    fun postPasswordReset(@Body email: EmailParams): Call<EmptyResponse>

    /**
     * GET and POST on the same deletion path: the GET returns an AccountDeletionResponse, and the
     * POST below sends no body.
     */
    @GET("me/account_deletion/")
    fun getAccountDeletion(): Call<AccountDeletionResponse>

    /**
     * The declared exception becomes a checked exception that Java callers of this method must
     * handle.
     */
    @Throws(ShouldNotBeCalledException::class)
    @POST("me/account_deletion/")
    fun postAccountDeletion(): Call<EmptyResponse>

    @POST("quick_sign_in_up/")
    fun postQuickSignInUp(
        @Body customer: Customer
    ): Call<AccountResponse>

    @POST("me/preferences/")
    fun postCustomerPreferences(@Body customerPreferences: CustomerPreferences): Call<EmptyResponse>

    /**
     * Posts a whole Customer and gets back an SmsCodeResponse.
     */
    @POST("account/sms_code/")
    fun postSmsCode(@Body customer: Customer): Call<SmsCodeResponse>
}
