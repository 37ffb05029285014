/*
 * Gives each appointment box its id as the lazy-list key, so rows are tracked across list changes.
 */
package net.quamera.customer.booking.activities

import net.quamera.customer.booking.views.SingleTimeSlotAppointmentBoxParams

internal object ServiceItemKey : Function1<SingleTimeSlotAppointmentBoxParams, Any?> {
    override fun invoke(params: SingleTimeSlotAppointmentBoxParams): Any? = params.id
}
