/*
 * Builds fixed PosTransaction fixtures: line items, summaries, tips, payment rows and receipts
 * whose amounts add up to one consistent total. getBasicPosTransaction assembles the base
 * transaction from the constant rows and tips. The get* functions start from that base and swap in
 * a receipt for another status. The PosTransaction extension functions each return a copy with one
 * change, so they can be chained. getCustomPosTransactionReceipt turns a PosTransactionStatus into
 * a receipt, and setTip recomputes the first payment row's amount and the tip summary when the
 * selected tip changes.
 */
package net.quamera.customer.mvvm.base.mocks.payments

import net.quamera.customer.lib.data.cust.pos.PosPaymentRow
import net.quamera.customer.lib.data.cust.pos.PosPaymentTip
import net.quamera.customer.lib.data.cust.pos.PosPaymentType
import net.quamera.customer.lib.data.cust.pos.PosShortTransactionStatusType
import net.quamera.customer.lib.data.cust.pos.PosTransaction
import net.quamera.customer.lib.data.cust.pos.PosTransactionActions
import net.quamera.customer.lib.data.cust.pos.PosTransactionReceipt
import net.quamera.customer.lib.data.cust.pos.PosTransactionRow
import net.quamera.customer.lib.data.cust.pos.PosTransactionStatusType
import net.quamera.customer.lib.data.cust.pos.PosTransactionSummary
import net.quamera.customer.lib.data.cust.pos.PosTransactionSummaryType

/**
 * Mocked POS transaction data. The basic transaction's total sums up to $204.60.
 */
object PosTransactionMocked {
    const val TRANSACTION_ID = 210210
    const val TRANSACTION_APPOINTMENT_UID = 100
    /**
     * The subtotal 155.00 is the sum of the row prices 55 + 50 + 50. Adding 0.00 discount, 18.60
     * taxes and the 31.00 default tip gives the 204.60 total.
     */
    private const val TRANSACTION_SUBTOTAL_VALUE: Double = 155.00
    private const val TRANSACTION_SUBTOTAL_SUMMARY_TEXT = "$155.00"
    private const val TRANSACTION_SUBTOTAL_SUMMARY_LABEL = "Subtotal"
    private const val TRANSACTION_DISCOUNT_SUMMARY_TEXT = "$0.00"
    private const val TRANSACTION_DISCOUNT_SUMMARY_LABEL = "Discount"
    private const val TRANSACTION_TAXES_SUMMARY_TEXT = "$18.60"
    private const val TRANSACTION_TAXES_SUMMARY_LABEL = "Taxes & Fees"
    const val TRANSACTION_BUSINESS_NAME = "Sample Barber Studio"
    const val TRANSACTION_BUSINESS_ADDRESS = "100 Example St., 1st Floor, Springfield 000"
    const val TRANSACTION_CUSTOMER_DATA = "John Doe  +00 000 000 000"
    const val TRANSACTION_DATE = "2023-03-09T-03:41"
    /**
     * This text total must stay equal to TRANSACTION_FIRST_PAYMENT_ROW_AMOUNT, because setTip
     * recomputes the amount from that number rather than from this text.
     */
    const val TRANSACTION_TOTAL = "$204.60"
    const val TRANSACTION_ALREADY_PAID = "$92.11"
    private const val TRANSACTION_TIP_SUMMARY_TEXT = "$31.00"
    private const val TRANSACTION_TIP_SUMMARY_LABEL = "Tip amount"
    /**
     * setBasketPaymentIdForPBARows writes this id into every payment row whose paymentType is
     * "pay_by_app".
     */
    const val TRANSACTION_PAYMENT_ROW_BASKET_PAYMENT_ID = "basket_payment_id"

    /**
     * Non-const vals in an object are initialized top to bottom, so these rows, summaries and tips
     * may only reference const values (which are inlined) or vals declared above them.
     */
    val TRANSACTION_FIRST_ROW = PosTransactionRow(
        nameLine1 = "Pyruvic acid (50m)",
        nameLine2 = "Wed, 8 Mar 2023, 11:30 AM, Sample Barber Studio",
        itemPriceString = "$55.00",
        quantity = 1,
    )
    val TRANSACTION_SECOND_ROW = PosTransactionRow(
        nameLine1 = "Additional Acid",
        nameLine2 = "Wed, 8 Mar 2023, 11:30 AM, Add-ons",
        itemPriceString = "$50.00",
        quantity = 1,
    )
    val TRANSACTION_THIRD_ROW = PosTransactionRow(
        nameLine1 = "Travel Fee",
        itemPriceString = "$50.00",
        quantity = 1,
        discountRate = 10,
    )

    val TRANSACTION_SUMMARY_SUBTOTAL = PosTransactionSummary(
        amountTextValue = TRANSACTION_SUBTOTAL_SUMMARY_TEXT,
        type = PosTransactionSummaryType.SUBTOTAL,
        amount = TRANSACTION_SUBTOTAL_VALUE,
        label = TRANSACTION_SUBTOTAL_SUMMARY_LABEL
    )
    val TRANSACTION_SUMMARY_DISCOUNT = PosTransactionSummary(
        amountTextValue = TRANSACTION_DISCOUNT_SUMMARY_TEXT,
        type = PosTransactionSummaryType.DISCOUNT,
        label = TRANSACTION_DISCOUNT_SUMMARY_LABEL,
    )
    val TRANSACTION_SUMMARY_TAXES = PosTransactionSummary(
        amountTextValue = TRANSACTION_TAXES_SUMMARY_TEXT,
        type = PosTransactionSummaryType.TAXES,
        label = TRANSACTION_TAXES_SUMMARY_LABEL
    )
    /**
     * The tip summary starts at the default tip's 31.00, and setTip replaces this entry when
     * another tip is chosen.
     */
    val TRANSACTION_SUMMARY_TIP = PosTransactionSummary(
        amountTextValue = TRANSACTION_TIP_SUMMARY_TEXT,
        type = PosTransactionSummaryType.TIP,
        label = TRANSACTION_TIP_SUMMARY_LABEL
    )
    private const val PREPAYMENT_LABEL = "Prepayment"
    /**
     * setTip reads this amount back from the first payment row as its base. It already includes
     * the 31.00 default tip, which setTip subtracts before adding the new tip.
     */
    const val TRANSACTION_FIRST_PAYMENT_ROW_AMOUNT = 204.60
    private const val TRANSACTION_FIRST_PAYMENT_ROW_AMOUNT_TEXT = "$204.60"

    /**
     * Its paymentType "pay_by_app" is what setBasketPaymentIdForPBARows matches. The receipt
     * builder copies this row with the receipt's status type.
     */
    val TRANSACTION_PAYMENT_ROW_FIRST = PosPaymentRow(
        id = TRANSACTION_FIRST_PAYMENT_ROW_ID,
        amount = TRANSACTION_FIRST_PAYMENT_ROW_AMOUNT,
        amountText = TRANSACTION_FIRST_PAYMENT_ROW_AMOUNT_TEXT,
        created = "2023-03-08T-05:54",
        label = PREPAYMENT_LABEL,
        paymentType = "pay_by_app",
    )
    private const val SUCCESS_SHORT_STATUS = "success"
    const val SUCCESS_SHORT_STATUS_LABEL = "Paid"
    /**
     * No amount is set here; setTip reads only the first row's amount and puts this row back
     * unchanged.
     */
    val TRANSACTION_PAYMENT_ROW_SECOND = PosPaymentRow(
        amountText = "$120.24",
        created = "2023-03-08T-05:55",
        label = "Mobile Payment",
    )

    /**
     * Each tip amount is its rate applied to the 155.00 subtotal: 5% gives 7.75, 10% gives 15.5
     * and 20% gives 31.00.
     */
    private const val FIRST_TIP_RATE = 5.0
    private const val FIRST_TIP_LABEL = "5%"
    private const val FIRST_TIP_AMOUNT_TEXT = "$7.75"
    private const val FIRST_TIP_AMOUNT = 7.75

    private const val SECOND_TIP_RATE = 10.0
    private const val SECOND_TIP_LABEL = "10%"
    private const val SECOND_TIP_AMOUNT_TEXT = "$15.5"
    private const val SECOND_TIP_AMOUNT = 15.5

    private const val DEFAULT_TIP_RATE = 20.0
    private const val DEFAULT_TIP_LABEL = "20%"
    private const val DEFAULT_TIP_AMOUNT_TEXT = "$31.00"
    private const val DEFAULT_TIP_AMOUNT = 31.00

    val FIRST_TIP = PosPaymentTip(
        rate = FIRST_TIP_RATE,
        amountTextValue = FIRST_TIP_AMOUNT_TEXT,
        amountUnformatted = FIRST_TIP_AMOUNT,
        label = FIRST_TIP_LABEL,
        main = true
    )
    val SECOND_TIP = PosPaymentTip(
        rate = SECOND_TIP_RATE,
        amountTextValue = SECOND_TIP_AMOUNT_TEXT,
        amountUnformatted = SECOND_TIP_AMOUNT,
        label = SECOND_TIP_LABEL,
        main = true
    )
    /**
     * Only this tip passes selected = true, and getBasicPosTransaction also sets it as the current
     * tip. So the first setTip call subtracts its 31.00.
     */
    val DEFAULT_TIP = PosPaymentTip(
        rate = DEFAULT_TIP_RATE,
        selected = true,
        amountTextValue = DEFAULT_TIP_AMOUNT_TEXT,
        amountUnformatted = DEFAULT_TIP_AMOUNT,
        label = DEFAULT_TIP_LABEL,
        main = true
    )

    private const val RECEIPT_ID = 5131774
    private const val RECEIPT_DATE = "2023-03-09T-03:41"
    const val RECEIPT_NUMBER = "166"

    const val CASH_LABEL = "Cash"
    const val PAY_BY_APP_LABEL = "Mobile payment"
    /**
     * Bundles the status values that getCustomPosTransactionReceipt copies onto a receipt and its
     * payment rows. The defaults describe a successful payment and are what getBasicPosTransaction
     * uses.
     */
    class PosTransactionStatus(
        val shortStatusType: PosShortTransactionStatusType = PosShortTransactionStatusType.SUCCESS,
        val shortStatus: String = "success",
        val shortStatusLabel: String = SUCCESS_SHORT_STATUS_LABEL,
        val transactionStatusType: PosTransactionStatusType = PosTransactionStatusType.SUCCESS,
    ) {
        companion object {
            /**
             * Each factory overrides the short status string, its label and transactionStatusType.
             * The failed, canceled and call-for-payment factories also set shortStatusType. The
             * constants they read are declared after the class, which is fine because they are
             * const.
             */
            fun createForCallForDeposit(): PosTransactionStatus = PosTransactionStatus(
                shortStatus = CALL_FOR_DEPOSIT_SHORT_STATUS,
                shortStatusLabel = CALL_FOR_DEPOSIT_SHORT_STATUS_LABEL,
                transactionStatusType = PosTransactionStatusType.CALL_FOR_DEPOSIT
            )
            fun createForCallForPayment(): PosTransactionStatus = PosTransactionStatus(
                shortStatusType = PosShortTransactionStatusType.CALL_FOR_PAYMENT,
                shortStatus = CALL_FOR_PAYMENT_SHORT_STATUS,
                shortStatusLabel = CALL_FOR_PAYMENT_SHORT_STATUS_LABEL,
                transactionStatusType = PosTransactionStatusType.CALL_FOR_PAYMENT
            )
            fun createForCanceled(): PosTransactionStatus = PosTransactionStatus(
                shortStatusType = PosShortTransactionStatusType.CANCELED,
                shortStatus = CANCELED_SHORT_STATUS,
                shortStatusLabel = CANCELED_SHORT_STATUS_LABEL,
                transactionStatusType = PosTransactionStatusType.CANCELED
            )
            fun createForFailed(): PosTransactionStatus = PosTransactionStatus(
                shortStatusType = PosShortTransactionStatusType.FAILED,
                shortStatus = FAILED_SHORT_STATUS,
                shortStatusLabel = FAILED_SHORT_STATUS_LABEL,
                transactionStatusType = PosTransactionStatusType.FAILED
            )
        }
    }

    private const val CALL_FOR_DEPOSIT_SHORT_STATUS = "call_for_deposit"
    private const val CALL_FOR_DEPOSIT_SHORT_STATUS_LABEL = "Call for Deposit"
    private const val CALL_FOR_PAYMENT_SHORT_STATUS = "call_for_payment"
    private const val CALL_FOR_PAYMENT_SHORT_STATUS_LABEL = "Call for Payment"
    private const val CANCELED_SHORT_STATUS = "canceled"
    private const val CANCELED_SHORT_STATUS_LABEL = "Canceled"
    private const val FAILED_SHORT_STATUS = "failed"
    private const val FAILED_SHORT_STATUS_LABEL = "Failed"

    /**
     * Every call builds a receipt with the same id, date, number and already-paid text. Only the
     * status fields and the payment type differ. Both payment rows are copied with the status's
     * transactionStatusType, so the rows inside the receipt carry that status. The transaction's
     * own paymentRows keep the originals.
     */
    private fun getCustomPosTransactionReceipt(
        status: PosTransactionStatus,
        paymentType: String = "pay_by_app",
    ) = PosTransactionReceipt(
        id = RECEIPT_ID,
        transactionStatusType = status.transactionStatusType,
        created = RECEIPT_DATE,
        receiptNumber = RECEIPT_NUMBER,
        paymentType = PosPaymentType(
            type = paymentType
        ),
        paymentRows = listOf(
            TRANSACTION_PAYMENT_ROW_FIRST.copy(
                transactionStatusType = status.transactionStatusType,
            ),
            TRANSACTION_PAYMENT_ROW_SECOND.copy(
                transactionStatusType = status.transactionStatusType,
            )
        ),
        shortStatus = status.shortStatus,
        statusType = status.shortStatusType,
        rawShortStatusLabel = status.shortStatusLabel,
        alreadyPaid = TRANSACTION_ALREADY_PAID
    )

    /**
     * Returns a new transaction on each call, built from the shared row, tip and summary values.
     * It has a single success receipt, the three tips with the default one selected, and both
     * payment rows.
     */
    fun getBasicPosTransaction(): PosTransaction {
        return PosTransaction(
            id = TRANSACTION_ID,
            transactionRows = listOf(
                TRANSACTION_FIRST_ROW,
                TRANSACTION_SECOND_ROW,
                TRANSACTION_THIRD_ROW,
            ),
            tips = listOf(
                FIRST_TIP,
                SECOND_TIP,
                DEFAULT_TIP
            ),
            tip = DEFAULT_TIP,
            total = TRANSACTION_TOTAL,
            summaries = listOf(
                TRANSACTION_SUMMARY_SUBTOTAL,
                TRANSACTION_SUMMARY_DISCOUNT,
                TRANSACTION_SUMMARY_TAXES,
                TRANSACTION_SUMMARY_TIP
            ),
            businessName = TRANSACTION_BUSINESS_NAME,
            businessAddress = TRANSACTION_BUSINESS_ADDRESS,
            customerData = TRANSACTION_CUSTOMER_DATA,
            transactionType = TRANSACTION_DATE,
            receipts = listOf(
                getCustomPosTransactionReceipt(PosTransactionStatus())
            ),
            paymentRows = listOf(
                TRANSACTION_PAYMENT_ROW_FIRST,
                TRANSACTION_PAYMENT_ROW_SECOND
            ),
        )
    }

    /**
     * Replaces the whole receipts list with a copy of only its first receipt, now paid in cash. A
     * null receipts list throws a NullPointerException, and an empty one throws
     * NoSuchElementException.
     */
    fun PosTransaction.setCashTransactionType(): PosTransaction {
        return copy(
            receipts = listOf(
                receipts!!.first().copy(
                    paymentType = PosPaymentType(
                        type = "cash",
                        label = CASH_LABEL
                    )
                )
            ),
        )
    }

    /**
     * A null paymentRows list stays null. Rows of any other payment type are kept as they are.
     * After getCallForDepositTransaction no row matches, because its only row is typed
     * "prepayment".
     */
    fun PosTransaction.setBasketPaymentIdForPBARows(): PosTransaction {
        return copy(
            paymentRows = paymentRows?.map { row ->
                if (row.paymentType == "pay_by_app") {
                    row.copy(paymentBasketId = TRANSACTION_PAYMENT_ROW_BASKET_PAYMENT_ID)
                } else {
                    row
                }
            }
        )
    }

    /**
     * Marks the transaction as a Stripe check-in; nothing else changes.
     */
    fun PosTransaction.setAsStripeTransaction(): PosTransaction = copy(
        stripeCheckIn = true
    )

    /**
     * Attaches the fixed appointment uid 100 to the transaction.
     */
    fun PosTransaction.setAppointmentUid(): PosTransaction = copy(
        appointmentUid = TRANSACTION_APPOINTMENT_UID
    )

    private const val TRANSACTION_FIRST_ROW_NAME_LINE_1 = "Pyruvic acid (50m)"
    private const val TRANSACTION_FIRST_ROW_NAME_LINE_2 = "Wed, 8 Mar 2023, 11:30 AM, Sample Barber Studio"
    private const val TRANSACTION_FIRST_ITEM_PRICE_STRING = "$55.00"
    private const val TRANSACTION_FIRST_ROW_QUANTITY = 1

    private const val TRANSACTION_SECOND_ROW_NAME_LINE_1 = "Additional Acid"
    private const val TRANSACTION_SECOND_ROW_NAME_LINE_2 = "Wed, 8 Mar 2023, 11:30 AM, Add-ons"
    private const val TRANSACTION_SECOND_ITEM_PRICE_STRING = "$50.00"
    private const val TRANSACTION_SECOND_ROW_QUANTITY = 1

    private const val TRANSACTION_THIRD_ROW_NAME_LINE_1 = "Travel Fee"
    private const val TRANSACTION_THIRD_ITEM_PRICE_STRING = "$50.00"
    private const val TRANSACTION_THIRD_ROW_DISCOUNT = 10
    private const val TRANSACTION_THIRD_ROW_QUANTITY = 1

    /** PAY BY APP PaymentRow */
    const val TRANSACTION_FIRST_PAYMENT_ROW_ID = 1
    private const val TRANSACTION_FIRST_PAYMENT_ROW_CREATED = "2023-03-08T-05:54"
    private const val TRANSACTION_FIRST_PAYMENT_ROW_LABEL = "Prepayment"
    private const val TRANSACTION_SECOND_PAYMENT_ROW_AMOUNT_TEXT = "$120.24"
    /**
     * This is the first payment row's amount after setTip switches from the default to the second
     * tip: 204.60 - 31.00 + 15.5 = 189.10.
     */
    const val TRANSACTION_AMOUNT_WITH_SECOND_TIP_SELECTED = 189.10
    private const val TRANSACTION_SECOND_PAYMENT_ROW_CREATED = "2023-03-08T-05:55"
    private const val TRANSACTION_SECOND_PAYMENT_ROW_LABEL = "Mobile Payment"

    /**
     * Unlike getCanceledTransaction, this keeps every other field of the receiver and swaps only
     * the receipts, so it can follow other setters in a chain.
     */
    fun PosTransaction.setAsCanceledTransaction(): PosTransaction {
        return copy(
            receipts = listOf(
                getCustomPosTransactionReceipt(PosTransactionStatus.createForCanceled())
            )
        )
    }

    fun PosTransaction.setAsFailedTransaction(): PosTransaction {
        return copy(
            receipts = listOf(
                getCustomPosTransactionReceipt(PosTransactionStatus.createForFailed())
            )
        )
    }

    /**
     * Each get* function starts from a fresh basic transaction and replaces only its receipts list
     * with one receipt for the requested status.
     */
    fun getCallForPaymentTransaction(): PosTransaction {
        return getBasicPosTransaction().copy(
            receipts = listOf(
                getCustomPosTransactionReceipt(PosTransactionStatus.createForCallForPayment()),
            )
        )
    }

    fun getFailedTransaction(): PosTransaction {
        return getBasicPosTransaction().copy(
            receipts = listOf(
                getCustomPosTransactionReceipt(PosTransactionStatus.createForFailed()),
            )
        )
    }

    fun getCanceledTransaction(): PosTransaction {
        return getBasicPosTransaction().copy(
            receipts = listOf(
                getCustomPosTransactionReceipt(PosTransactionStatus.createForCanceled()),
            )
        )
    }

    /**
     * Besides the call-for-deposit receipt, this leaves a single payment row, retyped as
     * "prepayment".
     */
    fun getCallForDepositTransaction(): PosTransaction {
        return getBasicPosTransaction().copy(
            receipts = listOf(
                getCustomPosTransactionReceipt(PosTransactionStatus.createForCallForDeposit()),
            ),
            paymentRows = listOf(
                TRANSACTION_PAYMENT_ROW_FIRST.copy(
                    paymentType = "prepayment"
                )
            )
        )
    }

    // Swaps in the new tip and recalculates the first payment row's amount from the old one.
    fun PosTransaction.setTip(
        newTip: PosPaymentTip
    ): PosTransaction {
        // The receiver must have a tip, tips, paymentRows and a first row with an amount, and both
        // tips need amountUnformatted. Any null among these throws a NullPointerException.
        val oldTip = tip!!
        val oldCopyTip = oldTip.copy(selected = false)
        val rowPrice = paymentRows!!.first().amount!!
        // With the basic transaction and SECOND_TIP: 204.60 - 31.00 + 15.5 = 189.10. Chained calls
        // stay consistent because the next call reads this new amount and treats the new tip as
        // the old one.
        val newPrice = rowPrice - oldTip.amountUnformatted!! + newTip.amountUnformatted!!
        // The text is built by string concatenation from the Double, so it is not padded to two
        // decimals: 15.5 would show as "$15.5".
        val newTotalValue = "$" + newPrice
        // Tips are matched by equality, and the first branch wins. Passing the current tip again
        // therefore puts a deselected copy into the list while the tip field still holds it. The
        // new tip is stored as given; its selected flag is not set here.
        val newTips = tips!!.map {
            when (it) {
                oldTip -> oldCopyTip
                newTip -> newTip
                else -> it
            }
        }
        // The payment rows are rebuilt from the constant rows, not from the receiver's rows.
        // Earlier changes to them, such as basket ids or the deposit retyping, are lost if setTip
        // runs after those setters.
        return copy(
            tips = newTips,
            tip = newTip,
            paymentRows = listOf(
                TRANSACTION_PAYMENT_ROW_FIRST.copy(
                    amount = newPrice,
                    amountText = newTotalValue,
                    tip = newTip.amountUnformatted,
                ),
                TRANSACTION_PAYMENT_ROW_SECOND,
            ),
            summaries = buildList {
                // A null summaries list becomes an empty list. Every entry except the TIP one is
                // kept in order, and the TIP entry is rebuilt from the new tip's fields.
                val transactionSummaries = this@setTip.summaries
                if (transactionSummaries != null) {
                    addAll(
                        transactionSummaries.map {
                            when (it.type) {
                                PosTransactionSummaryType.TIP -> PosTransactionSummary(
                                    amountTextValue = newTip.label,
                                    type = PosTransactionSummaryType.TIP,
                                    amount = newTip.rate,
                                    label = newTip.amount,
                                )
                                else -> it
                            }
                        }
                    )
                }
            }
        )
    }

    /**
     * Like setCashTransactionType, this keeps only the first receipt and throws on null or empty
     * receipts. The receipt is marked as paid through the app.
     */
    fun PosTransaction.setTransactionTypeForPBA(): PosTransaction {
        return copy(
            receipts = listOf(
                receipts!!.first().copy(
                    paymentType = PosPaymentType(
                        type = "pay_by_app",
                        label = PAY_BY_APP_LABEL
                    )
                )
            ),
        )
    }

    /**
     * Keeps only the first receipt and sets its payment type to prepayment with the "Prepayment"
     * label. It throws on null or empty receipts.
     */
    fun PosTransaction.setTransactionTypeForPrepayment(): PosTransaction {
        return copy(
            receipts = listOf(
                receipts!!.first().copy(
                    paymentType = PosPaymentType(
                        type = "prepayment",
                        label = PREPAYMENT_LABEL
                    )
                )
            ),
        )
    }

    /**
     * Replaces the whole actions object with one that only sets canRetryPayment, rather than
     * merging it into the existing actions.
     */
    fun PosTransaction.setTransactionRetryable(): PosTransaction = copy(
        actions = PosTransactionActions(
            canRetryPayment = true,
        )
    )
}
