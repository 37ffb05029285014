/*
 * Retrofit endpoint that posts the draft id body and returns an unstarted Call of
 * CalculatorResponse.
 */
package net.quamera.customer.payments.networking.request

import net.quamera.customer.payments.networking.data.params.CalculatorRequestParams
import net.quamera.customer.payments.networking.response.CalculatorResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CalculatorRequest {
    /**
     * The relative path is resolved against the Retrofit base URL, and the trailing slash is part
     * of it.
     */
    @POST("me/payments/calc/")
    fun post(
        @Body params: CalculatorRequestParams
    ): Call<CalculatorResponse>
}
