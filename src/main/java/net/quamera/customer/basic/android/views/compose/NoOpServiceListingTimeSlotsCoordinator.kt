/*
 * Coordinator that ignores visibility reports and returns null instead of time-slots bar state for
 * any variant.
 */
package net.quamera.customer.basic.android.views.compose

import kotlinx.coroutines.flow.StateFlow

object NoOpServiceListingTimeSlotsCoordinator : ServiceListingTimeSlotsCoordinator {

    override fun onVisible(variantId: Int, slotsCount: Int) = Unit

    override fun getTimeSlotsBarParamsStateFlow(variantId: Int): StateFlow<TimeSlotsBarParams>? =
        null
}
