package net.quamera.customer.basic.android.views.compose

import kotlinx.coroutines.flow.StateFlow

/**
 * Interface for coordinating time slots UI updates
 */
interface ServiceListingTimeSlotsCoordinator {

    /**
     * Get the time slots bar params for a specific variant
     */
    fun getTimeSlotsBarParamsStateFlow(variantId: Int): StateFlow<TimeSlotsBarParams?>?

    /**
     * Called when the UI for a specific variant becomes visible
     */
    fun onVisible(variantId: Int, slotsCount: Int)

}
