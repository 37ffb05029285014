package net.quamera.customer.lib.connection.request.cust.payments

import f30.b_2

import h30.a_2
import h30.f_2
import h30.o_2
import h30.s_2

import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.payments.TipAfterBookingResponse
import net.quamera.customer.lib.data.cust.payments.TipAfterBookingParams

interface TipAfterBookingRequest {

    @f_2("appointment/{id}/splash/tipping_experiment/")
    fun get(
        @s_2("id")
        appointmentId: Int,
    ): b_2<TipAfterBookingResponse>

    @o_2("appointment/tipping_experiment/")
    fun post(
        @a_2
        params: TipAfterBookingParams,
    ): b_2<EmptyResponse>
}
