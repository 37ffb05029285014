/*
 * Supplies one fixed BasketDetails value and two extension functions that register stub request
 * objects on a BasicMockRequestsResolver. getBasketDetails builds the same basket on every call.
 * Only the customerAcceptRequired flag changes between calls. Each extension passes one anonymous
 * implementation of a request interface to mockRequests and returns the resolver through apply, so
 * several mocks can be chained in one expression. The stubs ignore their id arguments and answer
 * from captured parameters or fixed values. In the basket stub, every method except getTips throws
 * ShouldNotBeCalledException.
 */
package net.quamera.customer.payments.logic.mocks

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.lib.data.cust.pos.BasketPayment
import net.quamera.customer.lib.data.cust.pos.PosPaymentType
import net.quamera.customer.lib.data.cust.pos.basket.BasketBusinessDetails
import net.quamera.customer.lib.data.cust.pos.basket.BasketDetails
import net.quamera.customer.lib.data.cust.pos.basket.BasketElementType
import net.quamera.customer.lib.data.cust.pos.basket.BasketItem
import net.quamera.customer.lib.data.cust.pos.basket.BasketPaymentStatus
import net.quamera.customer.lib.data.cust.pos.basket.BasketStatus
import net.quamera.customer.lib.data.cust.pos.basket.BasketTotalElement
import net.quamera.customer.lib.data.cust.pos.basket.PaymentAmountDetails
import net.quamera.customer.lib.data.cust.pos.basket.PaymentStatus
import net.quamera.customer.lib.data.cust.pos.basket.PaymentsSummary
import net.quamera.customer.payments.logic.networking.data.BasketTipResult
import net.quamera.customer.payments.logic.networking.data.MakeBasketPaymentParams
import net.quamera.customer.payments.logic.networking.data.tip.TipChoice
import net.quamera.customer.payments.logic.networking.data.tip.UpdateTipParams
import net.quamera.customer.payments.logic.networking.request.BasketsRequest
import net.quamera.customer.payments.logic.networking.response.BasketTipsResponse
import net.quamera.customer.payments.networking.data.TipInfoType
import net.quamera.customer.payments.networking.request.makingpayment.PaymentStatusRequest
import net.quamera.customer.payments.networking.response.makingpayment.PaymentStatusResponse

internal object MockedBasketHelper {

    /**
     * These constants are shared by every basket built below, so the id, number, business and
     * customer text are identical on each call.
     */
    private const val BASKET_ID = "BASKET_ID"
    private const val BASKET_NUMBER = "US-F176-13"
    private const val BUSINESS_NAME = "Sample Barber Studio"
    private const val BUSINESS_ADDRESS = "12 Example Ave., Suite 3, Springfield"
    private const val CUSTOMER_DATA = "John Doe  +48 000 000 000"

    private const val CREATED_DATE = "2023-03-09T-03:41"

    /**
     * Builds a new BasketDetails on each call with fixed amounts and labels.
     * customerAcceptRequired is written both to the payments summary and to the pending pay_by_app
     * payment, so the two always agree. The two listed payments add up to the summary total: 92.11
     * + 112.49 = 204.60. Only the Subtotal and Tips elements set a type; Discount and Taxes & Fees
     * keep the class default.
     */
    fun getBasketDetails(customerAcceptRequired: Boolean = true): BasketDetails = BasketDetails(
        id = BASKET_ID,
        created = CREATED_DATE,
        transactionId = 100,
        businessDetails = BasketBusinessDetails(
            name = BUSINESS_NAME,
            address = BUSINESS_ADDRESS,
        ),
        paymentsSummary = PaymentsSummary(
            total = PaymentAmountDetails(
                amountFormatted = "$204.60",
            ),
            paymentType = PosPaymentType(
                "pay_by_app",
                label = "Mobile payment",
            ),
            status = PaymentStatus(
                code = BasketStatus.PENDING,
                label = "Pending",
            ),
            alreadyPaid = PaymentAmountDetails(
                amountFormatted = "$92.11",
            ),
            remaining = PaymentAmountDetails(
                amountFormatted = "$204.60",
            ),
            customerAcceptRequired = customerAcceptRequired,
        ),
        customerData = CUSTOMER_DATA,
        totalElements = listOf(
            BasketTotalElement(
                label = "Subtotal",
                amount = PaymentAmountDetails(
                    amountFormatted = "$155.00",
                ),
                type = BasketElementType.SUBTOTAL,
            ),
            BasketTotalElement(
                label = "Discount",
                amount = PaymentAmountDetails(
                    amountFormatted = "-$1.00",
                ),
            ),
            BasketTotalElement(
                label = "Taxes & Fees",
                amount = PaymentAmountDetails(
                    amountFormatted = "$18.60",
                ),
            ),
            BasketTotalElement(
                label = "Tips",
                amount = PaymentAmountDetails(
                    amountFormatted = "$31.00",
                ),
                type = BasketElementType.TIPS,
            ),
        ),
        payments = listOf(
            BasketPayment(
                status = BasketPaymentStatus.SUCCESS,
                paymentType = PosPaymentType(
                    code = "card",
                    label = "Prepayment",
                ),
                amountFormatted = "$92.11",
                created = "2023-03-08T-05:54",
            ),
            BasketPayment(
                status = BasketPaymentStatus.PENDING,
                paymentType = PosPaymentType(
                    code = "pay_by_app",
                    label = "Mobile Payment",
                ),
                amountFormatted = "$112.49",
                customerAcceptRequired = customerAcceptRequired,
                created = "2023-03-09T-03:41",
            ),
        ),
        items = listOf(
            BasketItem(
                nameLine1 = "Pyruvic acid (50m)",
                nameLine2 = "Wed, 8 Mar 2023, 11:30 AM, Sample Barber Studio",
                totalFormatted = "$55.00",
                quantity = 1,
            ),
            BasketItem(
                nameLine1 = "Additional Acid",
                nameLine2 = "Wed, 8 Mar 2023, 11:30 AM, Add-ons",
                totalFormatted = "$50.00",
                quantity = 1,
            ),
        ),
        basketNumber = BASKET_NUMBER,
    )

    /**
     * Registers a PaymentStatusRequest whose get ignores basketId and answers with the given
     * paymentStatus and an HTTP status from HttpStatusUtils.getStatus(isError). The parameter type
     * is written fully qualified because the imported name PaymentStatus already refers to the
     * basket status class used in getBasketDetails.
     */
    internal fun BasicMockRequestsResolver.mockPaymentStatusRequest(
        paymentStatus: net.quamera.customer.payments.networking.data.makingpayment.PaymentStatus,
        isError: Boolean = false,
    ): BasicMockRequestsResolver = apply {
        mockRequests(
            object : PaymentStatusRequest {
                // A SimpleCall is built on every get, but the response content never changes
                // between calls, since paymentStatus and isError are captured when the mock is
                // registered.
                override fun get(basketId: String): SimpleCall<PaymentStatusResponse> = SimpleCall(
                    PaymentStatusResponse(
                        status = paymentStatus,
                    ),
                    HttpStatusUtils.getStatus(isError = isError),
                )
            },
        )
    }

    /**
     * Registers a BasketsRequest stub in which only getTips returns data. updateTip,
     * makeBasketPayment and getBasketAppointmentId are typed Nothing and throw
     * ShouldNotBeCalledException, so a flow that reaches them fails at once rather than receiving
     * invented data.
     */
    internal fun BasicMockRequestsResolver.mockBasketTips(): BasicMockRequestsResolver = apply {
        mockRequests(
            object : BasketsRequest {
                override fun updateTip(
                    basketId: String,
                    params: UpdateTipParams
                ): Nothing {
                    throw ShouldNotBeCalledException()
                }

                override fun makeBasketPayment(
                    basketPaymentId: String,
                    params: MakeBasketPaymentParams,
                    nethoneAttemptReference: String,
                ): Nothing {
                    throw ShouldNotBeCalledException()
                }

                // Returns the same three tip choices for any basketId. They are wrapped in a
                // SimpleCall built without an explicit HTTP status, unlike the payment status
                // mock, which passes one.
                override fun getTips(basketId: String): SimpleCall<BasketTipsResponse> {
                    val tipsCount = 3
                    // The index runs 0, 1, 2. This gives amounts "$0.00", "$10.00" and "$20.00",
                    // and labels from formatAsPercentage on 0, 10 and 20. Only the choice at index
                    // 0 is marked selected. In the template the first dollar sign stays literal
                    // because it is followed by another dollar sign, not by a name.
                    val tipsList = List(tipsCount) {
                        TipChoice(
                            type = TipInfoType.PERCENT,
                            amount = "$${it * 10}.00",
                            label = StringUtils.run { (it * 10).formatAsPercentage() },
                            selected = it == 0,
                        )
                    }

                    // The list is nested in BasketTipResult inside BasketTipsResponse, matching
                    // the response shape the request interface declares.
                    return SimpleCall(
                        BasketTipsResponse(
                            result = BasketTipResult(
                                tipChoices = tipsList,
                            ),
                        ),
                    )
                }

                override fun getBasketAppointmentId(basketId: String): Nothing {
                    throw ShouldNotBeCalledException()
                }
            },
        )
    }

}
