/*
 * Maps the domain order and state values to their wire DTO counterparts; each when lists every
 * enum constant, so adding a constant stops compilation until its mapping is added.
 */
package net.quamera.customer.appointment.impl.data

import net.quamera.customer.appointment.api.model.AppointmentsOrder
import net.quamera.customer.appointment.api.model.AppointmentsState
import net.quamera.customer.appointment.impl.data.model.AppointmentsOrderDto
import net.quamera.customer.appointment.impl.data.model.AppointmentsStateDto

internal fun AppointmentsOrder.toDto() = when (this) {
    AppointmentsOrder.IMPORTANCE -> AppointmentsOrderDto.IMPORTANCE
}

internal fun AppointmentsState.toDto() = when (this) {
    AppointmentsState.ACTIVE -> AppointmentsStateDto.ACTIVE
}

internal const val QuameraGiftCardPaymentType: String = "quamera_gift_card"
