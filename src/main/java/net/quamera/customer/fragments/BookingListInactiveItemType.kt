/*
 * Returns null for every index after reading items[index], so an out-of-range index still throws.
 */
package net.quamera.customer.fragments

import net.quamera.customer.views.compose.appointment.AppointmentBoxParams

@Suppress("MemberVisibilityCanBePrivate")
private class BookingListInactiveItemType(val items: List<AppointmentBoxParams>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
