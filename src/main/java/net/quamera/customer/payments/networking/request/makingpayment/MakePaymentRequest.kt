/*
 * Retrofit endpoint that posts payment parameters as the body, sends the attempt reference as a
 * request header, and parses a response carrying a basket id.
 */
package net.quamera.customer.payments.networking.request.makingpayment

import net.quamera.customer.payments.networking.data.params.MakePaymentParams
import net.quamera.customer.payments.networking.response.makingpayment.MakePaymentResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface MakePaymentRequest {

    @POST("me/payments/make_payment/")
    fun post(@Body params: MakePaymentParams, @Header("X-nethone-attempt-reference") nethoneAttemptReference: String): Call<MakePaymentResponse>
}
