/*
 * Holds the immutable display data for a receipt: status badge, header strings, line items,
 * summary and payment rows, totals and optional footer texts. Amounts are preformatted Strings, so
 * nothing here does arithmetic; only a payment row's amount color resolves to a theme Color.
 */
package net.quamera.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent

data class ReceiptParams(
    val statusBadge: BadgeParams,
    val receiptNumber: String,
    val customerData: String,
    val createdDate: String,
    val businessName: String,
    val businessAddress: String,
    val receiptItems: List<Item>,
    val summaryItems: List<Summary>,
    val paymentRowItems: List<PaymentRow>,
    val total: Summary,
    val totalPaid: Summary,
    val footer: String? = null,
    val disclaimer: String? = null,
    val refundInfo: String? = null
) {

    /**
     * The empty companion object gives extension members a target, callable as
     * ReceiptParams.something.
     */
    companion object;

    data class Item(
        val name: String,
        val count: Int,
        val price: String,
        val date: String? = null,
        val discount: String? = null
    )

    data class PaymentRow(
        val info: String,
        val amount: String,
        val button: ClickableContent<String>? = null,
        val amountColor: AmountColor = AmountColor.PRIMARY
    ) {
        enum class AmountColor {
            PRIMARY,
            WARNING;

            @Composable
            operator fun invoke(): Color {
                return when (this) {
                    PRIMARY -> QuameraTheme.colors.contentPrimary
                    WARNING -> QuameraTheme.colors.contentWarning
                }
            }
        }
    }

    data class Summary(
        val summaryText: String,
        val summaryValue: String
    )
}
