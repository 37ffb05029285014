package net.quamera.customer.views.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.utils.ClickableItem

internal class UpcomingAppointmentProvider : PreviewParameterProvider<UpcomingAppointmentCardParams> {
    /**
     * Preview data is hard-coded, so create() and string resources are not used.
     */
    val params = UpcomingAppointmentCardParams(
        date = "Today, 12:20",
        serviceName = "Hybrid Manicure + Nail Art",
        businessName = "at Atelier Mariposa",
        quameraPayButton = ClickableItem.Hide,
        onClick = {}
    )

    /**
     * The three previews cover the base card, long names that test text overflow, and the Quamera
     * Pay button shown.
     */
    override val values = sequenceOf(
        params,
        params.copy(
            serviceName = "Hybrid Manicure + Nail Art very very long service name",
            businessName = "at Atelier Mariposa very very long business name",
        ),
        params.copy(quameraPayButton = ClickableItem.Show {})
    )
}
