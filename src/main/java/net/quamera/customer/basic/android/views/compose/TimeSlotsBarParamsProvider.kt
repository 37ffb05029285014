/*
 * Supplies sample TimeSlotsBarParams for Compose previews: four DayList states built from the same
 * two day entries, and one TimeSlots state with four slots. Compose tooling reads the values
 * sequence and renders one preview per element, in order. Every click callback is an empty lambda,
 * so the previews react to nothing.
 */
package net.quamera.customer.basic.android.views.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.calendar.TimeMarkerParams
import net.quamera.customer.basic.R
import net.quamera.shared.resources.text.textResource

internal class TimeSlotsBarParamsProvider : PreviewParameterProvider<TimeSlotsBarParams> {

    /**
     * The DayList cases differ only in the two Boolean flags and the marker given to each day
     * item, which always has the ids "today" and "tomorrow". The third case passes a trailing
     * empty lambda as its last argument where the others pass null. The last case shows the slot
     * list with a label, a red marker and a back action.
     */
    override val values: Sequence<TimeSlotsBarParams> = sequenceOf(
        TimeSlotsBarParams.DayList(
            listOf(
                TimeSlotsBarParams.DayItem("today", textResource(R.string.today), false, true, TimeMarkerParams.Yellow) {},
                TimeSlotsBarParams.DayItem("tomorrow", textResource(R.string.tomorrow), false, true, TimeMarkerParams.Yellow) {}
            ),
            null
        ),
        TimeSlotsBarParams.DayList(
            listOf(
                TimeSlotsBarParams.DayItem("today", textResource(R.string.today), true, false, TimeMarkerParams.Red) {},
                TimeSlotsBarParams.DayItem("tomorrow", textResource(R.string.tomorrow), false, false, null) {}
            ),
            null
        ),
        TimeSlotsBarParams.DayList(
            listOf(
                TimeSlotsBarParams.DayItem("today", textResource(R.string.today), false, false, null) {},
                TimeSlotsBarParams.DayItem("tomorrow", textResource(R.string.tomorrow), false, false, null) {}
            )
        ) {},
        TimeSlotsBarParams.DayList(
            listOf(
                TimeSlotsBarParams.DayItem("today", textResource(R.string.today), true, false, TimeMarkerParams.Yellow) {},
                TimeSlotsBarParams.DayItem("tomorrow", textResource(R.string.tomorrow), true, false, TimeMarkerParams.Green) {}
            ),
            null
        ),
        TimeSlotsBarParams.TimeSlots(
            label = textResource(R.string.time_slots_bar_slots_today_availability),
            marker = TimeMarkerParams.Red,
            items = listOf(
                TimeSlotsBarParams.TimeSlotItem("1", "13:00 PM") {},
                TimeSlotsBarParams.TimeSlotItem("2", "14:00 PM") {},
                TimeSlotsBarParams.TimeSlotItem("3", "14:30 PM") {},
                TimeSlotsBarParams.TimeSlotItem("4", "16:00 PM") {}
            ),
            onBackClick = {}
        )
    )
}
