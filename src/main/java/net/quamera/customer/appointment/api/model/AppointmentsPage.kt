/*
 * Carries one loaded page of appointments together with a separate totalCount field.
 */
package net.quamera.customer.appointment.api.model

data class AppointmentsPage(
    val appointments: List<Appointment>,
    val totalCount: Int
)
