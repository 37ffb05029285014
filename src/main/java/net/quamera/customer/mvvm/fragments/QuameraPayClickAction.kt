/*
 * Callback that starts the pay action by passing the booking box's appointment id as the booking
 * id.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.lib.data.cust.BookingBox

internal class QuameraPayClickAction(
    private val model: MyQuameraViewModel,
    private val bookingBox: BookingBox
) : () -> Unit {

    override fun invoke() {
        model.onQuameraPayClicked(bookingId = bookingBox.appointmentId)
    }
}
