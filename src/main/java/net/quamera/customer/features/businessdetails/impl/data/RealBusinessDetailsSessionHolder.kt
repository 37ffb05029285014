/*
 * Holds the state of one business-details session, shared by every consumer within the same
 * activity-retained scope. setup records the business id and booking source. setBusinessDetails
 * and setCustomerInfo publish values that late collectors still receive, because each flow replays
 * its latest emission. distinctUntilChanged skips consecutive equal values for each collector.
 * currentPage starts at null until setCurrentPage is called.
 */
package net.quamera.customer.features.businessdetails.impl.data

import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.features.businessdetails.api.model.BusinessDetails
import net.quamera.customer.features.businessdetails.api.model.BusinessDetailsPage
import net.quamera.customer.features.businessdetails.impl.domain.BusinessDetailsSessionHolder
import net.quamera.customer.features.businessdetails.impl.domain.model.CustomerInfo

@ActivityRetainedScoped
internal class RealBusinessDetailsSessionHolder @Inject constructor() : BusinessDetailsSessionHolder {

    /**
     * Stays -1 until setup is called, so reading it earlier gives -1 rather than a real id.
     */
    override var businessId: Int = -1
        private set

    override var bookingSource: AnalyticsConstants.BookingSource = AnalyticsConstants.BookingSource.Undefined
        private set

    /**
     * A replaying shared flow rather than a StateFlow, so there is no initial value: collectors
     * wait until the first setBusinessDetails call instead of seeing a placeholder.
     */
    private val _businessDetails = MutableSharedFlow<BusinessDetails>(replay = 1)
    override val businessDetails: Flow<BusinessDetails> = _businessDetails.distinctUntilChanged()

    /**
     * Null is a legitimate emitted value here, distinct from nothing having been set yet, which
     * leaves collectors waiting.
     */
    private val _customerInfo = MutableSharedFlow<CustomerInfo?>(replay = 1)
    override val customerInfo: Flow<CustomerInfo?> = _customerInfo.distinctUntilChanged()

    override val currentPage = MutableStateFlow<BusinessDetailsPage?>(null)

    override fun setup(businessId: Int, bookingSource: AnalyticsConstants.BookingSource) {
        this.businessId = businessId
        this.bookingSource = bookingSource
    }

    override fun setCurrentPage(page: BusinessDetailsPage) {
        currentPage.value = page
    }

    override suspend fun setBusinessDetails(businessDetails: BusinessDetails) {
        _businessDetails.emit(businessDetails)
    }

    override suspend fun setCustomerInfo(customerInfo: CustomerInfo?) {
        _customerInfo.emit(customerInfo)
    }
}
