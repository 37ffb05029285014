package net.quamera.customer.activities.businessdetails

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.business.ServiceDetailsMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.businessdetails.ServiceDetailsNewViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ServiceDetailsNewPreviewProvider : BasePreviewProvider<ServiceDetailsNewViewModel>() {

    /**
     * The default false uses the standard mocked responses; true passes the flag to both of
     * mockRequests' first two parameters.
     */
    fun getRequestsResolver(
        reviewsOnly: Boolean = false,
    ): MockRequestsResolver {
        // The mocks are registered on the resolver before it is returned, so callers get it ready
        // to use.
        return MockRequestsResolver().also {
            ServiceDetailsMocked.mockRequests(reviewsOnly, reviewsOnly, it)
        }
    }

    /**
     * Three previews with the same business and service. They differ only in the resolver and in
     * whether the entry data carries time slots or the business.
     */
    override fun provideValues(factory: CommonPreviewProvider<ServiceDetailsNewViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> ServiceDetailsNewViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            requestsResolver = getRequestsResolver()
        ) {
            start(ServiceDetailsMocked.getMockEntryDataObjectWithTimeSlots())
        },
        factory.getMockedViewModelSupplier(
            requestsResolver = getRequestsResolver(reviewsOnly = true),
        ) {
            // Same entry data as the first preview, but backed by the reviewsOnly mocks.
            start(ServiceDetailsMocked.getMockEntryDataObjectWithTimeSlots())
        },
        factory.getMockedViewModelSupplier(
            requestsResolver = getRequestsResolver()
        ) {
            // Default mocks, with the business passed in the entry data instead of time slots.
            start(ServiceDetailsMocked.mockEntryDataObjectWithBusiness)
        }
    )
}
