package net.quamera.customer.data

import java.time.LocalDate
import java.util.Calendar

import net.quamera.customer.features.searchhub.api.datetime.navigation.WhenExitDataObject
import net.quamera.customer.features.searchhub.api.search.model.SearchDateRange
import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay
import net.quamera.customer.features.searchhub.api.search.model.WhatSelection
import net.quamera.customer.lib.data.business.AppointmentTime
import net.quamera.customer.lib.data.cust.BoundingBox
import net.quamera.customer.lib.data.cust.Coordinate
import net.quamera.shared.location.api.model.Coordinates

/**
 * The first and last day of the range, each at the start of the day.
 */
fun SearchDateRange.toCalendars(): List<Calendar> = listOf(from.toCalendar(), to.toCalendar())

fun SearchTimeOfDay.toAppointmentTime(): AppointmentTime = when (this) {
    SearchTimeOfDay.ANY -> AppointmentTime.ANYTIME
    SearchTimeOfDay.MORNING -> AppointmentTime.MORNING
    SearchTimeOfDay.AFTERNOON -> AppointmentTime.AFTERNOON
    SearchTimeOfDay.EVENING -> AppointmentTime.EVENING
}

/**
 * No time of day means any.
 */
fun AppointmentTime?.toSearchTimeOfDay(): SearchTimeOfDay = when (this) {
    null, AppointmentTime.ANYTIME -> SearchTimeOfDay.ANY
    AppointmentTime.MORNING -> SearchTimeOfDay.MORNING
    AppointmentTime.AFTERNOON -> SearchTimeOfDay.AFTERNOON
    AppointmentTime.EVENING -> SearchTimeOfDay.EVENING
}

fun Coordinates.toCoordinate(): Coordinate = Coordinate(latitude, longitude)

/**
 * A query replaces the treatment and a treatment replaces the query.
 */
fun ExploreSearchParams.applyWhatSelection(what: WhatSelection) {
    when (what) {
        is WhatSelection.Query -> {
            query = what.text
            treatmentId = null
        }
        is WhatSelection.Treatment -> {
            query = null
            treatmentId = what.id
        }
    }
}

/**
 * A manual location sets the picked place and its area; a GPS location is the current location.
 */
fun ExploreSearchParams.applyWhereResult(location: SearchLocation) {
    when (location) {
        is SearchLocation.Manual -> {
            locationId = location.locationId
            locationName = location.locationName
            locationLabel = location.label
            coordinate = location.coordinates?.toCoordinate()
            boundingBox = location.area?.let { BoundingBox(it.north, it.east, it.south, it.west) }
        }
        is SearchLocation.Gps -> setCurrentLocation(location.coordinates?.toCoordinate(), location.label)
    }
}

/**
 * No date range clears the dates; the time of day is always applied.
 */
fun ExploreSearchParams.applyWhenResult(result: WhenExitDataObject) {
    setAvailableFor(result.dateRange?.from?.toCalendar(), result.dateRange?.to?.toCalendar())
    appointmentTime = result.timeOfDay.toAppointmentTime()
}

private fun LocalDate.toCalendar(): Calendar = Calendar.getInstance().apply {
    clear()
    set(year, monthValue - 1, dayOfMonth)
}
