/*
 * Holds ACTIVE, the only value for AppointmentsRepository.load's state argument.
 */
package net.quamera.customer.appointment.api.model

enum class AppointmentsState {
    ACTIVE
}
