/*
 * Opens the Quamera Pay screen for the constructor's appointment and the business id it is invoked
 * with. The visit is tagged with a booking source taken from the deep-link parameters.
 */
package net.quamera.customer.utils

import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.mvvm.payments.PaymentsAttentionGetterViewModel

internal class DeepLinkAppointmentQuameraPayCallback(
    private val deepLinkParams: List<String>?,
    private val activity: BaseActivity,
    private val appointmentId: Int
) : (Int) -> Unit {

    override fun invoke(businessId: Int) {
        // Push is chosen only when some parameter equals "Push" exactly, so ["a","Push"] gives
        // Push. A null list or ["push"] gives Deeplink.
        val bookingSource =
            if (deepLinkParams?.contains("Push") == true) {
                AnalyticsConstants.BookingSource.Push
            } else {
                AnalyticsConstants.BookingSource.Deeplink
            }

        DeepLinkUtils.navigateToProperQuameraPayScreen(
            activity,
            PaymentsAttentionGetterViewModel.ScreenVariant.QuameraPayData(
                appointmentId, businessId, bookingSource, bookingSource.value
            )
        )
    }
}
