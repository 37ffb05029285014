/*
 * Supplies sample card data for Compose previews: one typical case and one with very long names to
 * test single-line ellipsis.
 */
package net.quamera.customer.views

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class UpcomingAppointmentProvider : PreviewParameterProvider<UpcomingAppointmentCardParams> {

    val params: UpcomingAppointmentCardParams = UpcomingAppointmentCardParams(
        date = "Today • 12:20 - 12:45",
        serviceName = "Hybrid Manicure + Nail Art",
        businessName = "at Atelier Mariposa",
    )

    /**
     * The second sample copies the first, keeping its date and replacing only the two one-line
     * fields with overlong text.
     */
    override val values: Sequence<UpcomingAppointmentCardParams> = sequenceOf(
        params,
        params.copy(
            serviceName = "Hybrid Manicure + Nail Art very long service aaaaaa",
            businessName = "at Atelier Mariposa Mariposa Mariposa Mariposa aaaaaaaaaa",
        ),
    )
}
