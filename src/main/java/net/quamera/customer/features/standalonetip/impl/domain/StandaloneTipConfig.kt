/*
 * Immutable tipping setup: preset rates, optional custom-tip bounds in cents, a platform-fee flag,
 * and nullable business, service and staffer display details.
 */
package net.quamera.customer.features.standalonetip.impl.domain

data class StandaloneTipConfig(
    val tipRates: List<StandaloneTipRate>,
    val minCustomTipCents: Int?,
    val maxCustomTipCents: Int?,
    val platformFeeFeatureAvailable: Boolean,
    val businessName: String?,
    val businessAvatarUrl: String?,
    val serviceName: String?,
    val appointmentDate: String?,
    val stafferName: String?,
    val stafferPhotoUrl: String?,
)
