/*
 * Holds the inputs of one summary row; only label and value are required.
 */
package net.quamera.customer.payments.android.views

import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableItem

data class PaymentSummaryItemParams(
    val info: String,
    val value: String,
    val forTotal: Boolean = false,
    val bottomPadding: BottomPadding = BottomPadding.SMALL,
    val textColor: QuameraColor = QuameraColor.ContentSecondary,
    val helpIcon: ClickableItem = ClickableItem.Hide
) {
    enum class BottomPadding {
        EXTRA_SMALL,
        SMALL,
        LARGE;

        /**
         * Returns the padding in dp units, so EXTRA_SMALL, SMALL and LARGE give 2, 4 and 8.
         */
        operator fun invoke() = when (this) {
            EXTRA_SMALL -> 2
            SMALL -> 4
            LARGE -> 8
        }
    }
}
