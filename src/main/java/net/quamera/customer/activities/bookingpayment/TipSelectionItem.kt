/*
 * Renders the tip selection row of a lazy list with TipSelection, tagged for Datadog, given 24 dp
 * of space below and a test tag.
 */
package net.quamera.customer.activities.bookingpayment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.datadog.android.compose.datadog

import net.quamera.customer.payments.android.views.TipSelection
import net.quamera.customer.payments.android.views.TipSelectionParams

@Composable
internal fun LazyItemScope.TipSelectionItem(params: TipSelectionParams) {
    TipSelection(
        params = params,
        modifier = Modifier
            .datadog(
                "TipSelection",
            )
            .then(Modifier
                .padding(bottom = 24.dp)
                .testTag("booking_summary_and_transaction_tip_selection")),
    )
}
