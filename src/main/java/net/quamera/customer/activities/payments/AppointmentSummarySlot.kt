/*
 * Renders the appointment summary as a lazy-list item with a Datadog tracking name, a test tag and
 * 16 dp of space below it.
 */
package net.quamera.customer.activities.payments

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.datadog.android.compose.datadog
import net.quamera.customer.basic.android.views.compose.AppointmentSummary
import net.quamera.customer.basic.android.views.compose.AppointmentSummaryParams

@Composable
internal fun LazyItemScope.AppointmentSummarySlot(params: AppointmentSummaryParams) {
    // The padding follows the Datadog modifier in the chain, so the tracked element's bounds
    // include that bottom space.
    AppointmentSummary(
        params,
        Modifier.datadog(
            "AppointmentSummary",
            false
        ).then(Modifier.padding(bottom = 16.dp).testTag("base_payment_activity_appointment_summary")),
    )
}
