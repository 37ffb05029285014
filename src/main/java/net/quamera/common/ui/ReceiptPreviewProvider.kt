package net.quamera.common.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.ClickableContent

internal class ReceiptPreviewProvider : PreviewParameterProvider<ReceiptParams> {

    /**
     * Shared by both previews, since the copy does not override badgeParams.
     */
    private val badge = BadgeParams(
        label = "Paid",
        style = BadgeParams.Style.Positive,
        size = BadgeParams.Size.ExtraLarge()
    )

    /**
     * Optional fields vary per item: only the first has dateTime and only the third a discount, so
     * rows render both with and without them.
     */
    private val items = listOf(
        ReceiptParams.Item(
            name = "Barber Cut`n Shave",
            amount = "$100.00",
            dateTime = "17 Jul 2022, 4:45PM, E",
            quantity = 1
        ),
        ReceiptParams.Item(
            name = "Cut - Back Fades",
            amount = "$50.00",
            quantity = 1
        ),
        ReceiptParams.Item(
            name = "Wild Hod Matte Styling Paste (30ml)",
            amount = "$50.00",
            discount = "10%",
            quantity = 1
        )
    )

    /**
     * Amounts are preformatted display strings; nothing here sums or parses them.
     */
    private val summaries = listOf(
        ReceiptParams.Summary("Subtotal", "$597.99"),
        ReceiptParams.Summary("Discount", "$0.00"),
        ReceiptParams.Summary("Taxes & Fees", "$5.00"),
        ReceiptParams.Summary("Tip", "$14.10")
    )

    private val totalPrice = ReceiptParams.Summary("Total", "$597.99")

    /**
     * Only the first row carries an action, and its click handler does nothing.
     */
    private val payments = listOf(
        ReceiptParams.PaymentRow(
            caption = "Awaiting Payment • Prepayment\n15 Feb 2023 • 02:26",
            amount = "$597.99",
            action = ClickableContent("Refund") {}
        ),
        ReceiptParams.PaymentRow(
            caption = "Success • Mobile Payment\n15 Feb 2023 • 10:56",
            amount = "$597.99"
        ),
        ReceiptParams.PaymentRow(
            caption = "Success • Physical Card Terminal\n15 Feb 2023 • 10:56",
            amount = "$597.99"
        )
    )

    private val totalPaid = ReceiptParams.Summary("Total paid", "$597.99")

    private val baseReceiptParams = ReceiptParams(
        badgeParams = badge,
        title = "Receipt 166 | ID 5131774",
        client = "John Doe +48 000 000 000",
        date = "4 Aug 2022",
        itemsTitle = "Sample Barber Studio",
        address = "1 Example St., 1st Floor, Sampletown",
        items = items,
        summaries = summaries,
        payments = payments,
        totalPrice = totalPrice,
        totalPaid = totalPaid
    )

    /**
     * Two previews: the full receipt, then a copy that replaces payments with one negative
     * warning-coloured row and fills footer, comment and cancellationDetails, which only this
     * second preview sets.
     */
    override val values: Sequence<ReceiptParams> = sequenceOf(
        baseReceiptParams,
        baseReceiptParams.copy(
            payments = listOf(
                ReceiptParams.PaymentRow(
                    caption = "Awaiting Payment • Prepayment\n15 Feb 2023 • 02:26",
                    amount = "-$597.99",
                    amountColor = ReceiptParams.PaymentRow.AmountColor.WARNING
                )
            ),
            footer = "This is some custom footer made by merchant",
            comment = "This appointment confirmation is not fiscal receipt",
            cancellationDetails = "Refund processed by: System"
        )
    )
}
