/*
 * Turns an (index, item) key function into an index-only one by fetching items[index] first; the
 * index must be in range.
 */
package net.quamera.customer.fragments

import net.quamera.customer.views.compose.appointment.AppointmentBoxParams

class IndexedItemKey(
    private val key: (index: Int, item: AppointmentBoxParams) -> Any,
    private val items: List<AppointmentBoxParams>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
