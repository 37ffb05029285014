/*
 * Records, for one named event, how many times it occurred and its first and last occurrence times
 * in milliseconds; it is serializable, with each field stored under a snake_case key.
 */
package com.talsano.surveys.entities.models

import com.talsano.surveys.targeting.ActiveEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ActiveEventHistory(
    @SerialName("event_name")
    val eventName: String,

    @SerialName("occurrence_count")
    val occurrenceCount: Long,

    @SerialName("first_occurrence_ms")
    val firstOccurrenceMs: Long,

    @SerialName("last_occurrence_ms")
    val lastOccurrenceMs: Long
) {
    companion object {
        /**
         * Builds the entry for a single event: the count is 1 and both timestamps are the event's
         * invokeTimeMs, so first and last occurrence are equal.
         */
        fun fromActiveEvent(activeEvent: ActiveEvent) =
            ActiveEventHistory(
                activeEvent.name,
                1,
                activeEvent.invokeTimeMs,
                activeEvent.invokeTimeMs
            )
    }
}
