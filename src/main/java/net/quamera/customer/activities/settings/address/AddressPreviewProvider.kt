/*
 * Yields five preview states of AddressViewModel by passing a customer, a booking location, an
 * already-set flag, booking navigation params and a country config to the private content helper.
 * The helper puts the first four into the view model's entry data. It wraps the country config in
 * a Config served by a new MockCacheResolver, so the config reaches the view model only through
 * the cache resolver.
 */
package net.quamera.customer.activities.settings.address

import androidx.compose.runtime.Composable
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import kotlin.sequences.sequenceOf
import net.quamera.customer.data.BookingNavigationParams
import net.quamera.customer.lib.data.Location
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.config.CountryConfig
import net.quamera.customer.lib.data.cust.AppointmentParams
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.settings.address.AddressMocked
import net.quamera.customer.mvvm.settings.address.AddressViewModel

internal class AddressPreviewProvider : BasePreviewProvider<AddressViewModel>() {

    /**
     * States in order: all empty; default customer; booking location with empty appointment
     * params; the same with the address marked as already set; default customer with guest
     * checkout prioritized in the country config.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<AddressViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        factory.content(),
        factory.content(
            customer = AddressMocked.defaultCustomer(),
        ),
        factory.content(
            location = AddressMocked.defaultBookingLocation(),
            bookingNavigationParams = BookingNavigationParams(params = AppointmentParams()),
        ),
        factory.content(
            location = AddressMocked.defaultBookingLocation(),
            bookingNavigationParams = BookingNavigationParams(params = AppointmentParams()),
            alreadySet = true,
        ),
        factory.content(
            customer = AddressMocked.defaultCustomer(),
            countryConfig = CountryConfig(isPrioritizedGuestCheckout = true),
        )
    )

    /**
     * No state passes viewModelInit, so each uses the empty default; Config is given only the
     * country config, and every other field keeps its default.
     */
    private fun MockedViewModelSupplierFactory.content(
        customer: Customer? = null,
        location: Location? = null,
        alreadySet: Boolean = false,
        bookingNavigationParams: BookingNavigationParams? = null,
        countryConfig: CountryConfig = CountryConfig(),
        viewModelInit: @Composable (AddressViewModel) -> Unit = {},
    ) = getMockedViewModelSupplier(
        entryData = AddressViewModel.EntryDataObject(
            customer = customer,
            location = location,
            isAddressAlreadySet = alreadySet,
            bookingNavigationParams = bookingNavigationParams,
        ),
        cacheResolver = MockCacheResolver(
            config = Config(
                countryConfig = countryConfig,
            ),
        ),
        viewModelInit = viewModelInit,
    )

}
