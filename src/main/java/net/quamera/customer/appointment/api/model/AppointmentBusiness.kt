/*
 * Holds a business's id, with a name and thumbnail URL that may be null.
 */
package net.quamera.customer.appointment.api.model

data class AppointmentBusiness(
    val id: Int,
    val name: String?,
    val thumbnailUrl: String?
)
