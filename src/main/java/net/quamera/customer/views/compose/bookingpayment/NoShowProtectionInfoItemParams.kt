/*
 * Holds the header and text of a no-show protection item; viewType defaults to 0.
 */
package net.quamera.customer.views.compose.bookingpayment

import net.quamera.common.base.viewparams.AdapterItemViewParams

data class NoShowProtectionInfoItemParams(
    override val viewType: Int = 0,
    val header: String,
    val text: String,
) : AdapterItemViewParams()
