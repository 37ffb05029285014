/*
 * Builds fixed card fixtures and registers fake payment request implementations on a
 * MockRequestsResolver for tests. Every card comes from getCardDetails, and both the
 * payment-methods mock and the Stripe mock derive their lists from DEFAULT_CARD and SECOND_CARD,
 * so the two endpoints report the same last digits and default flags. Boolean parameters on each
 * resolver extension choose which cards or options are returned and, for the payment-methods mock,
 * which response code is used. paymentMethodCallMonitor lives in this singleton, so its counts
 * carry over between tests until reset is called.
 */
package net.quamera.customer.mvvm.base.mocks.payments

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.payments.PaymentsAttentionGetterRequest
import net.quamera.customer.lib.connection.request.cust.pos.PaymentMethodsRequest
import net.quamera.customer.lib.data.cust.pos.PaymentMethodCreateParams
import net.quamera.customer.lib.connection.request.cust.pos.PaymentOptionsRequest
import net.quamera.customer.lib.connection.request.cust.pos.StripePaymentMethodsRequest
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.payments.PaymentsAttentionGetterResponse
import net.quamera.customer.lib.connection.response.cust.pos.PaymentMethodsResponse
import net.quamera.customer.lib.connection.response.cust.pos.PaymentOptionsListResponse
import net.quamera.customer.lib.connection.response.cust.pos.PromotedPaymentMethods
import net.quamera.customer.lib.connection.response.cust.pos.StripePaymentMethodsResponse
import net.quamera.customer.lib.data.cust.pos.PaymentMethodDetails
import net.quamera.customer.lib.data.cust.pos.PaymentMethodInternalStatus
import net.quamera.customer.lib.data.cust.pos.PaymentProvider
import net.quamera.customer.lib.data.cust.pos.PosCardType
import net.quamera.customer.lib.data.cust.pos.paymentoption.PaymentOptionType
import net.quamera.customer.lib.data.cust.stripe.StripePaymentMethod
import net.quamera.customer.lib.data.cust.stripe.StripePaymentMethodsDetails
import net.quamera.customer.lib.data.payments.attentiongetters.AttentionGetterContent
import net.quamera.customer.lib.data.payments.attentiongetters.AttentionGetterStep
import net.quamera.customer.mvvm.base.mocks.MockUtils
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

/**
 * Being an object, its vals and paymentMethodCallMonitor are created once and shared by every test
 * in the process.
 */
object MockedPaymentMethodsHelper {
    private const val DEFAULT_CARD_ID = 2
    private const val SECOND_CARD_ID = 3
    private const val EXPIRED_CARD_ID = 4
    private const val DEFAULT_CARD_LAST_DIGITS = "0002"
    private const val SECOND_CARD_LAST_DIGITS = "0003"

    const val CARD_EXPIRY_YEAR = 2032
    const val CARD_EXPIRY_MONTH = 5
    private const val ZIP_CODE = "12345"
    private const val CARD_HOLDER_NAME = "Jane Doe"
    const val TOKENIZED_PAYMENT_METHOD_ID = "payment method id"

    val paymentMethodCallMonitor = PaymentMethodCallMonitor()

    /**
     * Uses every default of getCardDetails: id 2, last digits "0002", default, confirmed, Stripe
     * provider and no internal status.
     */
    val DEFAULT_CARD = getCardDetails(cardLastDigits = DEFAULT_CARD_LAST_DIGITS)
    val SECOND_CARD = getCardDetails(
        cardLastDigits = SECOND_CARD_LAST_DIGITS,
        isDefault = false,
        id = SECOND_CARD_ID
    )

    /**
     * Has the same last digits as DEFAULT_CARD and also keeps isDefault true, so only its id 4 and
     * EXPIRED status tell the two apart.
     */
    val EXPIRED_CARD = getCardDetails(
        cardLastDigits = DEFAULT_CARD_LAST_DIGITS,
        internalStatus = PaymentMethodInternalStatus.EXPIRED,
        id = EXPIRED_CARD_ID
    )


    /**
     * Every card built here shares the holder name, expiry 5/2032, zip code, VISA type and the
     * same tokenizedPmId; only the parameters below vary between cards.
     */
    fun getCardDetails(
        cardLastDigits: String = DEFAULT_CARD_LAST_DIGITS,
        provider: PaymentProvider = PaymentProvider.STRIPE,
        isDefault: Boolean = true,
        isConfirmed: Boolean = true,
        internalStatus: PaymentMethodInternalStatus? = null,
        id: Int = DEFAULT_CARD_ID
    ) = PaymentMethodDetails(
        default = isDefault,
        cardLastDigits = cardLastDigits,
        paymentMethodId = id,
        internalStatus = internalStatus,
        cardType = PosCardType.VISA,
        cardholderName = CARD_HOLDER_NAME,
        expiryMonth = CARD_EXPIRY_MONTH,
        expiryYear = CARD_EXPIRY_YEAR,
        zipCode = ZIP_CODE,
        confirmed = isConfirmed,
        provider = provider,
        tokenizedPmId = TOKENIZED_PAYMENT_METHOD_ID
    )

    /**
     * The success flag goes through MockUtils.getResponseCode for get, delete and post alike, so
     * one flag makes all three calls succeed or fail together.
     */
    fun MockRequestsResolver.mockPaymentMethodsRequest(
        withCards: Boolean = true,
        success: Boolean = true,
        promotedPaymentMethods: PromotedPaymentMethods? = null,
        defaultStripeCardInternalStatus: PaymentMethodInternalStatus? = null
    ) {
        mockRequests(object : PaymentMethodsRequest {
            override fun get(page: Int, perPage: Int): SimpleCall<PaymentMethodsResponse> {
                // Counted on every get, before withCards or success is looked at, so failed and
                // empty responses are counted too.
                paymentMethodCallMonitor.getPaymentMethodsRequestCalledCount += 1
                val paymentMethodDetails: MutableList<PaymentMethodDetails> = mutableListOf()

                if (withCards) {
                    // copy always replaces the status, so a null argument yields a null status
                    // even if DEFAULT_CARD had one; with "BLOCKED"-style values only the first
                    // card changes and SECOND_CARD is returned as is.
                    paymentMethodDetails.add(
                        DEFAULT_CARD.copy(internalStatus = defaultStripeCardInternalStatus)
                    )
                    paymentMethodDetails.add(SECOND_CARD)
                }

                // page and perPage are ignored, so every page returns the same full list.
                return SimpleCall(
                    PaymentMethodsResponse(
                        paymentMethods = paymentMethodDetails,
                        promotedPaymentMethods = promotedPaymentMethods
                    ),
                    MockUtils.getResponseCode(success)
                )
            }

            override fun delete(paymentMethodId: Int): SimpleCall<EmptyResponse> =
                SimpleCall(EmptyResponse(), MockUtils.getResponseCode(success))

            override fun post(params: PaymentMethodCreateParams): SimpleCall<EmptyResponse> =
                SimpleCall(EmptyResponse(), MockUtils.getResponseCode(success))
        })
    }

    /**
     * A non-null internalStatus argument wins; otherwise the card's own status is kept. Because
     * the Stripe id comes from tokenizedPmId, cards built by getCardDetails all map to the same
     * Stripe id.
     */
    internal fun PaymentMethodDetails.asStripePaymentMethodDetails(
        internalStatus: PaymentMethodInternalStatus? = null
    ) = StripePaymentMethod(
        id = tokenizedPmId,
        default = default,
        details = StripePaymentMethodsDetails(
            lastDigits = cardLastDigits,
            cardholderName = cardholderName,
            expiryMonth = expiryMonth,
            expiryYear = expiryYear,
            brand = cardType
        ),
        internalStatus = internalStatus ?: this.internalStatus
    )

    fun MockRequestsResolver.mockStripePaymentMethodsRequest(
        withCards: Boolean = true,
        defaultCardInternalStatus: PaymentMethodInternalStatus? = null
    ) = apply {
        // Unlike the payment-methods mock, there is no success flag here, and no calls are
        // counted.
        mockRequests(object : StripePaymentMethodsRequest {
            // takeIf turns the two-card list into null when withCards is false, and the elvis then
            // gives an empty list; with defaultCardInternalStatus null the first card falls back
            // to DEFAULT_CARD's own null status.
            override fun get(): SimpleCall<StripePaymentMethodsResponse> =
                SimpleCall(
                    StripePaymentMethodsResponse(
                        listOf(
                            DEFAULT_CARD
                                .asStripePaymentMethodDetails(
                                    internalStatus = defaultCardInternalStatus
                                ),
                            SECOND_CARD
                                .asStripePaymentMethodDetails()
                        ).takeIf { withCards } ?: emptyList()
                    )
                )

            // tokenizedId is ignored; the response is always the default card built from
            // getCardDetails defaults.
            override fun setAsDefault(tokenizedId: String): SimpleCall<StripePaymentMethod> =
                SimpleCall(getCardDetails().asStripePaymentMethodDetails())

            override fun delete(tokenizedId: String): SimpleCall<EmptyResponse> =
                SimpleCall(EmptyResponse())
        })
    }

    fun MockRequestsResolver.mockPaymentOptionsRequest(
        withCards: Boolean = true,
        withGooglePlay: Boolean = true,
        withBlik: Boolean = true,
        withKlarna: Boolean = true,
        withCashApp: Boolean = true,
    ) = apply {
        mockRequests(object : PaymentOptionsRequest {
            // Only the Quamera Pay options are mocked, so a test that reaches this per-business
            // lookup fails at once.
            override fun get(businessId: Int): Nothing {
                throw ShouldNotBeCalledException()
            }

            // appointmentId is ignored. An option is kept only if its type is one of these five
            // and that type's flag is true, so for example withBlik = false drops every BLIK entry
            // and any other type is always dropped.
            override fun getQuameraPayPaymentOptions(appointmentId: Int) =
                SimpleCall(
                    PaymentOptionsListResponse(
                        MockedPaymentOptionsHelper.ALL_PAYMENTS_OPTIONS.filter {
                            (it.type == PaymentOptionType.CARD && withCards)
                                    || (it.type == PaymentOptionType.GOOGLE_PAY && withGooglePlay)
                                    || (it.type == PaymentOptionType.BLIK && withBlik)
                                    || (it.type == PaymentOptionType.KLARNA && withKlarna)
                                    || (it.type == PaymentOptionType.CASH_APP && withCashApp)
                        }
                    )
                )

        })
    }

    fun MockRequestsResolver.mockAttentionGettersRequest(
        attentionGetterContent: AttentionGetterContent? = null,
    ) = apply {
        // The same content is returned whatever appointmentId, step or name is passed, and the
        // default null gives a response with null content.
        mockRequests(object : PaymentsAttentionGetterRequest {
            override fun get(
                appointmentId: Int?,
                step: AttentionGetterStep,
                name: String?
            ) = SimpleCall(PaymentsAttentionGetterResponse(content = attentionGetterContent))
        })
    }

    /**
     * Holds counters that mock code increments and tests read; reset sets all three back to zero
     * and is needed between tests because the single instance is shared.
     */
    @SuppressWarnings("ForbiddenComment")
    class PaymentMethodCallMonitor(
        var getPaymentMethodsRequestCalledCount: Int = 0,
        var postPaymentMethodsRequestCalledCount: Int = 0,
        var deletePaymentMethodsRequestCalledCount: Int = 0,
        // TODO: Add more as necessary
    ) {
        fun reset() {
            getPaymentMethodsRequestCalledCount = 0
            postPaymentMethodsRequestCalledCount = 0
            deletePaymentMethodsRequestCalledCount = 0
        }
    }
}
