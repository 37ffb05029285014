/*
 * Retrofit endpoint posting calculation parameters as the body and parsing the calculator
 * response.
 */
package net.quamera.customer.payments.networking.request

import net.quamera.customer.payments.networking.data.params.AppointmentCalculatorRequestParams
import net.quamera.customer.payments.networking.response.AppointmentCalculatorResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface AppointmentCalculatorRequest {

    /**
     * The returned call sends nothing until it is executed or enqueued.
     */
    @POST("me/payments/calc/")
    fun post(@Body params: AppointmentCalculatorRequestParams): Call<AppointmentCalculatorResponse>
}
