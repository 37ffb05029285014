/*
 * Holds a business's name and address as one adapter item, with viewType defaulting to 0.
 */
package net.quamera.customer.views.compose.bookingpayment

import net.quamera.common.base.viewparams.AdapterItemViewParams

data class BusinessInfoItemParams(
    override val viewType: Int = 0,
    val name: String,
    val address: String,
) : AdapterItemViewParams()
