/*
 * Supplies two preview setups for the mobile service address screen, both built from one fixed
 * entry data object. That object describes a create-mode draft whose appointment holds a single
 * customer address in its mobile details. The two setups differ only in which resolver is mocked:
 * the first replaces network requests, and the second seeds the cache with a mocked customer. The
 * factory turns each setup into a view model supplier that the activity's annotated MainContent
 * parameter receives.
 */
package net.quamera.customer.booking.activities

import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockCacheResolver
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.basic.logic.navigation.booking.StreamlinedTimeSlotsMode
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.booking.base.BasePreviewProvider
import net.quamera.customer.booking.base.resolvers.Resolvers
import net.quamera.customer.booking.mvvm.mobileserviceaddress.MobileServiceAddressViewModel
import net.quamera.customer.booking.mvvm.mocks.mobileserviceaddress.MobileServiceAddressMocked
import net.quamera.customer.booking.networking.response.appointment.Appointment
import net.quamera.customer.booking.networking.response.appointment.CustomerAddress
import net.quamera.customer.booking.networking.response.appointment.MobileDetails
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * The type argument ties every supplier made here to MobileServiceAddressViewModel, which matches
 * the activity's preview parameter.
 */
internal class MobileServiceAddressPreviewProvider : BasePreviewProvider<MobileServiceAddressViewModel>() {

    // Preview data
    private val entryDataObject = MobileServiceAddressViewModel.EntryDataObject(
        appointment = Appointment(
            mobileDetails = MobileDetails(
                customerAddress = CustomerAddress(
                    addressLine1 = "Main St 10",
                    apartmentNumber = "5A",
                    city = "London",
                    zipcode = "EC1A 1BB"
                )
            ),
        ),
        draftId = "preview-draft-id",
        version = "1",
        businessId = 1,
        listingId = null,
        bookingSource = AnalyticsConstants.BookingSource.Undefined,
        mode = StreamlinedTimeSlotsMode.Create()
    )

    /**
     * The sequence has two suppliers. Each call sets only one resolver and leaves the other to the
     * factory's defaults, so each preview tests one data source alone.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<MobileServiceAddressViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        // Preview 1: mocked requests resolver
        factory.getMockedViewModelSupplier(
            entryDataObject = entryDataObject,
            requestsResolver = BasicMockRequestsResolver(),
        ),

        // Preview 2: mocked customer from cache
        factory.getMockedViewModelSupplier(
            entryDataObject = entryDataObject,
            cacheResolver = BasicMockCacheResolver(customer = MobileServiceAddressMocked.getCustomer()),
        )
    )
}
