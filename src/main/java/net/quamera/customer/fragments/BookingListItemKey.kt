/*
 * Turns an (index, item) key function into an index-only one by looking the item up in the held
 * list.
 */
package net.quamera.customer.fragments

import net.quamera.customer.views.compose.appointment.AppointmentBoxParams

@Suppress("MemberVisibilityCanBePrivate")
private class BookingListItemKey(
    val key: (index: Int, item: AppointmentBoxParams) -> Any,
    val items: List<AppointmentBoxParams>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
