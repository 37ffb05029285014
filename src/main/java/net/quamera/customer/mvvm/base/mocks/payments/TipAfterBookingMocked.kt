package net.quamera.customer.mvvm.base.mocks.payments

import net.quamera.customer.lib.connection.request.cust.payments.TipAfterBookingRequest
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.payments.Staffer
import net.quamera.customer.lib.connection.response.cust.payments.TipAfterBookingResponse
import net.quamera.customer.lib.connection.response.cust.payments.TipRate
import net.quamera.customer.lib.data.cust.payments.TipAfterBookingParams
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

object TipAfterBookingMocked {

    fun createTipAfterBookingResponse(): TipAfterBookingResponse {
        return TipAfterBookingResponse(
            appointmentValue = 160.0,
            serviceName = "Mediderma DNA Recovery",
            staffer = Staffer(
                name = "Ellen",
            ),
            tipRates = MockedPaymentsValues.DEFAULT_TIPS_LIST.map {
                TipRate(
                    percent = it.rate?.toInt(),
                    value = it.amountUnformatted,
                )
            },
        )
    }

    fun MockRequestsResolver.mockTipAfterBooking() = apply {
        mockRequests(object : TipAfterBookingRequest {
            override fun get(appointmentId: Int) =
                SimpleCall(TipAfterBookingResponse())

            override fun post(params: TipAfterBookingParams) =
                SimpleCall(EmptyResponse())
        })
    }
}
