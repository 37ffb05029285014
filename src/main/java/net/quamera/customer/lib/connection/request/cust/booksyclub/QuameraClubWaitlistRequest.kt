/*
 * Pairs a body-less POST and a GET on the same booksyclub waitlist path. The POST expects
 * EmptyResponse, and the GET is parsed into QuameraClubWaitlistResponse.
 */
package net.quamera.customer.lib.connection.request.cust.booksyclub

import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.booksyclub.QuameraClubWaitlistResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST

interface QuameraClubWaitlistRequest {
    @POST("me/booksyclub/waitlist/")
    fun post(): Call<EmptyResponse>

    @GET("me/booksyclub/waitlist/")
    fun get(): Call<QuameraClubWaitlistResponse>
}
