/*
 * Holds a business's name and address for adapter display, with view type defaulting to 0.
 */
package net.quamera.customer.views.bookingpayment

import net.quamera.common.base.viewparams.AdapterItemViewParams

data class BusinessInfoItemParams(
    override val viewType: Int = 0,
    val name: String,
    val address: String,
) : AdapterItemViewParams()
