package net.quamera.customer.lib.connection.request.cust.payments

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.payments.TipAfterBookingResponse
import net.quamera.customer.lib.data.cust.payments.TipAfterBookingParams

interface TipAfterBookingRequest {

    @GET("appointment/{id}/splash/tipping_experiment/")
    fun get(
        @Path("id")
        appointmentId: Int,
    ): Call<TipAfterBookingResponse>

    @POST("appointment/tipping_experiment/")
    fun post(
        @Body
        params: TipAfterBookingParams,
    ): Call<EmptyResponse>
}
