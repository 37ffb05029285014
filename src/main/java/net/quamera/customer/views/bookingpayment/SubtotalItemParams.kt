/*
 * Adapter item holding a preformatted total string; its view type defaults to zero.
 */
package net.quamera.customer.views.bookingpayment

import net.quamera.common.base.viewparams.AdapterItemViewParams

data class SubtotalItemParams(override val viewType: Int = 0, val total: String) : AdapterItemViewParams()
