/*
 * Provides mocked view models for previewing the location onboarding screen, the class named in
 * the activity's PreviewParameter annotation.
 */
package net.quamera.customer.activities.onboarding

import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.onboarding.LocationOnboardingViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * The factory comes in as the argument of provideValues, and every element of the returned
 * sequence is one mocked view model supplier.
 */
class LocationOnboardingPreviewProvider : BasePreviewProvider<LocationOnboardingViewModel>() {

    /**
     * Yields a single preview whose mocked view model starts from an entry object holding a
     * default-constructed MyQuameraResponse.
     */
    override fun provideValues(factory: CommonPreviewProvider<LocationOnboardingViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
        factory.getMockedViewModelSupplier(
            LocationOnboardingViewModel.EntryDataObject(
                myQuameraResponse = MyQuameraResponse(),
            )
        ),
    )
}
