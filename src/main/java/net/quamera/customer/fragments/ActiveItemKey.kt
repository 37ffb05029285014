/*
 * Makes a list key from the index alone, e.g. index 2 gives ACTIVE_ITEM_2; the item is ignored.
 */
package net.quamera.customer.fragments

import net.quamera.customer.views.compose.appointment.AppointmentBoxParams

object ActiveItemKey : (Int, AppointmentBoxParams) -> Any {
    override fun invoke(index: Int, itemContent: AppointmentBoxParams) =
        "ACTIVE_ITEM_$index"
}
