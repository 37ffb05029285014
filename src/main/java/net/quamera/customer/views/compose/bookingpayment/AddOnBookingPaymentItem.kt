package net.quamera.customer.views.compose.bookingpayment

import vj.a_2

/**
 * viewType defaults to 0; equality covers viewType, name and price.
 */
data class AddOnBookingPaymentItem(
    override val viewType: Int = 0,
    val name: String,
    val price: String
) : a_2()
