/*
 * Retrofit POST that sends no body and registers a live activity for notifications. The activity
 * is keyed by an identifier type and a numeric ID, both placed in the path.
 */
package net.quamera.customer.lib.connection.request.cust.pushnotification

import net.quamera.customer.lib.connection.response.cust.EmptyResponse

import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path

interface LiveActivityRegistrationRequest {

    @POST("me/notifications/android/live_activities/{identifier_type}/{identifier_id}/registration/")
    fun post(
        @Path("identifier_type") identifierType: String,
        @Path("identifier_id") identifierId: Int,
    ): Call<EmptyResponse>
}
