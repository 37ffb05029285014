/*
 * Models the two states of the time slots bar: a list of days, or the time slots of one day. Both
 * states expose a header label and an optional marker, so a shared header can show either one.
 * Item ids are returned as lazy list keys, so they must be unique within a list.
 */
package net.quamera.customer.basic.android.views.compose

import net.quamera.common.ui.calendar.TimeMarkerParams
import net.quamera.customer.basic.R
import net.quamera.shared.resources.text.TextResource
import net.quamera.shared.resources.text.textResource

sealed class TimeSlotsBarParams {
    abstract val label: TextResource
    abstract val marker: TimeMarkerParams?

    data class DayList(
        val items: List<DayItem>,
        val onViewCalendarClick: (() -> Unit)? = null,
    ) : TimeSlotsBarParams() {
        // These are declared in the class body, so equals, hashCode and copy ignore label and
        // marker.
        override val label: TextResource =
            textResource(R.string.time_slots_bar_slots_available)
        override val marker: TimeMarkerParams? = null
    }

    data class TimeSlots(
        override val label: TextResource,
        override val marker: TimeMarkerParams?,
        val items: List<TimeSlotItem>,
        val onBackClick: () -> Unit,
    ) : TimeSlotsBarParams()

    data class DayItem(
        val id: String,
        val text: TextResource,
        val enabled: Boolean,
        val loading: Boolean,
        val marker: TimeMarkerParams?,
        val onClick: () -> Unit,
    )

    data class TimeSlotItem(
        val id: String,
        val text: String,
        val onClick: () -> Unit,
    )
}
