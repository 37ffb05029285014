package net.quamera.customer.appointment.api.model

import java.time.LocalDateTime

data class Appointment(
    val appointmentUid: Int,
    val status: AppointmentStatus,
    val bookedFrom: LocalDateTime,
    val bookedTill: LocalDateTime,
    val business: AppointmentBusiness,
    val serviceName: String,
    val additionalServicesCount: Int,
    val stafferName: String?,
    val payment: AppointmentPayment
) {
    /**
     * True only when the Quamera Pay window is open and no Quamera gift card paid.
     */
    val canPayWithQuameraPay: Boolean
        get() = payment.isQuameraPayWindowOpen && payment.isPaidWithQuameraGiftCard.not()
}
