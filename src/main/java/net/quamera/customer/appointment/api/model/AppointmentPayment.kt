package net.quamera.customer.appointment.api.model

/**
 * Both flags feed Appointment.canPayWithQuameraPay; gift-card payment blocks it even with an open
 * window.
 */
data class AppointmentPayment(
    val isQuameraPayWindowOpen: Boolean,
    val isPaidWithQuameraGiftCard: Boolean
)
