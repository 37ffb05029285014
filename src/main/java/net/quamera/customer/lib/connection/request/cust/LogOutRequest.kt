/*
 * Declares the logout POST, which is sent without a body and answered with an EmptyResponse.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import retrofit2.Call
import retrofit2.http.POST

interface LogOutRequest {

    @POST("account/logout/")
    fun post(): Call<EmptyResponse>

}
