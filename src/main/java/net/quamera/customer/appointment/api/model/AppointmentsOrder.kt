/*
 * Holds IMPORTANCE, the only value for AppointmentsRepository.load's order argument.
 */
package net.quamera.customer.appointment.api.model

enum class AppointmentsOrder {
    IMPORTANCE
}
