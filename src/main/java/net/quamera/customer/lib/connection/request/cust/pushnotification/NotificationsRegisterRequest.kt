/*
 * Adds or removes an Android registration id on the server. put and delete use the same path and
 * differ only in HTTP method, and both return an empty response.
 */
package net.quamera.customer.lib.connection.request.cust.pushnotification

import net.quamera.customer.lib.connection.response.cust.EmptyResponse

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.PUT
import retrofit2.http.Path

interface NotificationsRegisterRequest {

    @PUT("me/notifications/android/{id}/")
    fun put(@Path("id") registrationId: String): Call<EmptyResponse>

    @DELETE("me/notifications/android/{id}/")
    fun delete(@Path("id") registrationId: String): Call<EmptyResponse>
}
