/*
 * Confirms a push notification by posting PushNotificationConfirmParams as the request body. Only
 * the empty response comes back, so the caller learns success or failure from the call outcome
 * alone.
 */
package net.quamera.customer.lib.connection.request.cust.pushnotification

import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.data.cust.pushnotification.PushNotificationConfirmParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The annotation is retained at runtime, so code that builds this service can read it and route
 * the interface to the UTILS microservice.
 */
@Microservice(microserviceType = MicroserviceType.UTILS)
interface PushNotificationRequest {

    @POST("push_notification/confirm/")
    fun postConfirm(@Body params: PushNotificationConfirmParams): Call<EmptyResponse>
}
