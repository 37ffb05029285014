/*
 * Supplies mocked view models so preview tools can render the mobile-service new-address screen in
 * several states. The factory handed to provideValues builds each supplier from the shared
 * previewEntryDataObject, and only the second supplier also swaps in mock request and utility
 * resolvers.
 */
package net.quamera.customer.booking.activities

import androidx.compose.runtime.Composable
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.booking.base.BasePreviewProvider
import net.quamera.customer.booking.base.resolvers.Resolvers
import net.quamera.customer.booking.mvvm.mobileservicenewaddress.MobileServiceNewAddressViewModel
import net.quamera.customer.booking.mvvm.mocks.MockUtilsResolver
import net.quamera.customer.booking.mvvm.mocks.mobileserviceaddress.mockMobileServiceNewAddressPreviewDefaults
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * A Android Studio view preview provider class for [MobileServiceNewAddressActivity]
 */
internal class MobileServiceNewAddressPreviewProvider :
    BasePreviewProvider<MobileServiceNewAddressViewModel>() {
    /**
     * Three suppliers are emitted. The first and third pass only the entry data, while the second
     * registers the new-address preview defaults on a fresh BasicMockRequestsResolver and pairs it
     * with a MockUtilsResolver.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<MobileServiceNewAddressViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> MobileServiceNewAddressViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(previewEntryDataObject),
        factory.getMockedViewModelSupplier(
            previewEntryDataObject,
            requestsResolver = BasicMockRequestsResolver()
                .apply { mockMobileServiceNewAddressPreviewDefaults() },
            utilsResolver = MockUtilsResolver(),
        ),
        factory.getMockedViewModelSupplier(
            previewEntryDataObject,
        ),
    )
}
