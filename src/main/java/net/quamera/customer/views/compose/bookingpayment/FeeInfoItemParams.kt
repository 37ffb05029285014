/*
 * Holds a fee's label text and value text for one adapter item, with viewType defaulting to 0.
 */
package net.quamera.customer.views.compose.bookingpayment

import net.quamera.common.base.viewparams.AdapterItemViewParams

data class FeeInfoItemParams(
    override val viewType: Int = 0,
    val feeInfo: String,
    val feeValue: String,
) : AdapterItemViewParams()
