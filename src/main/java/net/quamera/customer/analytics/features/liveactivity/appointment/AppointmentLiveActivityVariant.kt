/*
 * Maps each live activity variant to the lowercase string value it carries.
 */
package net.quamera.customer.analytics.features.liveactivity.appointment

enum class AppointmentLiveActivityVariant(val value: String) {
    TIP_ONLY("tip_only"),
    QUAMERA_PAY_ONLY("quamera_pay_only")
}
