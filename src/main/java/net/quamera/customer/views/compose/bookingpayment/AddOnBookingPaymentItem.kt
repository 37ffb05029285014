/*
 * Holds an add-on's name and price text as an adapter item whose viewType defaults to 0.
 */
package net.quamera.customer.views.compose.bookingpayment

import net.quamera.common.base.viewparams.AdapterItemViewParams

data class AddOnBookingPaymentItem(
    override val viewType: Int = 0,
    val name: String,
    val price: String
) : AdapterItemViewParams()
