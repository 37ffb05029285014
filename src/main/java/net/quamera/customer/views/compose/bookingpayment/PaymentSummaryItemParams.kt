/*
 * Holds the label, the value and the styling choices for one payment summary row; the defaults
 * give a row that is not a total, with small bottom padding and secondary text color.
 */
package net.quamera.customer.views.compose.bookingpayment

import net.quamera.common.ui.utils.QuameraColor

data class PaymentSummaryItemParams(
    val info: String,
    val value: String,
    val forTotal: Boolean = false,
    val bottomPadding: BottomPadding = BottomPadding.SMALL,
    val textColor: QuameraColor = QuameraColor.ContentSecondary,
) {

    enum class BottomPadding {
        EXTRA_SMALL,
        SMALL,
        LARGE;

        /**
         * Maps each size to a dp count: EXTRA_SMALL is 2, SMALL is 4 and LARGE is 8.
         */
        fun invoke(): Int {
            return when (this) {
                SMALL -> 4
                EXTRA_SMALL -> 2
                LARGE -> 8
            }
        }
    }
}
