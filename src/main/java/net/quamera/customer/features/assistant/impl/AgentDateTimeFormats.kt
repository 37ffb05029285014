package net.quamera.customer.features.assistant.impl

import java.time.format.DateTimeFormatter
import java.time.format.ResolverStyle

/**
 * Centralized DateTimeFormatters using ResolverStyle.STRICT,
 * so out-of-range values are rejected instead of being adjusted.
 */
internal object AgentDateTimeFormats {
    /**
     * STRICT resolving rejects impossible dates such as month 13 instead of rolling them over.
     */
    val DATE: DateTimeFormatter =
        DateTimeFormatter.ISO_LOCAL_DATE.withResolverStyle(ResolverStyle.STRICT)
    /**
     * HH is hour-of-day 00–23, so under STRICT "24:00" fails to parse.
     */
    val TIME: DateTimeFormatter =
        DateTimeFormatter.ofPattern("HH:mm").withResolverStyle(ResolverStyle.STRICT)
}
