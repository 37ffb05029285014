/*
 * Registers a fake appointment calculator request on a mock resolver, so each post returns a
 * canned calculation. Each optional argument is copied into the response's appointment payment,
 * and a null argument leaves that field null. The status code comes from the error flag. Because
 * it uses apply, it returns the resolver, so mock setups can be chained.
 */
package net.quamera.customer.payments.logic.mocks

import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.payments.networking.data.AppointmentPayment
import net.quamera.customer.payments.networking.data.AppointmentPaymentSummaryRow
import net.quamera.customer.payments.networking.data.PaymentSummary
import net.quamera.customer.payments.networking.data.Tip
import net.quamera.customer.payments.networking.data.params.AppointmentCalculatorRequestParams
import net.quamera.customer.payments.networking.request.AppointmentCalculatorRequest
import net.quamera.customer.payments.networking.response.AppointmentCalculatorResponse

object MockedAppointmentCalculatorHelper {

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
        giftCardPaymentSummaryRowValue: Double? = null,
        isError: Boolean = false,
    ) = apply {
        // The stub ignores the posted params, so each call gets an answer built only from this
        // function's arguments.
        mockRequests(object : AppointmentCalculatorRequest {
            // The status code is taken from HttpStatusUtils for isError, so an error status still
            // arrives with the same response body.
            override fun post(params: AppointmentCalculatorRequestParams) = SimpleCall(
                response = AppointmentCalculatorResponse(
                    appointmentPayment = AppointmentPayment(
                        cancellationFee = cancellationFee,
                        cancellationFeeTax = cancellationFeeTax,
                        cancellationFeeTotal = cancellationFeeTotal,
                        giftCardsIds = giftCardsIds,
                        paymentSummary = PaymentSummary(buildList<AppointmentPaymentSummaryRow> {
                            // A summary row keyed gift_card is added only when a row value is
                            // given; otherwise the summary list is empty. For example, 12.5 gives
                            // one row with value 12.5.
                            giftCardPaymentSummaryRowValue?.let {
                                add(
                                    AppointmentPaymentSummaryRow(
                                        value = giftCardPaymentSummaryRowValue,
                                        key = "gift_card"
                                    )
                                )
                            }
                        }),
                        prepayment = prepaymentValue,
                        prepaymentTax = prepaymentTax,
                        prepaymentTotal = prepaymentTotal,
                        tip = selectedTip,
                        tipChoices = tips,
                    )
                ),
                responseCode = HttpStatusUtils.getStatus(isError)
            )
        })
    }
}
