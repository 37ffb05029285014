/*
 * Builds the booking screen's lazy list by calling, in a fixed order, the activity's section
 * builders for staffers, calendar, time slots, services and notes. The staffers, calendar and
 * services sections are added only when their state is non-null, while time slots and notes are
 * always added. Each call runs inside activity.run so that the activity's LazyListScope extensions
 * can be called on the passed scope.
 */
package net.quamera.customer.booking.activities

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.calendar.CalendarParams
import net.quamera.customer.booking.mvvm.StreamlinedTimeSlotsViewModel
import net.quamera.customer.booking.views.staffers.StafferListItemParams

internal class LazyColumnContent(
    private val staffersState: List<StafferListItemParams>?,
    private val calendarParams: CalendarParams.TimeSlots?,
    private val activity: StreamlinedTimeSlotsActivity,
    private val timeSlotsState: StreamlinedTimeSlotsViewModel.TimeSlotsState,
    private val timeSlotsListState: LazyListState,
    private val servicesState: StreamlinedTimeSlotsViewModel.ServicesState?,
    private val notes: String,
    private val onNotesChanged: (String) -> Unit
) : LazyListScope.() -> Unit  {
    override fun invoke(scope: LazyListScope) {
        // Items appear in the list in the order of these calls, so moving a call reorders the
        // screen.
        staffersState?.let { activity.run { scope.staffers(it) } }

        calendarParams?.let {
            activity.run {
                scope.calendar(it, Modifier.padding(horizontal = 12.dp))
            }
        }

        activity.run {
            scope.timeSlotsList(
                timeSlotsState,
                timeSlotsListState,
                Modifier.padding(top = 4.dp, bottom = 16.dp)
            )
        }

        servicesState?.let { activity.run { scope.services(it) } }

        activity.run { scope.notes(notes, onNotesChanged, Modifier.padding(horizontal = 16.dp)) }
    }
}
