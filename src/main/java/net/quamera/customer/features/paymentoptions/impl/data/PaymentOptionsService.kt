/*
 * Declares the Retrofit GET call that loads payment options for the current user.
 */
package net.quamera.customer.features.paymentoptions.impl.data

import net.quamera.customer.features.paymentoptions.api.model.PaymentSource
import net.quamera.customer.features.paymentoptions.impl.data.model.PaymentOptionsResponseDto
import retrofit2.http.GET
import retrofit2.http.Query

internal interface PaymentOptionsService {

    /**
     * Retrofit leaves out the appointment_id or business_id query parameter when its value is
     * null, while payment_source is always sent.
     */
    @GET("me/payments/payment_options/")
    suspend fun getPaymentOptions(
        @Query("payment_source") paymentSource: PaymentSource,
        @Query("appointment_id") appointmentId: Int?,
        @Query("business_id") businessId: Int?,
    ): PaymentOptionsResponseDto
}
