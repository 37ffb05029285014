/*
 * Retrofit service that fetches the payment options for one payment source, which can be narrowed
 * by appointment or business; the companion constants are the payment_source values callers pass.
 */
package net.quamera.customer.payments.logic.networking.request

import net.quamera.customer.payments.logic.networking.response.PaymentOptionsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

internal interface PaymentOptionsRequest {

    @GET("me/payments/payment_options/")
    fun getPaymentOptions(
        @Query("payment_source") paymentSource: String,
        @Query("appointment_id") appointmentId: Int? = null,
        @Query("business_id") businessId: Int? = null,
    ): Call<PaymentOptionsResponse>

    companion object {
        const val STANDALONE_TIP_SOURCE = "standalone_tip"
        const val PREPAYMENT_PAYMENT_SOURCE = "prepayment"
        const val QUAMERA_PAY_PAYMENT_SOURCE = "quamera_pay"
        const val PAY_BY_APP_PAYMENT_SOURCE = "pay_by_app"
    }
}
