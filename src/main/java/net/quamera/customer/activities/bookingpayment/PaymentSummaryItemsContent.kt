/*
 * Draws the payment summary row for one list index by looking up its params in the given list.
 */
package net.quamera.customer.activities.bookingpayment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import net.quamera.customer.payments.android.views.PaymentSummaryItem
import net.quamera.customer.payments.android.views.PaymentSummaryItemParams

class PaymentSummaryItemsContent(
    private val items: List<PaymentSummaryItemParams>
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The index must lie inside items or the lookup throws. Every row gets the same test tag,
        // so rows can't be told apart by tag alone.
        items[index].let {
            PaymentSummaryItem(
                itemParams = it,
                modifier = Modifier.testTag("booking_summary_and_transaction_payment_summary")
            )
        }
    }
}
