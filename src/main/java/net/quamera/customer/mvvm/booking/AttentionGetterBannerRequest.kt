/*
 * Suspending action that fetches attention-getter banner parameters for the appointment-confirmed
 * step and passes them to the view model's success-state handler.
 */
package net.quamera.customer.mvvm.booking

import net.quamera.customer.lib.data.payments.attentiongetters.AttentionGetterStep
import net.quamera.customer.utils.QuameraPayUtils

internal class AttentionGetterBannerRequest(
    private val model: OldBookingConfirmViewModel,
    private val appointmentUid: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        val banner = QuameraPayUtils.requestAttentionGetterAndCreateBannerParams(
            this.model,
            this.appointmentUid,
            AttentionGetterStep.APPOINTMENT_CONFIRMED
        )
        // Runs after the banner request returns, so the success state carries the fetched banner.
        this.model.setSuccessStateAndReportProperEvent(banner)
    }
}
