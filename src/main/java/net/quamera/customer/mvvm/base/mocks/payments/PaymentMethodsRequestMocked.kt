/*
 * Registers a mocked payment-methods request on a MockRequestsResolver so that list, delete and
 * add calls return canned SimpleCall responses. The success flag sets the response code of all
 * three calls through MockUtils. withCards and the provider choose which preset cards the list
 * returns, and isAdyen3dsError selects the error attached to a failed add. Each call increments a
 * counter in the shared paymentMethodCallMonitor, and these counts carry over between uses until
 * reset is called.
 */
package net.quamera.customer.mvvm.base.mocks.payments

import net.quamera.customer.lib.connection.request.cust.pos.PaymentMethodsRequest
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.pos.PaymentMethodsResponse
import net.quamera.customer.lib.data.Error
import net.quamera.customer.lib.data.cust.ThreeDsData
import net.quamera.customer.lib.data.cust.pos.PaymentMethodCreateParams
import net.quamera.customer.lib.data.cust.pos.PaymentMethodDetails
import net.quamera.customer.lib.data.cust.pos.PaymentMethodInternalStatus
import net.quamera.customer.lib.data.cust.pos.PaymentProvider
import net.quamera.customer.lib.data.cust.pos.PosCardType
import net.quamera.customer.mvvm.base.mocks.MockUtils
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall

object PaymentMethodsRequestMocked {
    private const val ADYEN_CARD_LAST_DIGITS = "0001"
    private const val DEFAULT_STRIPE_CARD_LAST_DIGITS = "0002"
    private const val SECOND_STRIPE_CARD_LAST_DIGITS = "0003"
    const val CARD_ADDING_ERROR = "Card adding fail"

    /**
     * There is a single instance for the whole object, so every mock registered through
     * mockPaymentMethodsRequest increments the same counters.
     */
    val paymentMethodCallMonitor = PaymentMethodCallMonitor()
    /**
     * These cards use private consts declared further down. Because those are const, the values
     * are inlined, and the later declaration does not leave them unset here.
     */
    val ADYEN_CARD = getCardDetails(ADYEN_CARD_LAST_DIGITS, PaymentProvider.ADYEN)
    val DEFAULT_STRIPE_CARD = getCardDetails(DEFAULT_STRIPE_CARD_LAST_DIGITS)
    /**
     * This card uses the Stripe provider but has isDefault false, so the Stripe list holds exactly
     * one default card.
     */
    val SECOND_STRIPE_CARD = getCardDetails(SECOND_STRIPE_CARD_LAST_DIGITS, isDefault = false)

    /**
     * With all defaults, this gives an enabled, default Stripe VISA card whose last digits are the
     * Adyen constant. Every card built here shares the same holder name and expiry.
     */
    fun getCardDetails(
        cardLastDigits: String = ADYEN_CARD_LAST_DIGITS,
        provider: PaymentProvider = PaymentProvider.STRIPE,
        isDefault: Boolean = true,
        isEnabled: Boolean = true,
        status: PaymentMethodInternalStatus? = null,
    ) = PaymentMethodDetails(
        default = isDefault,
        cardLastDigits = cardLastDigits,
        cardType = PosCardType.VISA,
        cardholderName = CARD_HOLDER_NAME,
        cardExpirationMonth = CARD_EXPIRY_MONTH,
        cardExpirationYear = CARD_EXPIRY_YEAR,
        isEnabled = isEnabled,
        provider = provider,
        internalStatus = status,
    )

    private const val CARD_EXPIRY_MONTH = 5
    private const val CARD_EXPIRY_YEAR = 2032
    private const val CARD_HOLDER_NAME = "Anna Lee"

    fun MockRequestsResolver.mockPaymentMethodsRequest(
        paymentProvider: PaymentProvider,
        withCards: Boolean = true,
        success: Boolean = true,
        isAdyen3dsError: Boolean = false,
    ) {
        // Each counter is incremented in apply when the request method is invoked to build its
        // SimpleCall, not when that call is later executed.
        mockRequest(requestInterface = object : PaymentMethodsRequest {
            // offset and limit are ignored, so the full preset list comes back on every call.
            override fun get(offset: Int, limit: Int) = SimpleCall(
                response = PaymentMethodsResponse(
                    cards = mutableListOf<PaymentMethodDetails>().apply {
                        // The list is empty when withCards is false, or when the provider is
                        // neither STRIPE nor ADYEN.
                        if (withCards) {
                            when (paymentProvider) {
                                PaymentProvider.STRIPE -> {
                                    add(DEFAULT_STRIPE_CARD)
                                    add(SECOND_STRIPE_CARD)
                                }
                                PaymentProvider.ADYEN -> {
                                    add(ADYEN_CARD)
                                }
                                else -> {}
                            }
                        }
                    }.toList()
                ),
                responseCode = MockUtils.getResponseCode(success)
            )
                .apply {
                    // count times the code runs
                    paymentMethodCallMonitor.getPaymentMethodsRequestCalledCount++
                }

            // The id is ignored, and the response code follows the same success flag as the other
            // calls.
            override fun delete(id: Int) = SimpleCall(
                response = EmptyResponse(),
                responseCode = MockUtils.getResponseCode(success)
            )
                .apply {
                    // count times the code runs
                    paymentMethodCallMonitor.deletePaymentMethodsRequestCalledCount++
                }

            // The errors list is filled whatever the success value. Only the case where success is
            // false and isAdyen3dsError is true gives the 3DSecure error; every other case gives
            // one error carrying CARD_ADDING_ERROR.
            override fun post(params: PaymentMethodCreateParams) = SimpleCall(
                response = EmptyResponse(),
                responseCode = MockUtils.getResponseCode(success),
                errors = if (!success && isAdyen3dsError) {
                    listOf(
                        Error(
                            code = "3DSecure",
                            threeDsData = ThreeDsData(),
                        ),
                    )
                } else {
                    listOf(
                        Error(
                            message = CARD_ADDING_ERROR,
                        ),
                    )
                },
            )
                .apply {
                    // count times the code runs
                    paymentMethodCallMonitor.postPaymentMethodsRequestCalledCount++
                }
        })
    }

    /**
     * The counters are public vars that the mocked calls write and callers read directly.
     */
    class PaymentMethodCallMonitor(
        var getPaymentMethodsRequestCalledCount: Int = 0,
        var postPaymentMethodsRequestCalledCount: Int = 0,
        var deletePaymentMethodsRequestCalledCount: Int = 0
    ) {
        /**
         * This zeroes all three counters at once, which is needed because the monitor instance is
         * shared across uses.
         */
        fun reset() {
            getPaymentMethodsRequestCalledCount = 0
            postPaymentMethodsRequestCalledCount = 0
            deletePaymentMethodsRequestCalledCount = 0
        }
    }
}
