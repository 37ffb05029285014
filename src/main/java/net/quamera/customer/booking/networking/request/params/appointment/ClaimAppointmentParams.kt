package net.quamera.customer.booking.networking.request.params.appointment

import java.io.Serializable

/**
 * Request body; no caller sets any field, so it is sent as an empty object.
 */
class ClaimAppointmentParams : Serializable
