/*
 * Renders the appointment info item as a lazy-list item, with a Datadog tracking name and a test
 * tag on its modifier.
 */
package net.quamera.customer.activities.payments

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.datadog.android.compose.datadog
import net.quamera.customer.basic.android.views.compose.AppointmentInfoItem
import net.quamera.customer.basic.android.views.compose.AppointmentInfoItemParams

@Composable
internal fun LazyItemScope.AppointmentInfoItemSlot(params: AppointmentInfoItemParams) {
    // The test tag is joined after the Datadog modifier with then, so both apply to this item.
    AppointmentInfoItem(
        params,
        Modifier.datadog(
            "AppointmentInfoItem",
            false
        ).then(Modifier.testTag("base_payment_activity_appointment_info_item")),
    )
}
