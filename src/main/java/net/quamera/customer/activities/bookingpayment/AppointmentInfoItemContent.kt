/*
 * Renders the appointment info row of a lazy list by handing its params straight to
 * AppointmentInfoItem, adding only a Datadog view tag and a test tag.
 */
package net.quamera.customer.activities.bookingpayment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.datadog.android.compose.datadog

import net.quamera.customer.basic.android.views.compose.AppointmentInfoItem
import net.quamera.customer.basic.android.views.compose.AppointmentInfoItemParams

@Composable
internal fun LazyItemScope.AppointmentInfoItemContent(params: AppointmentInfoItemParams) {
    // No padding is added here, unlike the summary, tip and banner rows, so any spacing comes from
    // AppointmentInfoItem itself.
    AppointmentInfoItem(
        params = params,
        modifier = Modifier
            .datadog(
                "AppointmentInfoItem",
            )
            .testTag("booking_summary_and_transaction_appointment_info_item"),
    )
}
