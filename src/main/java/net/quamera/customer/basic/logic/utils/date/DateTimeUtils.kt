/*
 * Counts whole hours between two LocalDateTimes and returns -1 when the start is after the end.
 * Duration.toHours truncates, so 90 minutes gives 1.
 */
package net.quamera.customer.basic.logic.utils.date

import java.time.Duration
import java.time.LocalDateTime

object DateTimeUtils {
    fun hoursBetween(startDateTime: LocalDateTime, endDateTime: LocalDateTime): Long {
        return if (startDateTime.isAfter(endDateTime)) {
            -1
        } else {
            Duration.between(startDateTime, endDateTime).toHours()
        }
    }
}
