/*
 * Describes the appointment attached to a HomeBusiness; its type, staffer name and staffer photo
 * may be null.
 */
package net.quamera.customer.features.home.api.model

public data class HomeFavoriteAppointment(
    val appointmentUid: Int,
    val appointmentId: Int,
    val appointmentType: HomeAppointmentType?,
    val serviceName: String,
    val stafferName: String?,
    val stafferPhotoUrl: String?,
    val hasActiveService: Boolean,
)
