/*
 * Lists the serializable ways a streamlined time slots flow can start, with each case carrying the
 * id or time it needs.
 */
package net.quamera.customer.basic.logic.navigation.booking

import java.io.Serializable
import java.time.LocalDateTime

sealed interface StreamlinedTimeSlotsMode : Serializable {

    /**
     * This is the only case whose field is optional, and bookedFrom defaults to null.
     */
    data class Create(
        val bookedFrom: LocalDateTime? = null,
    ) : StreamlinedTimeSlotsMode

    data class BookAgain(
        val appointmentId: Int,
    ) : StreamlinedTimeSlotsMode

    data class Edit(
        val appointmentId: Int,
    ) : StreamlinedTimeSlotsMode

    data class FromAppointmentRecommendation(
        val recommendationId: String,
    ) : StreamlinedTimeSlotsMode
}
