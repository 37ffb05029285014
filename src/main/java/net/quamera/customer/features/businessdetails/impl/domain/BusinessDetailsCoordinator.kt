/*
 * Declares two signal streams, one for business details refreshes and one for booking flow
 * requests, each paired with a method that emits into it.
 */
package net.quamera.customer.features.businessdetails.impl.domain

import kotlinx.coroutines.flow.Flow

internal interface BusinessDetailsCoordinator {

    val businessDetailsRefreshRequests: Flow<Unit>
    fun requestBusinessDetailsRefresh()

    val bookingFlowRequests: Flow<Unit>
    fun requestBookingFlow()
}
