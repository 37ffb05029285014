/*
 * Holds a fixed set of payment options and a builder for the entry data of the
 * select-payment-method view model. Seven private PaymentOption values are gathered once, in a set
 * order, into ALL_PAYMENTS_OPTIONS. The DEFAULT_*_INDEX constants are positions in that list, so
 * the list and the constants must change together. The builder takes its default tip and total
 * from MockedPaymentsValues.
 */
package net.quamera.customer.mvvm.base.mocks.payments

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.lib.data.cust.pos.PosCardType
import net.quamera.customer.lib.data.cust.pos.PosPaymentTip
import net.quamera.customer.lib.data.cust.pos.paymentoption.PaymentOption
import net.quamera.customer.lib.data.cust.pos.paymentoption.PaymentOptionData
import net.quamera.customer.lib.data.cust.pos.paymentoption.PaymentOptionDetails
import net.quamera.customer.lib.data.cust.pos.paymentoption.PaymentOptionType
import net.quamera.customer.mvvm.booksypay.QuameraPaySelectPaymentMethodViewModel

object MockedPaymentOptionsHelper {
    /**
     * This is the only option whose data carries an id. VISA_CARD_ID is declared lower down, but
     * as a const it is a compile-time constant, so reading it here during initialisation gives the
     * string rather than null.
     */
    private val VISA_CARD = PaymentOption(
        title = "**** 1234",
        details = "12/25",
        type = PaymentOptionType.CARD,
        data = PaymentOptionData(
            details = PaymentOptionDetails(brand = PosCardType.VISA),
            id = MockedPaymentOptionsHelper.VISA_CARD_ID
        ),
        isActive = true
    )
    /**
     * Its data has a brand but no id, so only the Visa entry can be found by VISA_CARD_ID.
     */
    private val MASTERCARD_CARD = PaymentOption(
        title = "**** 5678",
        details = "10/26",
        type = PaymentOptionType.CARD,
        data = PaymentOptionData(
            details = PaymentOptionDetails(brand = PosCardType.MASTERCARD)
        ),
        isActive = true
    )
    /**
     * Its expiry date is in the past. Unlike every other entry, isActive is not set, so the
     * constructor default applies.
     */
    private val EXPIRED_VISA_CARD = PaymentOption(
        title = "**** 0000",
        details = "01/20",
        type = PaymentOptionType.CARD,
        data = PaymentOptionData(
            details = PaymentOptionDetails(brand = PosCardType.VISA)
        )
    )
    /**
     * This entry and the three below carry no data or details, only a title, a type and isActive.
     */
    private val BLIK = PaymentOption(
        title = "BLIK",
        type = PaymentOptionType.BLIK,
        isActive = true
    )
    private val GOOGLE_PAY = PaymentOption(
        title = "Google Pay",
        type = PaymentOptionType.GOOGLE_PAY,
        isActive = true
    )
    private val KLARNA = PaymentOption(
        title = "Klarna",
        type = PaymentOptionType.KLARNA,
        isActive = true
    )
    private val CASH_APP = PaymentOption(
        title = "Cash App",
        type = PaymentOptionType.CASH_APP,
        isActive = true
    )

    /**
     * The index constants read positions here: 0 is Visa, 3 BLIK, 4 Google Pay, 5 Klarna and 6
     * Cash App. Inserting or reordering entries shifts which option an index names, and Mastercard
     * and the expired Visa have no constant.
     */
    val ALL_PAYMENTS_OPTIONS = listOf(
        VISA_CARD,
        MASTERCARD_CARD,
        EXPIRED_VISA_CARD,
        BLIK,
        GOOGLE_PAY,
        KLARNA,
        CASH_APP
    )

    const val VISA_CARD_ID = "visa_card_id"
    const val DEFAULT_CANCELLATION_POLICY = "cancellation_policy"
    const val DEFAULT_VISA_CARD_INDEX = 0
    const val DEFAULT_GOOGLE_PAY_INDEX = 4
    const val DEFAULT_BLIK_INDEX = 3
    const val DEFAULT_KLARNA_INDEX = 5
    const val DEFAULT_CASH_APP_INDEX = 6

    /**
     * Every parameter has a default and is passed through by name unchanged, so a caller overrides
     * only what a case needs. With no arguments the result has the "cancellation_policy" policy,
     * appointment 1, business 135, the 20% DEFAULT_TIP and a 50.0 total in
     * CustomerDoesNotCoverPlatformFee. The policy, tip and business id may be null.
     */
    fun getQuameraPaySelectPaymentMethodEntryDataObject(
        cancellationPolicy: String? = DEFAULT_CANCELLATION_POLICY,
        appointmentUid: Int = 1,
        bookingSource: AnalyticsConstants.BookingSource = AnalyticsConstants.BookingSource.BookingConfirmed,
        tip: PosPaymentTip? = MockedPaymentsValues.DEFAULT_TIP,
        transactionValue: QuameraPaySelectPaymentMethodViewModel.QuameraPayTotal =
            QuameraPaySelectPaymentMethodViewModel.QuameraPayTotal.CustomerDoesNotCoverPlatformFee(
                total = MockedPaymentsValues.TRANSACTION_VALUE
            ),
        shouldRestartAppAfterSuccessPayment: Boolean = false,
        businessId: Int? = 135
    ) = QuameraPaySelectPaymentMethodViewModel.EntryDataObject(
        cancellationPolicy = cancellationPolicy,
        appointmentUid = appointmentUid,
        bookingSource = bookingSource,
        tip = tip,
        transactionValue = transactionValue,
        shouldRestartAppAfterSuccessPayment = shouldRestartAppAfterSuccessPayment,
        businessId = businessId,
    )
}
