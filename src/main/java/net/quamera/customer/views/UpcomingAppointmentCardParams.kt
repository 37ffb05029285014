/*
 * Holds the three strings the card shows, already formatted, and builds them from a BookingBox.
 */
package net.quamera.customer.views

import net.quamera.customer.lib.data.cust.BookingBox
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver

data class UpcomingAppointmentCardParams(
    val date: String,
    val serviceName: String,
    val businessName: String,
) {
    companion object {
        /**
         * A missing service or business becomes an empty string instead of null. A business name
         * gets the prefix "at ", so "Salon" becomes "at Salon". Date formatting is left to the
         * resolver.
         */
        fun create(
            bookingBox: BookingBox,
            localizationHelperResolver: LocalizationHelperResolver,
        ): UpcomingAppointmentCardParams = UpcomingAppointmentCardParams(
            date = localizationHelperResolver.formatMediumDateWithShortTime(bookingBox.bookedFromAsDate),
            serviceName = bookingBox.service?.name.orEmpty(),
            businessName = bookingBox.business?.name?.let { "at $it" }.orEmpty(),
        )
    }
}
