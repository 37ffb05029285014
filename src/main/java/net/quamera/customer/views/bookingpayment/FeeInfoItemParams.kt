/*
 * Holds the label and amount strings for one fee line as an adapter item whose viewType defaults
 * to 0.
 */
package net.quamera.customer.views.bookingpayment

import net.quamera.common.base.viewparams.AdapterItemViewParams

data class FeeInfoItemParams(
    override val viewType: Int = 0,
    val feeInfo: String,
    val feeValue: String,
) : AdapterItemViewParams()
