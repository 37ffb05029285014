/*
 * Holds the already formatted subtotal text for SubtotalItem, with viewType defaulting to 0.
 */
package net.quamera.customer.views.compose.bookingpayment

import net.quamera.common.base.viewparams.AdapterItemViewParams

data class SubtotalItemParams(
    override val viewType: Int = 0,
    val total: String
) : AdapterItemViewParams()
