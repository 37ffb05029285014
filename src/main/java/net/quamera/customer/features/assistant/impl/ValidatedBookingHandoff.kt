/*
 * Checks booking handoff params and packs them into ValidatedBookingHandoff, with date and time
 * merged into one string joined by T. Date and time must come together; once both are present they
 * are parsed and reformatted, and a positive variantId becomes mandatory. Every failure is an
 * IllegalArgumentException.
 */
package net.quamera.customer.features.assistant.impl

import java.time.LocalDate
import java.time.LocalTime
import net.quamera.customer.features.assistant.impl.model.GetBookingHandoffParams

internal data class ValidatedBookingHandoff(
    val businessId: Int,
    val variantId: Int?,
    val stafferId: Int?,
    val dateTime: String?
)

/**
 * Keeps only hours and minutes: "09:45:30.5Z" becomes "09:45", so the TIME formatter sees no
 * seconds, fraction or trailing Z.
 */
private val OPTIONAL_SECONDS = Regex("""(\d{2}:\d{2}):\d{2}(?:\.\d+)?Z?""")

internal fun GetBookingHandoffParams.toValidatedHandoff(): ValidatedBookingHandoff {
    require(businessId > 0) { "businessId must be a positive id" }
    validateDateAndTimePair()
    val dateTime = toDateTimeOrNull()
    if (dateTime != null) {
        // A date-time needs a service variant; without one, variantId stays optional but must
        // still be positive if given.
        require(variantId != null && variantId > 0) {
            "variantId must be a positive id when date and time are set"
        }
    }
    variantId?.let { require(it > 0) { "variantId must be a positive id" } }
    stafferId?.let { require(it > 0) { "stafferId must be a positive id" } }

    return ValidatedBookingHandoff(
        businessId = businessId,
        variantId = variantId,
        stafferId = stafferId,
        dateTime = dateTime,
    )
}

private fun GetBookingHandoffParams.validateDateAndTimePair() {
    // Whitespace-only values count as absent, so a blank date with no time passes.
    val hasDate = !date.isNullOrEmpty() && date.trim().isNotEmpty()
    val hasTime = !time.isNullOrEmpty() && time.trim().isNotEmpty()

    require(hasDate == hasTime) { "date and time must both be set or both omitted" }
}

private fun GetBookingHandoffParams.toDateTimeOrNull(): String? {
    val localDate = date?.trim()?.takeIf(String::isNotEmpty) ?: return null
    val localTime = time?.trim()?.takeIf(String::isNotEmpty) ?: return null
    val parsedDate = parseBusinessLocalDate(localDate)
    val parsedTime = parseBusinessLocalTime(localTime)

    // Both parts are reformatted with the formatters used to parse them, giving a normalized date,
    // then T, then the time.
    return parsedDate.format(AgentDateTimeFormats.DATE) + "T" +
        parsedTime.format(AgentDateTimeFormats.TIME)
}

private fun parseBusinessLocalDate(value: String): LocalDate =
    runCatching { LocalDate.parse(value, AgentDateTimeFormats.DATE) }
        .getOrElse { throw IllegalArgumentException("date must be YYYY-MM-DD") }

private fun parseBusinessLocalTime(value: String): LocalTime =
    runCatching {
        LocalTime.parse(stripOptionalSeconds(value.trim()), AgentDateTimeFormats.TIME)
    }.getOrElse { throw IllegalArgumentException("time must be HH:mm") }

private fun stripOptionalSeconds(value: String): String =
    OPTIONAL_SECONDS.replace(value) { match -> match.groupValues[1] }
