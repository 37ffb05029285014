package net.quamera.customer.fragments

import net.quamera.customer.views.compose.appointment.AppointmentBoxParams

class IndexedItemContentTypeAlt(private val items: List<AppointmentBoxParams>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Items share no content type; the lookup only touches the item at the index
        items[index]
        // An out-of-range index throws here even though the result is always null.
        return null
    }
}
