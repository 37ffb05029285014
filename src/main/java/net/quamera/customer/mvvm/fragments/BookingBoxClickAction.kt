/*
 * No-argument callback that passes its fixed booking box to the view model's booking-box click
 * handler.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.lib.data.cust.BookingBox

internal class BookingBoxClickAction(
    private val model: MyQuameraViewModel,
    private val bookingBox: BookingBox
) : () -> Unit {

    override fun invoke() {
        model.onBookingBoxClicked(bookingBox)
    }
}
