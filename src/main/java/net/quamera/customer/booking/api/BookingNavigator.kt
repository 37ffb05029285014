/*
 * Declares the two navigation actions the booking module offers. Each takes the caller's view
 * model as the navigation context. The interface defines contracts only and carries no behaviour
 * of its own.
 */
package net.quamera.customer.booking.api

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.viewmodels.BasicViewModel
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails

/**
 * Interface that lists available navigation actions from the perspective of the booking module
 */
interface BookingNavigator {

    /**
     * Needs both the business id and the existing appointment's details, so it only applies to an
     * appointment that already exists.
     */
    fun navigateToEditTimeSlots(
        viewModel: BasicViewModel<*, *, *, *, *, *, *, *, *, *>,
        businessId: Int,
        bookingSource: AnalyticsConstants.BookingSource,
        appointmentDetails: AppointmentDetails,
    )

    /**
     * The appointment id may be null, and the caller builds the entry data for the time-slots
     * screen.
     */
    fun navigateToBookAgain(
        viewModel: BasicViewModel<*, *, *, *, *, *, *, *, *, *>,
        appointmentId: Int?,
        businessId: Int,
        timeSlotsEntryDataObject: BaseEntryDataObject
    )
}
