/*
 * Carries the header and body text for a no-show protection notice as an adapter item whose
 * viewType defaults to 0.
 */
package net.quamera.customer.views.bookingpayment

import net.quamera.common.base.viewparams.AdapterItemViewParams

data class NoShowProtectionInfoItemParams(
    override val viewType: Int = 0,
    val header: String,
    val text: String,
) : AdapterItemViewParams()
