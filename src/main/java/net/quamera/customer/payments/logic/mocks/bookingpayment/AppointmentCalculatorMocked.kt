/*
 * Stubs the appointment calculator endpoint on a BasicMockRequestsResolver so tests can set the
 * prepayment, cancellation fee, tip and gift card figures it returns. The
 * mockAppointmentCalculatorRequest extension copies its arguments into an AppointmentPayment
 * inside an AppointmentCalculatorResponse. It takes the status code from isError through
 * HttpStatusUtils and returns the resolver so further mocks can be chained.
 */
package net.quamera.customer.payments.logic.mocks.bookingpayment

import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.payments.networking.data.AppointmentPayment
import net.quamera.customer.payments.networking.data.Tip
import net.quamera.customer.payments.networking.data.params.AppointmentCalculatorRequestParams
import net.quamera.customer.payments.networking.request.AppointmentCalculatorRequest
import net.quamera.customer.payments.networking.response.AppointmentCalculatorResponse

object AppointmentCalculatorMocked {
    /**
     * Every argument defaults to null, so a bare call returns a payment with all fields null. For
     * example, passing only prepaymentValue = 20.0 leaves the tax, the total, the tips and the
     * gift cards null.
     */
    fun BasicMockRequestsResolver.mockAppointmentCalculatorRequest(
        prepaymentValue: Double? = null,
        prepaymentTax: Double? = null,
        prepaymentTotal: String? = null,
        cancellationFee: Double? = null,
        cancellationFeeTax: Double? = null,
        cancellationFeeTotal: Double? = null,
        tips: List<Tip>? = null,
        selectedTip: Tip? = null,
        giftCardsIds: List<String>? = null,
        isError: Boolean = false,
    ): BasicMockRequestsResolver = apply {
        mockRequests(object : AppointmentCalculatorRequest {
            // The params are ignored, so each post call gets a response built from the same
            // captured arguments whatever the request contains.
            override fun post(params: AppointmentCalculatorRequestParams): SimpleCall<AppointmentCalculatorResponse> {
                // The tips argument fills tipChoices and selectedTip fills tip, so a test can
                // offer choices and mark one as chosen independently.
                return SimpleCall(
                    response = AppointmentCalculatorResponse(
                        appointmentPayment = AppointmentPayment(
                            cancellationFee = cancellationFee,
                            cancellationFeeTax = cancellationFeeTax,
                            cancellationFeeTotal = cancellationFeeTotal,
                            giftCardsIds = giftCardsIds,
                            prepayment = prepaymentValue,
                            prepaymentTax = prepaymentTax,
                            prepaymentTotal = prepaymentTotal,
                            tip = selectedTip,
                            tipChoices = tips,
                        ),
                    ),
                    responseCode = HttpStatusUtils.getStatus(isError),
                )
            }
        })
    }
}
