/*
 * Thrown when a booking field is missing or malformed; the mapping catches and reports it.
 */
package net.quamera.customer.appointment.impl.data.model

class InvalidBookingException(
    message: String,
    cause: Throwable? = null,
) : RuntimeException(message, cause)
