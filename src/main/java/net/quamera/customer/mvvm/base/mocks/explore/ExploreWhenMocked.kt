/*
 * Fixed inputs for the explore "when" step: an appointment time, a date range that starts today
 * and a user location. getEntryDataObject wraps these into the view model's entry data, either
 * with the time and range filled in or without them.
 */
package net.quamera.customer.mvvm.base.mocks.explore

import net.quamera.common.ui.utils.toCalendar
import net.quamera.customer.data.ExploreSearchParams
import net.quamera.customer.lib.data.business.AppointmentTime
import net.quamera.customer.lib.data.cust.Coordinate
import net.quamera.customer.mvvm.explore.ExploreWhenViewModel
import java.time.LocalDate

object ExploreWhenMocked {

    val SELECTED_APPOINTMENT_TIME = AppointmentTime.EVENING
    /**
     * This is evaluated once, when the object is first used, so the range stays fixed for the rest
     * of the process. The end date is five days after the start.
     */
    val SELECTED_RANGE_START = LocalDate.now()
    val SELECTED_RANGE_END = SELECTED_RANGE_START.plusDays(5)
    val USER_LOCATION = Coordinate(23.1, 47.5)
    val AVAILABLE_FOR = SELECTED_RANGE_START.toCalendar() to SELECTED_RANGE_END.toCalendar()

    /**
     * With withData false, availableFor and appointmentTime are null. The user location is set in
     * both cases.
     */
    fun getEntryDataObject(withData: Boolean = false): ExploreWhenViewModel.EntryDataObject {
        return ExploreWhenViewModel.EntryDataObject(
            ExploreSearchParams(
                availableFor = if (withData) AVAILABLE_FOR else null,
                appointmentTime = if (withData) SELECTED_APPOINTMENT_TIME else null
            ),
            userLocation = USER_LOCATION
        )
    }
}
