/*
 * Reads and changes notification settings. get lists them, optionally for a device token, and put
 * changes one setting addressed by a code and a type. delete sends a DELETE to the collection
 * path.
 */
package net.quamera.customer.lib.connection.request.cust.pushnotification

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.pushnotification.NotificationsResponse
import net.quamera.customer.lib.data.cust.pushnotification.NotificationActive
import net.quamera.customer.lib.data.cust.pushnotification.NotificationType

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationsRequest {

    /**
     * When token is null the android_token parameter is dropped, so the list is requested without
     * a device filter.
     */
    @GET("me/notifications/")
    fun get(@Query("android_token") token: String?): Call<NotificationsResponse>

    /**
     * The type enum fills its path segment through a string converter, which is toString unless a
     * converter factory supplies another. The NotificationActive body is written by the configured
     * converter.
     */
    @PUT("me/notifications/{code}/{type}")
    fun put(
        @Path("code") code: String,
        @Path("type") type: NotificationType,
        @Body params: NotificationActive
    ): Call<EmptyResponse>

    @DELETE("me/notifications/")
    @Throws(ShouldNotBeCalledException::class)
    fun delete(): Call<EmptyResponse>
}
