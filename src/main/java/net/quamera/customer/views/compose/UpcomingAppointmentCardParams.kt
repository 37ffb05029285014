/*
 * Builds the upcoming appointment card model from a BookingBox. It formats the booked-from date,
 * takes the service name and builds a localized business label. It also decides whether the
 * Quamera Pay button appears.
 */
package net.quamera.customer.views.compose

import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.lib.data.cust.BookingBox
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver

data class UpcomingAppointmentCardParams(
    val date: String,
    val serviceName: String,
    val businessName: String,
    val quameraPayButton: ClickableItem,
    val onClick: () -> Unit
) {

    companion object {
        /**
         * Missing service or business names become empty strings, so the card never receives null
         * text.
         */
        fun create(
            bookingBox: BookingBox,
            resourcesResolver: ResourcesResolver,
            localizationHelperResolver: LocalizationHelperResolver,
            onQuameraPayClick: () -> Unit,
            onClick: () -> Unit,
        ) = UpcomingAppointmentCardParams(
            date = localizationHelperResolver.formatMediumDateWithShortTime(
                bookingBox.getBookedFromAsDate()
            ),
            serviceName = bookingBox.service?.name.orEmpty(),
            businessName = bookingBox.business?.name?.let { name ->
                StringUtils.letNotEmpty(name) {
                    // The localized template receives the business name as its argument, so the
                    // label wording comes from resources rather than code.
                    val text = resourcesResolver.getString(R.string.bookings_at_business)
                    StringUtils.formatSafe(text, it)
                }
            }.orEmpty(),
            quameraPayButton = if (bookingBox.quameraPay?.isPaymentWindowOpen == true) {
                // The button shows only when isPaymentWindowOpen is exactly true. A null quameraPay
                // or a null flag hides it.
                ClickableItem.Show(onQuameraPayClick)
            } else {
                // Hide carries no callback, so onQuameraPayClick goes unused whenever the payment
                // window is not open.
                ClickableItem.Hide
            },
            onClick = onClick
        )
    }
}
