/*
 * Builds the display state for a receipt screen from one of two sources, a POS transaction or a
 * basket, and lets the user send that receipt by email. start picks the source from the sealed
 * entry object, stores its transaction id, and calls the matching updateView overload. Each
 * overload maps its source's fields into one ReceiptParams held in Compose state, along with a
 * flag for the email button. Each source has its own createReceiptItems and createPaymentRowItems
 * helpers. onSendClicked relies on the id that start stored, and back navigation finishes with an
 * empty exit object.
 */
package net.quamera.customer.mvvm.payments

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.isMoreThan
import net.quamera.common.base.utils.isMoreThanZero
import net.quamera.common.base.utils.safeLet
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.common.ui.ReceiptParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.customer.R
import net.quamera.customer.lib.connection.request.cust.pos.PosTransactionRequest
import net.quamera.customer.lib.data.cust.EmailParams
import net.quamera.customer.lib.data.cust.pos.BasketPayment
import net.quamera.customer.lib.data.cust.pos.PosTransaction
import net.quamera.customer.lib.data.cust.pos.PosTransactionReceipt
import net.quamera.customer.lib.data.cust.pos.basket.BasketDetails
import net.quamera.customer.lib.data.cust.pos.basket.BasketItem
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.AccountCompletionUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.views.create

class ReceiptViewModel : BaseViewModel<ReceiptViewModel.EntryDataObject>() {
    /**
     * Set by start from whichever entry type arrived and 0 until then; onSendClicked treats any
     * value that is not more than zero as nothing to send.
     */
    private var transactionId = 0

    /**
     * Stays null until an updateView overload reaches its final assignment. The transaction path
     * leaves it unchanged when there is no first receipt, and the basket path leaves it unchanged
     * when paymentsSummary or its status is missing.
     */
    var receiptParams by mutableStateOf<ReceiptParams?>(null)

    /**
     * For a transaction it copies the first receipt's flag. For a basket it is the negation of
     * sendReceiptEmailAllowed, set before the early returns, so it updates even when receiptParams
     * is not built.
     */
    var hideSendEmailButton by mutableStateOf(false)

    override fun backPressed() {
        // Back finishes with an exit object that carries no fields.
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // The when is exhaustive over the two sealed subclasses, so adding an entry type means
        // adding a branch here that sets transactionId and builds the view.
        when (data) {
            is EntryDataObject.Basket -> {
                transactionId = data.basketDetails.transactionId
                updateView(data.basketDetails)
            }

            is EntryDataObject.Transaction -> {
                transactionId = data.transaction.id
                updateView(data.transaction)
            }
        }
    }

    fun onSendClicked() {
        // The completion check runs on every click, even when no valid id is stored; when it
        // returns true, no request is made.
        val showAccountCompletion =
            AccountCompletionUtils.showAccountCompletionForFeatureIfNeeded(this, cacheResolver)
        // The local shadows the field. For example, id 42 with no completion shown gives 42, while
        // id 0, or completion shown, gives null and the click does nothing.
        val transactionId = transactionId.takeIf { it.isMoreThanZero() }.takeUnless { showAccountCompletion }
        transactionId?.let {
            // The address comes from the logged-in account and may be null when it is wrapped in
            // EmailParams. Only a success handler is passed to resolve; it shows the receipt-sent
            // toast.
            val request = getRequestEndpoint(PosTransactionRequest::class.java)
                .sendReceipt(it, EmailParams(cacheResolver.loggedInAccount?.email))
            resolve(request, { showSuccessToast(R.string.pos_transaction_receipt_sent) })
        }
    }

    private fun updateView(transaction: PosTransaction) {
        // Only the first receipt is used. A null or empty list returns here, leaving the earlier
        // receiptParams and hideSendEmailButton unchanged.
        val receipt = transaction.receipts?.firstOrNull() ?: return
        hideSendEmailButton = receipt.isSendEmailHidden

        val badgeParams =
            BadgeParams.create(
                receipt,
                BadgeParams.Size.ExtraLarge(),
            )

        // When the transaction id is hidden, the number-only format is used; otherwise the format
        // also includes transaction.id. A null receiptNumber gives null in either branch, and that
        // null becomes an empty string below.
        val receiptNumberAndId =
            if (transaction.isIdHidden) {
                receipt.receiptNumber?.let {
                    StringUtils.formatSafe(resourcesResolver.getString(R.string.pos_transaction_receipt_number), it)
                }
            } else {
                receipt.receiptNumber?.let {
                    StringUtils.formatSafe(
                        resourcesResolver.getString(R.string.pos_transaction_receipt_number_and_id),
                        it,
                        transaction.id,
                    )
                }
            }

        val receiptNumber = receiptNumberAndId.orEmpty()
        val customerData = transaction.customerData.orEmpty()
        // The date comes from the receipt, while the business, customer, summaries and total come
        // from the transaction itself.
        val date = localizationHelperResolver.formatMediumDate(receipt.createdAsDate)
        val businessName = transaction.businessName.orEmpty()
        val businessAddress = transaction.businessAddress.orEmpty()
        val items = createReceiptItems(transaction).orEmpty()
        val summaries =
            transaction.summaries
                ?.map {
                    ReceiptParams.Summary(summaryText = it.label.orEmpty(), summaryValue = it.text.orEmpty())
                }.orEmpty()
        val total =
            ReceiptParams.Summary(
                summaryText = resourcesResolver.getString(R.string.total),
                summaryValue = transaction.total.orEmpty(),
            )
        // Payment rows and the amount already paid come from the chosen receipt, not from the
        // transaction.
        val paymentRows = createPaymentRowItems(receipt)
        val totalPaid =
            ReceiptParams.Summary(
                summaryText = resourcesResolver.getString(R.string.total_paid),
                summaryValue = receipt.alreadyPaid.orEmpty(),
            )
        // When both footer lines exist they are joined on two lines; otherwise whichever one
        // exists is used, or null when neither does.
        val footer =
            safeLet(transaction.footerLine1, transaction.footerLine2) { line1, line2 ->
                StringUtils.format2Values(line1, line2, StringUtils.Format2Values.TWO_LINES)
            } ?: transaction.footerLine1 ?: transaction.footerLine2
        val disclaimer = receipt.disclaimer

        receiptParams =
            ReceiptParams(
                statusBadge = badgeParams,
                receiptNumber = receiptNumber,
                customerData = customerData,
                createdDate = date,
                businessName = businessName,
                businessAddress = businessAddress,
                receiptItems = items,
                summaryItems = summaries,
                paymentRowItems = paymentRows,
                total = total,
                totalPaid = totalPaid,
                footer = footer,
                disclaimer = disclaimer,
            )
    }

    private fun updateView(basket: BasketDetails) {
        // Set before the early returns, so the button state follows the basket even when no
        // receipt can be built.
        hideSendEmailButton = !basket.sendReceiptEmailAllowed

        val summary = basket.paymentsSummary ?: return
        val status = summary.status ?: return
        val badgeParams = BadgeParams.create(status)

        // Unlike the transaction path, sendReceiptEmailAllowed decides whether the transaction id
        // appears in the number text. A missing basketNumber yields null and therefore an empty
        // receipt number.
        val receiptNumberAndId =
            if (basket.basketNumber != null) {
                if (basket.sendReceiptEmailAllowed) {
                    StringUtils.formatSafe(
                        getString(R.string.pos_transaction_receipt_number_and_id),
                        basket.basketNumber,
                        basket.transactionId,
                    )
                } else {
                    StringUtils.formatSafe(
                        getString(R.string.pos_transaction_receipt_number),
                        basket.basketNumber,
                    )
                }
            } else {
                null
            }

        val receiptNumber = receiptNumberAndId.orEmpty()
        val customerData = basket.customerData.orEmpty()
        val date = localizationHelperResolver.formatMediumDate(basket.createdAsDate)
        val businessName = basket.businessDetails?.name.orEmpty()
        val businessAddress = basket.businessDetails?.address.orEmpty()
        val items = createReceiptItems(basket.items.orEmpty())
        val summaries =
            basket.totalElements?.map {
                // Each total element becomes a label and formatted amount pair, with empty strings
                // for missing parts; a null list gives no summaries.
                ReceiptParams.Summary(summaryText = it.label.orEmpty(), summaryValue = it.amount?.amountFormatted.orEmpty())
            }.orEmpty()
        // Total and total paid use the payments summary's formatted amounts and fall back to empty
        // strings when they are absent.
        val total =
            ReceiptParams.Summary(
                summaryText = getString(R.string.total),
                summaryValue =
                    basket.paymentsSummary
                        ?.total
                        ?.amountFormatted
                        .orEmpty(),
            )
        val paymentRows = createPaymentRowItems(basket.payments.orEmpty())
        val totalPaid =
            ReceiptParams.Summary(
                summaryText = getString(R.string.total_paid),
                summaryValue = basket.paymentsSummary?.alreadyPaid?.amountFormatted.orEmpty(),
            )
        // Uses the same footer rule as the transaction path: both lines joined on two lines, else
        // either one alone, else null.
        val footer =
            safeLet(basket.receiptFootLine1, basket.receiptFootLine2) { line1, line2 ->
                StringUtils.format2Values(line1, line2, StringUtils.Format2Values.TWO_LINES)
            } ?: basket.receiptFootLine1 ?: basket.receiptFootLine2
        val disclaimer = basket.disclaimer

        receiptParams =
            ReceiptParams(
                statusBadge = badgeParams,
                receiptNumber = receiptNumber,
                customerData = customerData,
                createdDate = date,
                businessName = businessName,
                businessAddress = businessAddress,
                receiptItems = items,
                summaryItems = summaries,
                paymentRowItems = paymentRows,
                total = total,
                totalPaid = totalPaid,
                footer = footer,
                disclaimer = disclaimer,
            )
    }

    /**
     * Returns null when transactionRows is null, and the caller turns that into an empty list. The
     * price is the per-item price string, whereas the basket overload uses the item total. A blank
     * second name line gives a null date.
     */
    private fun createReceiptItems(transaction: PosTransaction): List<ReceiptParams.Item>? {
        return transaction.transactionRows
            ?.map { item ->
                ReceiptParams.Item(
                    name = item.nameLine1.orEmpty(),
                    count = item.quantity.zeroIfLessOrNull(),
                    price = item.itemPriceString.orEmpty(),
                    date = item.nameLine2?.takeIf { it.isNotEmpty() },
                    discount =
                        if (item.discountRate.isMoreThan(0)) {
                            // A discount rate more than 0 is rendered with the percent format; any
                            // other rate leaves the item without a discount text.
                            StringUtils.formatValue(
                                item.discountRate.toString(),
                                StringUtils.Format1Value.PERCENT,
                            )
                        } else {
                            null
                        },
                )
            }
    }

    /**
     * A payment row's info is the translated status followed, after a dot with spaces, by the
     * label and short date-time on two lines. A null status is passed as null to the formatter,
     * and a null paymentRows list yields an empty list.
     */
    private fun createPaymentRowItems(receipt: PosTransactionReceipt): List<ReceiptParams.PaymentRow> {
        return receipt
            .paymentRows
            ?.map { paymentRow ->
                ReceiptParams.PaymentRow(
                    info =
                        StringUtils.format2Values(
                            paymentRow.status?.let { utilsResolver.textUtilsTranslateEnum(it) },
                            StringUtils.format2Values(
                                paymentRow.label,
                                localizationHelperResolver.formatShortTimeWithShortDate(paymentRow.createdAsDate),
                                StringUtils.Format2Values.TWO_LINES,
                            ),
                            StringUtils.Format2Values.DOT_WITH_SPACES,
                        ),
                    amount = paymentRow.amountText.orEmpty(),
                )
            }.orEmpty()
    }

    /**
     * The caller passes an empty list in place of null, so this overload always returns a list,
     * one item for each basket item. A discount appears only when discountRate is more than zero.
     */
    private fun createReceiptItems(items: List<BasketItem>): List<ReceiptParams.Item> {
        return items
            .map { item ->
                ReceiptParams.Item(
                    name = item.nameLine1.orEmpty(),
                    count = item.quantity.zeroIfLessOrNull(),
                    price = item.totalFormatted.orEmpty(),
                    date = item.nameLine2?.takeIf { it.isNotEmpty() },
                    discount =
                        item.discountRate.takeIf { it.isMoreThanZero() }
                            ?.let {
                                StringUtils.formatValue(
                                    item.discountRate.toString(),
                                    StringUtils.Format1Value.PERCENT,
                                )
                            },
                )
            }
    }

    /**
     * The info text joins the status description and the payment type label with a dot and spaces;
     * a missing label is passed as null. The amount falls back to an empty string.
     */
    private fun createPaymentRowItems(basketPayments: List<BasketPayment>): List<ReceiptParams.PaymentRow> {
        return basketPayments
            .map { payment ->
                ReceiptParams.PaymentRow(
                    info =
                        StringUtils.format2Values(
                            payment.statusDescription.orEmpty(),
                            payment.paymentType?.label,
                            StringUtils.Format2Values.DOT_WITH_SPACES,
                        ),
                    amount = payment.amountFormatted.orEmpty(),
                )
            }
    }

    /**
     * The private constructor limits subclasses to the two nested here, and both pass the RECEIPT
     * start parameter to the base class.
     */
    sealed class EntryDataObject private constructor() : BaseEntryDataObject(NavigationUtils.ActivityStartParams.RECEIPT) {
        class Transaction(val transaction: PosTransaction) : EntryDataObject()

        class Basket(val basketDetails: BasketDetails) : EntryDataObject()
    }

    /**
     * Has no fields; backPressed is its only use in this class.
     */
    class ExitDataObject : BaseExitDataObject()
}
