/*
 * Defines a fixed catalogue of payment options and an extension that registers a
 * PaymentOptionsRequest stub serving a filtered copy of it. ALL_PAYMENTS_OPTIONS holds six options
 * in a set order. mockPaymentOptionsRequest keeps each option whose type flag is on, so callers
 * shape the response by switching option types off rather than building lists. Some options are
 * public and the rest are private, reachable from outside only through the list.
 */
package net.quamera.customer.payments.logic.mocks

import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.payments.logic.networking.data.cards.PosCardType
import net.quamera.customer.payments.logic.networking.data.paymentoption.PaymentOption
import net.quamera.customer.payments.logic.networking.data.paymentoption.PaymentOptionData
import net.quamera.customer.payments.logic.networking.data.paymentoption.PaymentOptionDetails
import net.quamera.customer.payments.logic.networking.data.paymentoption.PaymentOptionType
import net.quamera.customer.payments.logic.networking.request.PaymentOptionsRequest
import net.quamera.customer.payments.logic.networking.response.PaymentOptionsResponse
import retrofit2.Call

internal object MockedPaymentOptionsHelper {

    /**
     * This is the only option with an id and full card details (brand, expiry month and year, and
     * last digits). The other two cards carry just a brand.
     */
    val VISA_CARD = PaymentOption(
        title = "**** 1234",
        details = "12/25",
        type = PaymentOptionType.CARD,
        data = PaymentOptionData(
            id = "visa_card_id",
            details = PaymentOptionDetails(
                brand = PosCardType.VISA,
                expiryMonth = 12,
                expiryYear = 25,
                lastDigits = "1234",
            ),
        ),
        isActive = true,
    )

    private val MASTERCARD_CARD = PaymentOption(
        title = "**** 5678",
        details = "10/26",
        type = PaymentOptionType.CARD,
        data = PaymentOptionData(
            details = PaymentOptionDetails(
                brand = PosCardType.MASTERCARD,
            ),
        ),
        isActive = true,
    )

    /**
     * This option passes no isActive, unlike every other option here, so it keeps the class
     * default.
     */
    val EXPIRED_VISA_CARD = PaymentOption(
        title = "**** 0000",
        details = "01/20",
        type = PaymentOptionType.CARD,
        data = PaymentOptionData(
            details = PaymentOptionDetails(
                brand = PosCardType.VISA,
            ),
        ),
    )

    val BLIK = PaymentOption(
        title = "BLIK",
        type = PaymentOptionType.BLIK,
        isActive = true,
    )

    val GOOGLE_PAY = PaymentOption(
        title = "Google Pay",
        type = PaymentOptionType.GOOGLE_PAY,
        isActive = true,
    )

    private val KLARNA = PaymentOption(
        title = "Klarna",
        type = PaymentOptionType.KLARNA,
        isActive = true,
    )

    /**
     * The order here is the order of the response, since filter keeps it. Three entries have type
     * CARD, so the single withCards flag keeps or drops all three together.
     */
    val ALL_PAYMENTS_OPTIONS = listOf(
        VISA_CARD,
        MASTERCARD_CARD,
        EXPIRED_VISA_CARD,
        BLIK,
        GOOGLE_PAY,
        KLARNA,
    )

    /**
     * Registers a stub whose getPaymentOptions ignores paymentSource, appointmentId and
     * businessId. An option is kept only when its type is CARD, GOOGLE_PAY, BLIK or KLARNA and the
     * matching flag is true. For example, withCards = false leaves BLIK, GOOGLE_PAY and KLARNA.
     * withGooglePlay is the flag for the GOOGLE_PAY type. withError changes only the HTTP status
     * from HttpStatusUtils.getStatus; the filtered list is still sent.
     */
    fun BasicMockRequestsResolver.mockPaymentOptionsRequest(
        withCards: Boolean = true,
        withGooglePlay: Boolean = true,
        withBlik: Boolean = true,
        withKlarna: Boolean = true,
        withError: Boolean = false,
    ): BasicMockRequestsResolver = apply {
        mockRequests(object : PaymentOptionsRequest {
            override fun getPaymentOptions(
                paymentSource: String,
                appointmentId: Int?,
                businessId: Int?,
            ): Call<PaymentOptionsResponse> = SimpleCall(
                PaymentOptionsResponse(
                    paymentOptions = ALL_PAYMENTS_OPTIONS.filter {
                        (it.type == PaymentOptionType.CARD && withCards) ||
                                (it.type == PaymentOptionType.GOOGLE_PAY && withGooglePlay) ||
                                (it.type == PaymentOptionType.BLIK && withBlik) ||
                                (it.type == PaymentOptionType.KLARNA && withKlarna)
                    },
                ),
                HttpStatusUtils.getStatus(isError = withError),
            )
        })
    }
}
