package net.quamera.customer.views.compose.bookingpayment

import vj.a_2

/**
 * Name and address are shown as given; viewType defaults to 0.
 */
data class BusinessInfoItemParams(
    override val viewType: Int = 0,
    val name: String,
    val address: String,
) : a_2()
