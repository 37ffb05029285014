/*
 * Declares the two poll endpoints, which share the me/poll/ path. The GET looks up a poll by name,
 * and the POST sends a PollAnswer body back, returning EmptyResponse.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.Poll
import net.quamera.customer.lib.data.PollAnswer
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PollRequest {

    @GET("me/poll/")
    fun getPoll(@Query("poll_name") pollName: String): Call<Poll>

    @POST("me/poll/")
    fun postPollAnswer(@Body answer: PollAnswer): Call<EmptyResponse>

}
