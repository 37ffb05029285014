/*
 * Builds the display state of the upcoming-appointment section from one BookingBox. A single
 * isFutureAppointment check picks the header string, whether the "show all" action is shown, and
 * whether the bottom slot holds a full appointment card or a plain button. Building the card is
 * handed to UpcomingAppointmentCardParams.create, which gets the resolvers and two of the
 * callbacks. The other callbacks are only stored in ClickableItem or BottomContent values for the
 * UI to call later.
 */
package net.quamera.customer.views.compose.mybooksy

import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.lib.data.cust.BookingBox
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.views.compose.UpcomingAppointmentCardParams

/**
 * Immutable result: a new instance is built for each BookingBox rather than updated in place.
 */
data class UpcomingAppointmentParams(
        val label: String,
        val showAllAppointmentsButton: ClickableItem,
        val bottomContent: BottomContent,
) {
    // Karta najbliższej wizyty albo przycisk, gdy brak nadchodzących wizyt
    sealed interface BottomContent {

        /**
         * Holds only the click handler; the view decides how the button looks.
         */
        data class Button(
                val onMyAppointmentsClick: () -> Unit,
        ) : BottomContent

        /**
         * Wraps card params built elsewhere, so card fields change in
         * UpcomingAppointmentCardParams, not here.
         */
        data class UpcomingAppointmentCard(
                val params: UpcomingAppointmentCardParams,
        ) : BottomContent
    }

    companion object {

        /**
         * Without a future appointment, the result gets the no-upcoming label, a hidden "show all"
         * button and a plain button instead of the card, so onAppointmentClick and
         * onQuameraPayClick go unused.
         */
        fun create(
                bookingBox: BookingBox,
                resourcesResolver: ResourcesResolver,
                localizationHelperResolver: LocalizationHelperResolver,
                onAppointmentClick: () -> Unit,
                onShowAllAppointmentsClick: () -> Unit,
                onMyAppointmentsClick: () -> Unit,
                onQuameraPayClick: () -> Unit,
        ): UpcomingAppointmentParams {
            // Read once, so the label, button visibility and bottom content always agree.
            val hasAppointment = bookingBox.isFutureAppointment()
            // The card callbacks are passed by position (pay handler, then appointment handler),
            // so they must follow the parameter order of UpcomingAppointmentCardParams.create.
            return UpcomingAppointmentParams(
                    // Nagłówek
                    label = resourcesResolver.getString(if (hasAppointment) R.string.bookings_upcoming else R.string.bookings_no_upcoming),
                    showAllAppointmentsButton = if (hasAppointment) {
                        ClickableItem.Show(onShowAllAppointmentsClick)
                    } else {
                        ClickableItem.Hide
                    },

                    // Karta lub przycisk
                    bottomContent = if (hasAppointment)
                        BottomContent.UpcomingAppointmentCard(
                                params = UpcomingAppointmentCardParams.create(
                                        bookingBox,
                                        resourcesResolver,
                                        localizationHelperResolver,
                                        onQuameraPayClick,
                                        onAppointmentClick,
                                )
                        )
                    else BottomContent.Button(onMyAppointmentsClick)
            )
        }
    }
}
