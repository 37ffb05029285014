/*
 * Builds params for a time slots bar from time slot data. Day items carry a label with a count, an
 * optional colour marker and a click that passes that day's midnight. Time slot items carry a
 * formatted time and a click that passes the exact date and time. Both functions turn a LocalDate
 * into a Date in the system default zone and fix that Date inside the click lambda.
 */
package net.quamera.customer.mvvm.fragments

import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

import net.quamera.common.ui.calendar.TimeMarkerParams
import net.quamera.customer.basic.android.views.compose.TimeSlotsBarParams
import net.quamera.customer.lib.data.Hour
import net.quamera.customer.lib.data.cust.TimeSlot
import net.quamera.customer.lib.data.cust.TimeSlotAvailability
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.shared.resources.text.textResource

fun createDayAvailabilityItem(
    date: String,
    localDate: LocalDate,
    timeSlot: TimeSlot,
    onDateClick: (Date) -> Unit
): TimeSlotsBarParams.DayItem {
    // A null availability and NONE both end up as null, and then no marker is shown.
    val markerParams = timeSlot.availability?.toAvailabilityMarker()
    // The Date is built once here, so every click on this item passes the same instant.
    val timeSlotDate = Date.from(localDate.atTime(0, 0).atZone(ZoneId.systemDefault()).toInstant())

    return TimeSlotsBarParams.DayItem(
        date,
        textResource("${timeSlot.label.orEmpty()} (${timeSlot.count ?: 0})"),
        markerParams != null,
        false,
        markerParams,
        { onDateClick(timeSlotDate) },
    )
}

fun createTimeSlotItem(
    localDate: LocalDate,
    slotTime: String,
    localizationHelperResolver: LocalizationHelperResolver,
    onDateTimeClick: (Date) -> Unit
): TimeSlotsBarParams.TimeSlotItem {
    // The slot string is parsed into hour and minute. The raw string is kept as the item id.
    val hour = Hour.fromString(slotTime)
    val time = Date.from(localDate.atTime(hour.hour, hour.minute).atZone(ZoneId.systemDefault()).toInstant())

    return TimeSlotsBarParams.TimeSlotItem(
        id = slotTime,
        text = localizationHelperResolver.formatShortTime(time),
        onClick = { onDateTimeClick(time) }
    )
}

/**
 * LOW maps to red, MEDIUM to yellow and HIGH to green. NONE maps to null, so it has no marker.
 */
private fun TimeSlotAvailability.toAvailabilityMarker() = when (this) {
    TimeSlotAvailability.NONE -> null
    TimeSlotAvailability.LOW -> TimeMarkerParams.Red
    TimeSlotAvailability.MEDIUM -> TimeMarkerParams.Yellow
    TimeSlotAvailability.HIGH -> TimeMarkerParams.Green
}
