/*
 * Retrofit service whose get() builds an unsent Call that fetches an appointment's attention
 * getter for one step.
 */
package net.quamera.customer.lib.connection.request.cust.payments

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Query

import net.quamera.customer.lib.connection.response.cust.payments.IntroduceMobilePaymentResponse
import net.quamera.customer.lib.data.payments.attentiongetters.AttentionGetterStep

interface IntroduceMobilePaymentRequest {
    /**
     * Relative path, resolved against the Retrofit base URL.
     */
    @GET("attention_getters/quamera_pay/")
    fun get(
        @Query("appointment_id") appointmentId: Int,
        @Query("step") step: AttentionGetterStep
    ): Call<IntroduceMobilePaymentResponse>
}
