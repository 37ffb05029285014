/*
 * Holds mutable explore search state in groups: what (query, treatment), where (coordinate, region
 * id, name, bounding box, label), when (date range plus appointment time), sort order and boolean
 * filters. The location setters overwrite the where fields together, and each clear method resets
 * one group. The when state is rendered as a date or date range string, with the appointment time
 * appended when one is chosen.
 */
package net.quamera.customer.data

import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.formatSafe
import net.quamera.customer.basic.logic.utils.date.DateUtils
import net.quamera.customer.lib.connection.response.cust.ResolveSearchStreetHintsResponse
import net.quamera.customer.lib.data.business.AppointmentTime
import net.quamera.customer.lib.data.cust.BoundingBox
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.lib.data.cust.Coordinate
import net.quamera.customer.lib.data.cust.SortOrder
import java.io.Serializable
import java.util.Calendar

data class ExploreSearchParams(
        var category: Category? = null,
        var query: String? = null,
        var locationId: Int? = null,
        var treatmentId: Int? = null,
        var locationName: String? = null,
        var coordinate: Coordinate? = null,

        var sortOrder: SortOrder = SortOrder.default,

        var availableFor: Pair<Calendar, Calendar>? = null,
        var appointmentTime: AppointmentTime? = AppointmentTime.default,

        // Filters
        var hasOnlineServices: Boolean = false,
        var hasTravelingServices: Boolean = false,
        var hasSpecialOffers: Boolean = false,
        var acceptQuameraGiftCards: Boolean = false,
        var acceptQuameraPay: Boolean = false,
        var acceptKlarna: Boolean = false,

        var boundingBox: BoundingBox? = null,
        var boundingBoxPoint: Coordinate? = null,
        /** Human-friendly location label */
        var locationLabel: String? = null
) : Serializable {

    /**
     * A null end gives a single-day range using start for both ends. A null start clears the range
     * whatever end is.
     */
    fun setAvailableFor(startDate: Calendar?, endDate: Calendar?) {
        availableFor = if (startDate != null) {
            Pair(startDate, endDate ?: startDate)
        } else {
            null
        }
    }

    /**
     * Only an array of exactly two elements is accepted; null or any other size clears the range.
     * Order is not checked here.
     */
    fun setAvailableFor(availableFor: Array<Calendar>?) {
        this.availableFor = if (availableFor != null && availableFor.size == 2) {
            Pair(availableFor[0], availableFor[1])
        } else {
            null
        }
    }

    /**
     * Returns null when no range is set, otherwise a two-element list of start then end.
     */
    fun getAvailableForAsList(): List<Calendar>? {
        return availableFor?.let {
            listOf(it.first, it.second)
        }
    }

    /**
     * Appends the time after a "T" only when a time other than ANYTIME is set. With no date range
     * the result is null even if a time was chosen.
     */
    fun getAvailableWithTimeString(): String? {
        return if (appointmentTime != null && AppointmentTime.ANYTIME != appointmentTime) {
            getAvailableForString()?.let { "%sT%s".formatSafe(it, appointmentTime) }
        } else {
            getAvailableForString()
        }
    }

    /**
     * Both ends must be present; dates are compared without their time of day.
     */
    fun getAvailableForString(): String? {
        var startCalendar = availableFor?.first
        var endCalendar = availableFor?.second

        return if (startCalendar != null && endCalendar != null) {
            // Start and end on the same day yield a single formatted date rather than a range.
            if (DateUtils.compareDateWithoutTime(startCalendar.time, endCalendar.time) == 0) {
                DateFormatUtils.formatAsString(startCalendar, DateFormatUtils.FORMAT_ONLY_DATE)
            } else {
                // A result of 1 means start falls after end, so the two are swapped. For example,
                // start on the 12th and end on the 10th is output as the 10th, a dash, then the
                // 12th.
                if (DateUtils.compareDateWithoutTime(startCalendar.time, endCalendar.time) == 1) {
                    val temp = startCalendar
                    startCalendar = endCalendar
                    endCalendar = temp
                }
                StringUtils.format2Values(
                        DateFormatUtils.formatAsString(startCalendar, DateFormatUtils.FORMAT_ONLY_DATE),
                        DateFormatUtils.formatAsString(endCalendar, DateFormatUtils.FORMAT_ONLY_DATE),
                        StringUtils.Format2Values.DASH
                )
            }
        } else {
            null
        }
    }

    /**
     * Region id, name and bounding box are cleared, so a non-null coordinate makes
     * isCurrentLocation true.
     */
    fun setCurrentLocation(currentLocation: Coordinate?, label: String? = null) {
        coordinate = currentLocation
        locationId = null
        locationName = null
        boundingBox = null
        locationLabel = label
    }

    /**
     * The coordinate is copied only when the match allows its geo position to be passed to search.
     * The typed query is kept as locationName only when no region was resolved.
     */
    fun setLocationFromStreetHint(response: ResolveSearchStreetHintsResponse, query: String?) {
        locationId = response.region?.id
        boundingBox = response.match?.boundingBox
        coordinate = if (response.match?.canPassLocationGeoToSearch() == true) {
            Coordinate(response.match?.latitude, response.match?.longitude)
        } else {
            null
        }
        locationName = if (response.region != null)  null else query
        locationLabel = response.fullLabel
    }

    fun isWhatDefined(): Boolean {
        return query != null || treatmentId != null
    }

    fun isWhereDefined(): Boolean {
        return listOf(coordinate, locationId, locationName, boundingBox, locationLabel).any { it != null }
    }

    /**
     * A region id or free-text name counts as a manual choice, even if a coordinate is also set.
     */
    fun isLocationSelectedManually(): Boolean {
        return locationId != null || locationName != null
    }

    fun isCurrentLocation(): Boolean {
        return coordinate != null && !isLocationSelectedManually()
    }

    fun getLocationGeoString(): String? {
        return coordinate?.toLocationString()
    }

    fun clearWhat() {
        query = null
        treatmentId = null
    }

    /**
     * Passing nulls to setCurrentLocation clears coordinate, region id, name, bounding box and
     * label in one step.
     */
    fun clearWhere() {
        setCurrentLocation(null, null)
    }

    /**
     * The appointment time returns to its default rather than null.
     */
    fun clearWhen() {
        appointmentTime = AppointmentTime.default
        availableFor = null
    }

    /**
     * True when at least one of the six filter flags is set.
     */
    fun anyFilterActive(): Boolean {
        return listOf(
                hasOnlineServices,
                hasTravelingServices,
                hasSpecialOffers,
                acceptQuameraGiftCards,
                acceptQuameraPay,
                acceptKlarna
        ).any { it }
    }

}
