/*
 * Supplies sample receipts to Compose previews through PreviewParameterProvider. One fully
 * populated ReceiptParams is built from fixed sample parts: a badge, items, summaries and payment
 * rows. A second receipt is derived from it with copy, so only the changed fields differ. Every
 * amount and date is a ready-made display string, not a number.
 */
package net.quamera.common.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.ClickableContent

/**
 * Compose calls values once per preview and renders one preview for each ReceiptParams in the
 * sequence.
 */
internal class ReceiptPreviewProvider : PreviewParameterProvider<ReceiptParams> {

    private val badge = BadgeParams(
        text = "Paid",
        style = BadgeParams.Style.Positive,
        size = BadgeParams.Size.ExtraLarge()
    )

    /**
     * Only the first item sets a date and only the third sets a discount, so each optional field
     * is shown both filled and at its default.
     */
    private val items = listOf(
        ReceiptParams.Item(
            name = "Barber Cut`n Shave",
            price = "$100.00",
            date = "17 Jul 2022, 4:45PM, E",
            count = 1
        ),
        ReceiptParams.Item(
            name = "Cut - Back Fades",
            price = "$50.00",
            count = 1
        ),
        ReceiptParams.Item(
            name = "Wild Hod Matte Styling Paste (30ml)",
            price = "$50.00",
            discount = "10%",
            count = 1
        )
    )

    /**
     * Nothing here adds these amounts up, so the total and the summary lines are separate sample
     * values.
     */
    private val summaries = listOf(
        ReceiptParams.Summary("Subtotal", "$597.99"),
        ReceiptParams.Summary("Discount", "$0.00"),
        ReceiptParams.Summary("Taxes & Fees", "$5.00"),
        ReceiptParams.Summary("Tip", "$14.10")
    )

    private val totalPrice = ReceiptParams.Summary("Total", "$597.99")

    /**
     * Only the first row has a button; its click handler does nothing, since a preview needs no
     * action.
     */
    private val payments = listOf(
        ReceiptParams.PaymentRow(
            info = "Awaiting Payment • Prepayment\n15 Feb 2023 • 02:26",
            amount = "$597.99",
            button = ClickableContent("Refund") {}
        ),
        ReceiptParams.PaymentRow(
            info = "Success • Mobile Payment\n15 Feb 2023 • 10:56",
            amount = "$597.99"
        ),
        ReceiptParams.PaymentRow(
            info = "Success • Physical Card Terminal\n15 Feb 2023 • 10:56",
            amount = "$597.99"
        )
    )

    private val totalPaid = ReceiptParams.Summary("Total paid", "$597.99")

    /**
     * Footer, disclaimer and refundInfo are not set here and keep ReceiptParams defaults; the
     * second preview fills them in.
     */
    private val baseReceiptParams = ReceiptParams(
        statusBadge = badge,
        receiptNumber = "Receipt 166 | ID 5131774",
        customerData = "John Doe +48 000 000 000",
        createdDate = "4 Aug 2022",
        businessName = "Sample Barber Studio",
        businessAddress = "1 Example St., 1st Floor, Sampletown",
        receiptItems = items,
        summaryItems = summaries,
        paymentRowItems = payments,
        total = totalPrice,
        totalPaid = totalPaid
    )

    /**
     * The second receipt swaps in a single negative, warning-coloured payment row and adds the
     * three extra texts.
     */
    override val values: Sequence<ReceiptParams> = sequenceOf(
        baseReceiptParams,
        baseReceiptParams.copy(
            paymentRowItems = listOf(
                ReceiptParams.PaymentRow(
                    info = "Awaiting Payment • Prepayment\n15 Feb 2023 • 02:26",
                    amount = "-$597.99",
                    amountColor = ReceiptParams.PaymentRow.AmountColor.WARNING
                )
            ),
            footer = "This is some custom footer made by merchant",
            disclaimer = "This appointment confirmation is not fiscal receipt",
            refundInfo = "Refund processed by: System"
        )
    )
}
