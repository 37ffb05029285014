/*
 * Holds the preformatted strings a ServiceItem row shows, plus its list view type and divider
 * flag.
 */
package net.quamera.customer.views.bookingpayment

import net.quamera.common.ui.BaseListItemParams

data class ServiceItemParams(
    override val viewType: Int = 0,
    val serviceName: String,
    val withStafferText: String?,
    val servicePrice: String,
    val serviceDurationText: String,
    val isTopDividerVisible: Boolean = true,
) : BaseListItemParams()
