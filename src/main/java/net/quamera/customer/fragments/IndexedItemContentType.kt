package net.quamera.customer.fragments

import net.quamera.customer.views.compose.appointment.AppointmentBoxParams

class IndexedItemContentType(private val items: List<AppointmentBoxParams>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Items share no content type; the lookup only touches the item at the index
        items[index]
        // An out-of-range index throws before the null is returned.
        return null
    }
}
