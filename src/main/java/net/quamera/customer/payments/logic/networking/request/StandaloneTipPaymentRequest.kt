/*
 * Retrofit service that posts a standalone tip payment; the reply says whether further action is
 * needed or which tip basket to check next.
 */
package net.quamera.customer.payments.logic.networking.request

import net.quamera.customer.payments.logic.networking.data.standalonetip.StandaloneTipPaymentParams
import net.quamera.customer.payments.logic.networking.response.StandaloneTipPaymentResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

internal interface StandaloneTipPaymentRequest {

    @POST("me/payments/standalone_tip/")
    fun createPayment(
        @Body params: StandaloneTipPaymentParams,
    ): Call<StandaloneTipPaymentResponse>
}
