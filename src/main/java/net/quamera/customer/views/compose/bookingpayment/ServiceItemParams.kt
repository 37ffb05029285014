/*
 * Holds the display strings for one ServiceItem row, plus the adapter view type and whether a top
 * divider is drawn.
 */
package net.quamera.customer.views.compose.bookingpayment

import net.quamera.common.base.viewparams.AdapterItemViewParams

data class ServiceItemParams(
    override val viewType: Int = 0,
    val serviceName: String,
    val withStafferText: String?,
    val servicePrice: String,
    val serviceDurationText: String,
    val isTopDividerVisible: Boolean = true,
) : AdapterItemViewParams()
