/*
 * Holds the immutable data behind an appointment summary: a required list of services and a
 * subtotal row, plus an optional service badge and mobile summary row. Each service carries its
 * own price strings, optional add-ons, a peak-hours click action and a wait time, all as already
 * formatted text.
 */
package net.quamera.customer.basic.android.views.compose

import net.quamera.common.ui.utils.ClickableItem

data class AppointmentSummaryParams(
    val serviceBadgeParams: ServiceBadgeParams? = null,
    val services: List<ServiceParams>,
    val subtotal: SubtotalItemParams,
    val mobileSummary: MobileSummaryItemParams? = null,
    val showServiceDividers: Boolean = false,
) {
    data class SubtotalItemParams(
        val label: String,
        val value: String
    )

    data class MobileSummaryItemParams(
        val value: String,
        val policyClick: ClickableItem = ClickableItem.Hide,
    )

    /**
     * Unlike the other optional fields, addons has no default, so every caller must pass a list or
     * null explicitly.
     */
    data class ServiceParams(
        val serviceName: String,
        val withStaffer: String?,
        val servicePrice: String,
        val servicePriceBeforeDiscount: String? = null,
        val serviceDuration: String? = null,
        val addons: List<AddOnBookingPaymentItemParams>?,
        val peakHoursItemParams: PeakHoursItemParams? = null,
        val waitTime: String? = null,
    ) {
        data class PeakHoursItemParams(
            val onPeakHoursClick: () -> Unit = {},
        )

        data class AddOnBookingPaymentItemParams(
            val name: String,
            val price: String,
        )
    }

    companion object
}
