/*
 * Declares Retrofit calls on one email-change path: POST requests a confirmation code, and PUT
 * applies the change and returns the updated account.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.AccountResponse
import net.quamera.customer.lib.connection.response.cust.EmailChangeResponse
import net.quamera.customer.lib.data.cust.EmailChangeParams
import net.quamera.customer.lib.data.cust.RequestEmailConfirmationCodeParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

interface ChangeEmailRequest {

    @POST("me/email_change/")
    fun postRequestEmailConfirmationCode(@Body params: RequestEmailConfirmationCodeParams): Call<EmailChangeResponse>

    /**
     * Returns an AccountResponse rather than an EmailChangeResponse, so the caller gets the
     * account as it is after the change.
     */
    @PUT("me/email_change/")
    fun putEmailChange(@Body params: EmailChangeParams): Call<AccountResponse>
}
