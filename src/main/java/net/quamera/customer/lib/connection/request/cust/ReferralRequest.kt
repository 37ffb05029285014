/*
 * Declares a parameterless GET of the customer's referral data.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.ReferralResponse
import retrofit2.Call
import retrofit2.http.GET

interface ReferralRequest {

    @GET("me/referral/")
    fun get(): Call<ReferralResponse>
}
