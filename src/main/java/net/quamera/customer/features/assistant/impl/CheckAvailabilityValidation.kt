/*
 * Checks the assistant's availability request and turns it into a booking-availability query,
 * throwing IllegalArgumentException for any rejected input. Ids are checked first, then both dates
 * are parsed, and only then is the window checked, so a bad id is reported before a bad date.
 */
package net.quamera.customer.features.assistant.impl

import java.time.LocalDate
import java.time.temporal.ChronoUnit
import net.quamera.customer.features.assistant.impl.model.CheckAvailabilityParams
import net.quamera.customer.features.bookingavailability.api.model.BookingAvailabilityQuery

private object CheckAvailabilityLimits {
    const val MAX_INCLUSIVE_DAYS: Long = 14
}

internal fun CheckAvailabilityParams.toValidatedQuery(): BookingAvailabilityQuery {
    validatePositiveIds()
    val start = parseBusinessLocalDate(startDate, "startDate")
    // A missing endDate makes a one-day window on startDate.
    val end = endDate?.let { parseBusinessLocalDate(it, "endDate") } ?: start
    validateDateWindow(start, end)
    return BookingAvailabilityQuery(
        businessId = businessId,
        serviceVariantId = serviceVariantId,
        startDate = start,
        endDate = end,
    )
}

private fun CheckAvailabilityParams.validatePositiveIds() {
    require(businessId > 0) { "businessId must be a positive id" }
    require(serviceVariantId > 0) { "serviceVariantId must be a positive id" }
}

private fun validateDateWindow(start: LocalDate, end: LocalDate) {
    require(!end.isBefore(start)) { "endDate must be on or after startDate" }
    // A same-day window gives 0 + 1 = 1; dates 13 days apart give 14, the limit, while 14 apart
    // give 15 and fail.
    val inclusiveDays = ChronoUnit.DAYS.between(start, end) + 1
    require(inclusiveDays <= CheckAvailabilityLimits.MAX_INCLUSIVE_DAYS) {
        "date range must be at most ${CheckAvailabilityLimits.MAX_INCLUSIVE_DAYS} days (inclusive)"
    }
}

private fun parseBusinessLocalDate(value: String, fieldName: String): LocalDate {
    val trimmed = value.trim()
    // Whitespace-only input also gets the format message.
    require(trimmed.isNotEmpty()) { "$fieldName must be YYYY-MM-DD" }
    return try {
        LocalDate.parse(trimmed, AgentDateTimeFormats.DATE)
    } catch (e: Throwable) {
        throw IllegalArgumentException("$fieldName must be YYYY-MM-DD")
    }
}
