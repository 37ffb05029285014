/*
 * Declares Retrofit GETs for payment options: one takes a business id and the other lists an
 * appointment's Quamera Pay options.
 */
package net.quamera.customer.lib.connection.request.cust.pos

import net.quamera.customer.lib.connection.response.cust.pos.PaymentOptionsListResponse
import net.quamera.customer.lib.connection.response.cust.pos.PaymentOptionsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PaymentOptionsRequest {
    @GET("me/businesses/{business_id}/payment_options/")
    fun get(@Path("business_id") businessId: Int): Call<PaymentOptionsResponse>

    /**
     * The fixed payment_source query stays in the URL and appointment_id is appended after it, so
     * id 42 gives me/payments/payment_options/?payment_source=quamera_pay&appointment_id=42.
     */
    @GET("me/payments/payment_options/?payment_source=quamera_pay")
    fun getQuameraPayPaymentOptions(
        @Query("appointment_id") appointmentId: Int
    ): Call<PaymentOptionsListResponse>
}
