/*
 * Lets parts of the business-details feature signal each other without direct references: a caller
 * invokes a request method, and collectors of the matching flow react. Both flows are hot and
 * replay nothing, so a signal sent while nobody is collecting is lost rather than queued.
 */
package net.quamera.customer.features.businessdetails.impl.data

import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import net.quamera.customer.features.businessdetails.impl.domain.BusinessDetailsCoordinator

@ActivityRetainedScoped
class RealBusinessDetailsCoordinator @Inject constructor() : BusinessDetailsCoordinator {

    /**
     * With one extra buffer slot, tryEmit can succeed without suspending while a collector is
     * busy. If that slot is already full, tryEmit returns false and the request is dropped, so a
     * burst of repeated requests collapses.
     */
    private val _bookingFlowRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    override val bookingFlowRequests: Flow<Unit> = _bookingFlowRequests

    private val _businessDetailsRefreshRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    override val businessDetailsRefreshRequests: Flow<Unit> = _businessDetailsRefreshRequests

    override fun requestBookingFlow() {
        _bookingFlowRequests.tryEmit(Unit)
    }

    override fun requestBusinessDetailsRefresh() {
        _businessDetailsRefreshRequests.tryEmit(Unit)
    }
}
