/*
 * Carries the data for two banner variants: pre-booking text with a click handler, or a
 * confirmation with a terms handler.
 */
package net.quamera.customer.views.compose.incentivizefirstcb

sealed class IncentivizeFirstCBBannerParams {
    data class PreBooking(
        val description: String,
        val onBannerClick: () -> Unit,
    ) : IncentivizeFirstCBBannerParams()

    data class Confirmation(
        val onTermsClick: () -> Unit,
    ) : IncentivizeFirstCBBannerParams()
}
