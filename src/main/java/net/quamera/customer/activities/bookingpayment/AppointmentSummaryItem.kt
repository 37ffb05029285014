/*
 * Renders the appointment summary row of a lazy list with AppointmentSummary, giving it a Datadog
 * tag, 16 dp of bottom spacing and a test tag.
 */
package net.quamera.customer.activities.bookingpayment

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
internal fun LazyItemScope.AppointmentSummaryItem(params: AppointmentSummaryParams) {
    // Built on its own and appended with then, so the Datadog tag stays first in the chain and the
    // padding and test tag follow it.
    val modifier = Modifier
        .padding(bottom = 16.dp)
        .testTag("booking_summary_and_transaction_appointment_summary")

    AppointmentSummary(
        params = params,
        modifier = Modifier
            .datadog(
                "AppointmentSummary",
            )
            .then(modifier),
    )
}
