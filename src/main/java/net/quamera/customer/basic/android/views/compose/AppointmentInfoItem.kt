/*
 * Renders an appointment summary in Compose as three left-aligned lines stacked from the top:
 * date, business name and address. The text comes straight from AppointmentInfoItemParams, and
 * each Text carries a test tag so UI tests can locate it. The caller's modifier is applied first,
 * and then the theme background and padding are added. A preview function renders the item with
 * sample values in the IDE.
 */
package net.quamera.customer.basic.android.views.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun AppointmentInfoItem(params: AppointmentInfoItemParams, modifier: Modifier = Modifier) {
    // The background is applied before the padding, so it also fills the 16dp bottom gap.
    Column(
        modifier = modifier
            .background(QuameraTheme.colors.backgroundPrimary)
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // date
        Text(
            modifier = Modifier.testTag("appointment_info_item_date"),
            text = params.date,
            style = QuameraTheme.typography.subheadingS,
            color = QuameraTheme.colors.contentPrimary,
        )
        // business name
        Text(
            modifier = Modifier.testTag("appointment_info_item_business_name"),
            text = params.name,
            style = QuameraTheme.typography.paragraphM,
            color = QuameraTheme.colors.contentPrimary,
        )
        // Same style as the business name, but in contentSecondary colour.
        Text(
            modifier = Modifier.testTag("appointment_info_item_address"),
            text = params.address,
            style = QuameraTheme.typography.paragraphM,
            color = QuameraTheme.colors.contentSecondary,
        )
    }
}

/**
 * Sample date uses a bullet character to separate the day from the time.
 */
@Preview
@Composable
private fun AppointmentInfoItemPreview() {
    AppointmentInfoItem(
        AppointmentInfoItemParams(
            name = "Sample Barber Studio",
            address = "12 Example St., 1st Floor, Springfield 000",
            date = "30 Jan 2022 \u2022 10:00 AM"
        ))
}
