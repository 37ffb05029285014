/*
 * Builds complete PosTransaction objects from fixed constants: three item rows, three tip choices,
 * four summary lines and two payment rows. getBasicPosTransaction puts these together and adds one
 * receipt, which getCustomPosTransactionReceipt builds from a default, success-valued
 * PosTransactionStatus. The call-for-payment and failed builders copy that transaction and replace
 * only the receipt, using the matching status factory. The extension functions then add an
 * appointment uid or a payment type to a transaction returned by any builder, so callers start
 * from a builder and chain these calls.
 */
package net.quamera.customer.mvvm.mocks

import net.quamera.customer.lib.data.cust.pos.PosPaymentRow
import net.quamera.customer.lib.data.cust.pos.PosPaymentTip
import net.quamera.customer.lib.data.cust.pos.PosPaymentType
import net.quamera.customer.lib.data.cust.pos.PosShortTransactionStatusType
import net.quamera.customer.lib.data.cust.pos.PosTransaction
import net.quamera.customer.lib.data.cust.pos.PosTransactionReceipt
import net.quamera.customer.lib.data.cust.pos.PosTransactionRow
import net.quamera.customer.lib.data.cust.pos.PosTransactionStatusType
import net.quamera.customer.lib.data.cust.pos.PosTransactionSummary
import net.quamera.customer.lib.data.cust.pos.PosTransactionSummaryType

/**
 * The row, summary, payment and tip values are created once, when the object initializes. Every
 * transaction the builders return refers to those same instances rather than building its own.
 */
object PosTransactionHelper {

    const val TRANSACTION_ID = 210210
    /**
     * Equals subtotal 155.00 + taxes 18.60 + tip 31.00 = 204.60, which is also the amount of the
     * first payment row.
     */
    const val TRANSACTION_TOTAL = "$204.6"
    const val TRANSACTION_BUSINESS_NAME = "Sample Barber Studio"
    const val TRANSACTION_BUSINESS_ADDRESS = "100 Example St., 1st Floor, Springfield 000"
    const val TRANSACTION_CUSTOMER_DATA = "John Doe  +48 500 000 000"
    const val TRANSACTION_APPOINTMENT_UID = 100
    /**
     * Used as the total of each receipt, not of the transaction itself.
     */
    const val TRANSACTION_ALREADY_PAID = "$92.11"

    private const val TRANSACTION_FIRST_ROW_NAME_LINE_1 = "Pyruvic acid (50m)"
    private const val TRANSACTION_FIRST_ROW_NAME_LINE_2 = "Wed, 8 Mar 2023, 11:30 AM, Sample Barber Studio"
    private const val TRANSACTION_FIRST_ITEM_PRICE_STRING = "$55.00"
    private const val TRANSACTION_FIRST_ROW_QUANTITY = 1
    /**
     * Each of the three item rows has quantity 1, so its line amount is just its item price.
     */
    val TRANSACTION_FIRST_ROW = PosTransactionRow(
        nameLine1 = TRANSACTION_FIRST_ROW_NAME_LINE_1,
        nameLine2 = TRANSACTION_FIRST_ROW_NAME_LINE_2,
        itemPriceString = TRANSACTION_FIRST_ITEM_PRICE_STRING,
        quantity = TRANSACTION_FIRST_ROW_QUANTITY
    )

    private const val TRANSACTION_SECOND_ROW_NAME_LINE_1 = "Additional Acid"
    private const val TRANSACTION_SECOND_ROW_NAME_LINE_2 = "Wed, 8 Mar 2023, 11:30 AM, Add-ons"
    private const val TRANSACTION_SECOND_ITEM_PRICE_STRING = "$50.00"
    private const val TRANSACTION_SECOND_ROW_QUANTITY = 1
    val TRANSACTION_SECOND_ROW = PosTransactionRow(
        nameLine1 = TRANSACTION_SECOND_ROW_NAME_LINE_1,
        nameLine2 = TRANSACTION_SECOND_ROW_NAME_LINE_2,
        itemPriceString = TRANSACTION_SECOND_ITEM_PRICE_STRING,
        quantity = TRANSACTION_SECOND_ROW_QUANTITY
    )

    private const val TRANSACTION_THIRD_ROW_NAME_LINE_1 = "Travel Fee"
    private const val TRANSACTION_THIRD_ITEM_PRICE_STRING = "$50.00"
    private const val TRANSACTION_THIRD_ROW_DISCOUNT = 10
    private const val TRANSACTION_THIRD_ROW_QUANTITY = 1
    /**
     * The only row with a discountPercentage (10). It passes no nameLine2, so that field takes the
     * constructor default.
     */
    val TRANSACTION_THIRD_ROW = PosTransactionRow(
        nameLine1 = TRANSACTION_THIRD_ROW_NAME_LINE_1,
        itemPriceString = TRANSACTION_SECOND_ITEM_PRICE_STRING,
        discountPercentage = TRANSACTION_THIRD_ROW_DISCOUNT,
        quantity = TRANSACTION_THIRD_ROW_QUANTITY
    )

    /**
     * Sum of the three item prices with quantity 1: 55.00 + 50.00 + 50.00 = 155.00. The text and
     * valueFloat hold this same amount as a string and as a number.
     */
    private const val TRANSACTION_SUBTOTAL_SUMMARY_TEXT = "$155.00"
    private const val TRANSACTION_SUBTOTAL_VALUE = 155.00
    private const val TRANSACTION_SUBTOTAL_SUMMARY_LABEL = "Subtotal"
    val TRANSACTION_SUMMARY_SUBTOTAL = PosTransactionSummary(
        text = TRANSACTION_SUBTOTAL_SUMMARY_TEXT,
        type = PosTransactionSummaryType.SUBTOTAL,
        valueFloat = TRANSACTION_SUBTOTAL_VALUE,
        label = TRANSACTION_SUBTOTAL_SUMMARY_LABEL
    )

    private const val TRANSACTION_DISCOUNT_SUMMARY_TEXT = "$0.00"
    private const val TRANSACTION_DISCOUNT_SUMMARY_LABEL = "Discount"
    /**
     * Unlike the subtotal, this line and the two below set only text and no valueFloat.
     */
    val TRANSACTION_SUMMARY_DISCOUNT = PosTransactionSummary(
        text = TRANSACTION_DISCOUNT_SUMMARY_TEXT,
        type = PosTransactionSummaryType.DISCOUNT,
        label = TRANSACTION_DISCOUNT_SUMMARY_LABEL
    )

    private const val TRANSACTION_TAXES_SUMMARY_TEXT = "$18.60"
    private const val TRANSACTION_TAXES_SUMMARY_LABEL = "Taxes & Fees"
    val TRANSACTION_SUMMARY_TAXES = PosTransactionSummary(
        text = TRANSACTION_TAXES_SUMMARY_TEXT,
        type = PosTransactionSummaryType.TAXES,
        label = TRANSACTION_TAXES_SUMMARY_LABEL
    )

    /**
     * Matches DEFAULT_TIP, which is 20% of the 155.00 subtotal.
     */
    private const val TRANSACTION_TIP_SUMMARY_TEXT = "$31.00"
    private const val TRANSACTION_TIP_SUMMARY_LABEL = "Tip amount"
    val TRANSACTION_SUMMARY_TIP = PosTransactionSummary(
        text = TRANSACTION_TIP_SUMMARY_TEXT,
        type = PosTransactionSummaryType.TIP,
        label = TRANSACTION_TIP_SUMMARY_LABEL
    )

    private const val TRANSACTION_FIRST_PAYMENT_ROW_CREATED = "2023-03-08T05:54"
    private const val TRANSACTION_FIRST_PAYMENT_ROW_AMOUNT_TEXT = "$204.60"
    private const val TRANSACTION_FIRST_PAYMENT_ROW_AMOUNT = 204.60
    private const val TRANSACTION_FIRST_PAYMENT_ROW_LABEL = "Prepayment"
    /**
     * Only this payment row sets a cardType and a numeric amount; its amount equals the full
     * transaction total.
     */
    val TRANSACTION_PAYMENT_ROW_FIRST = PosPaymentRow(
        created = TRANSACTION_FIRST_PAYMENT_ROW_CREATED,
        cardType = "pay_by_app",
        amountText = TRANSACTION_FIRST_PAYMENT_ROW_AMOUNT_TEXT,
        amount = TRANSACTION_FIRST_PAYMENT_ROW_AMOUNT,
        description = TRANSACTION_FIRST_PAYMENT_ROW_LABEL
    )

    private const val TRANSACTION_SECOND_PAYMENT_ROW_CREATED = "2023-03-08T05:55"
    private const val TRANSACTION_SECOND_PAYMENT_ROW_AMOUNT_TEXT = "$120.24"
    private const val TRANSACTION_SECOND_PAYMENT_ROW_LABEL = "Mobile Payment"
    /**
     * Leaves cardType and amount out, so both take the PosPaymentRow defaults.
     */
    val TRANSACTION_PAYMENT_ROW_SECOND = PosPaymentRow(
        created = TRANSACTION_SECOND_PAYMENT_ROW_CREATED,
        amountText = TRANSACTION_SECOND_PAYMENT_ROW_AMOUNT_TEXT,
        description = TRANSACTION_SECOND_PAYMENT_ROW_LABEL
    )

    private const val RECEIPT_DATE = "2023-03-09T-3:41"
    const val RECEIPT_NUMBER = "166"
    private const val RECEIPT_ID = 5131774

    private const val PAY_BY_APP_LABEL = "Mobile payment"

    private const val PREPAYMENT_LABEL = "Prepayment"

    /**
     * The default tip is 20% of the 155.00 subtotal: 155.00 × 0.20 = 31.00. It is stored both as
     * display text and as a number.
     */
    private const val DEFAULT_TIP_RATE = 20.0
    private const val DEFAULT_TIP_AMOUNT_TEXT = "$31.00"
    private const val DEFAULT_TIP_AMOUNT = 31.00
    private const val DEFAULT_TIP_LABEL = "20%"
    private val DEFAULT_TIP = PosPaymentTip(
        rate = DEFAULT_TIP_RATE,
        isDefault = true,
        amount = DEFAULT_TIP_AMOUNT_TEXT,
        amountCents = DEFAULT_TIP_AMOUNT,
        label = DEFAULT_TIP_LABEL,
        enabled = true
    )

    /**
     * 5% of 155.00 is 7.75.
     */
    private const val FIRST_TIP_RATE = 5.0
    private const val FIRST_TIP_AMOUNT_TEXT = "$7.75"
    private const val FIRST_TIP_AMOUNT = 7.75
    private const val FIRST_TIP_LABEL = "5%"
    private val FIRST_TIP = PosPaymentTip(
        rate = FIRST_TIP_RATE,
        isDefault = false,
        amount = FIRST_TIP_AMOUNT_TEXT,
        amountCents = FIRST_TIP_AMOUNT,
        label = FIRST_TIP_LABEL,
        enabled = true
    )

    /**
     * 10% of 155.00 is 15.5.
     */
    private const val SECOND_TIP_RATE = 10.0
    private const val SECOND_TIP_AMOUNT_TEXT = "$15.5"
    private const val SECOND_TIP_AMOUNT = 15.5
    private const val SECOND_TIP_LABEL = "10%"
    private val SECOND_TIP = PosPaymentTip(
        rate = SECOND_TIP_RATE,
        isDefault = false,
        amount = SECOND_TIP_AMOUNT_TEXT,
        amountCents = SECOND_TIP_AMOUNT,
        label = SECOND_TIP_LABEL,
        enabled = true
    )

    /**
     * Lists the tips in rising rate order (5%, 10%, 20%) and selects the 20% default as the
     * current tip. The no-argument PosTransactionStatus gives the single receipt its success
     * values.
     */
    fun getBasicPosTransaction() = PosTransaction(
        id = TRANSACTION_ID,
        transactionRows = listOf(
            TRANSACTION_FIRST_ROW,
            TRANSACTION_SECOND_ROW,
            TRANSACTION_THIRD_ROW
        ),
        tips = listOf(FIRST_TIP, SECOND_TIP, DEFAULT_TIP),
        tip = DEFAULT_TIP,
        total = TRANSACTION_TOTAL,
        summary = listOf(
            TRANSACTION_SUMMARY_SUBTOTAL,
            TRANSACTION_SUMMARY_DISCOUNT,
            TRANSACTION_SUMMARY_TAXES,
            TRANSACTION_SUMMARY_TIP
        ),
        businessName = TRANSACTION_BUSINESS_NAME,
        businessAddress = TRANSACTION_BUSINESS_ADDRESS,
        customerData = TRANSACTION_CUSTOMER_DATA,
        receipts = listOf(
            getCustomPosTransactionReceipt(PosTransactionStatus())
        ),
        paymentRows = listOf(TRANSACTION_PAYMENT_ROW_FIRST, TRANSACTION_PAYMENT_ROW_SECOND),
    )

    /**
     * Only the receipts list differs from the basic transaction; all other fields come from the
     * copy unchanged.
     */
    fun getCallForPaymentTransaction() =
        getBasicPosTransaction().copy(
            receipts = listOf(
                getCustomPosTransactionReceipt(
                    PosTransactionStatus.createForCallForPayment()
                )
            )
        )

    /**
     * Same pattern as the call-for-payment builder, but the receipt uses the failed status values.
     */
    fun getFailedTransaction() =
        getBasicPosTransaction().copy(
            receipts = listOf(
                getCustomPosTransactionReceipt(
                    PosTransactionStatus.createForFailed()
                )
            )
        )

    /**
     * The status's transactionStatusType goes onto the receipt and onto copies of both shared
     * payment rows, so all three agree. The short status fields come from the same status object.
     * Each call makes new row copies and does not change the shared rows.
     */
    private fun getCustomPosTransactionReceipt(status: PosTransactionStatus) = PosTransactionReceipt(
        id = RECEIPT_ID,
        date = RECEIPT_DATE,
        transactionStatusType = status.transactionStatusType,
        receiptNumber = RECEIPT_NUMBER,
        paymentRows = listOf(
            TRANSACTION_PAYMENT_ROW_FIRST.copy(toStatusType = status.transactionStatusType),
            TRANSACTION_PAYMENT_ROW_SECOND.copy(toStatusType = status.transactionStatusType)
        ),
        shortStatus = status.shortStatus,
        statusType = status.shortStatusType,
        rawShortStatusLabel = status.shortStatusLabel,
        total = TRANSACTION_ALREADY_PAID
    )

    /**
     * Returns a copy with appointmentUid set to 100; the receiver is left unchanged.
     */
    fun PosTransaction.setAppointmentUid(): PosTransaction = this.copy(appointmentUid = TRANSACTION_APPOINTMENT_UID)

    /**
     * Throws NullPointerException if receipts is null and NoSuchElementException if it is empty.
     * The result holds only the first receipt, with its type set to pay_by_app. Any receipts after
     * the first are dropped. The three builders always supply exactly one receipt.
     */
    fun PosTransaction.setTransactionTypeForPBA(): PosTransaction = this.copy(
        receipts = this.receipts!!.first().let { firstReceipt ->
            listOf(
                firstReceipt.copy(
                    type = PosPaymentType(
                        type = "pay_by_app",
                        label = PAY_BY_APP_LABEL
                    )
                )
            )
        })

    /**
     * Works like setTransactionTypeForPBA, with the same null and empty-list failures. It gives
     * the first receipt the prepayment type instead.
     */
    fun PosTransaction.setTransactionTypeForPrepayment(): PosTransaction = this.copy(
        receipts = this.receipts!!.first().let { firstReceipt ->
            listOf(
                firstReceipt.copy(
                    type = PosPaymentType(
                        type = "prepayment",
                        label = PREPAYMENT_LABEL
                    )
                )
            )
        })

    /**
     * Public, unlike the other status constants, and used as the default label in
     * PosTransactionStatus. These constants can be declared after the code that uses them because
     * the compiler inlines const vals.
     */
    const val SUCCESS_SHORT_STATUS_LABEL = "Paid"
    private const val SUCCESS_SHORT_STATUS = "success"

    private const val CALL_FOR_PAYMENT_SHORT_STATUS_LABEL = "Call for Payment"
    private const val CALL_FOR_PAYMENT_SHORT_STATUS = "call_for_payment"

    private const val FAILED_SHORT_STATUS_LABEL = "Failed"
    private const val FAILED_SHORT_STATUS = "failed"

    /**
     * Groups the four status values that one receipt needs. The defaults describe a successful
     * payment, so the no-argument constructor gives the success receipt used by
     * getBasicPosTransaction.
     */
    class PosTransactionStatus(
        val shortStatusType: PosShortTransactionStatusType = PosShortTransactionStatusType.SUCCESS,
        val shortStatus: String = SUCCESS_SHORT_STATUS,
        val shortStatusLabel: String = SUCCESS_SHORT_STATUS_LABEL,
        val transactionStatusType: PosTransactionStatusType = PosTransactionStatusType.SUCCESS
    ) {
        companion object {
            /**
             * Sets all four fields to their call-for-payment values so the short and full status
             * types agree.
             */
            fun createForCallForPayment() = PosTransactionStatus(
                shortStatusType = PosShortTransactionStatusType.CALL_FOR_PAYMENT,
                shortStatus = CALL_FOR_PAYMENT_SHORT_STATUS,
                shortStatusLabel = CALL_FOR_PAYMENT_SHORT_STATUS_LABEL,
                transactionStatusType = PosTransactionStatusType.CALL_FOR_PAYMENT
            )

            /**
             * Sets all four fields to their failed values, in the same pattern as
             * createForCallForPayment.
             */
            fun createForFailed() = PosTransactionStatus(
                shortStatusType = PosShortTransactionStatusType.FAILED,
                shortStatus = FAILED_SHORT_STATUS,
                shortStatusLabel = FAILED_SHORT_STATUS_LABEL,
                transactionStatusType = PosTransactionStatusType.FAILED,
            )
        }
    }
}
