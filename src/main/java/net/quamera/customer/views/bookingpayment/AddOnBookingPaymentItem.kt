/*
 * Holds an add-on's name and ready-formatted price text as adapter item data.
 */
package net.quamera.customer.views.bookingpayment

import net.quamera.common.base.viewparams.AdapterItemViewParams

data class AddOnBookingPaymentItem (
    override val viewType: Int =  0,
    val name: String,
    val price: String,
): AdapterItemViewParams()
