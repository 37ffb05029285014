/*
 * Binds one badge config to a badge handler, giving a no-argument click callback that passes that
 * config on when invoked.
 */
package net.quamera.customer.mvvm.appointment

internal class RefundBadgeClick(
    private val onRefundBadgeClicked: (AppointmentDetailsViewModel.RefundBadgeConfig) -> Unit,
    private val badgeConfig: AppointmentDetailsViewModel.RefundBadgeConfig,
) : () -> Unit {
    override fun invoke() = onRefundBadgeClicked(badgeConfig)
}
