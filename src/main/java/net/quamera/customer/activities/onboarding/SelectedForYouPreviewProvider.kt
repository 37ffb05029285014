package net.quamera.customer.activities.onboarding

import android.location.Location
import net.quamera.common.base.utils.LocationUtils
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.MockedSelectedForYouHelper
import net.quamera.customer.mvvm.base.mocks.MockedSelectedForYouHelper.ResponseType
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.customer.mvvm.onboarding.SelectedForYouViewModel
import net.quamera.customer.utils.SelectedForYouUtils

internal class SelectedForYouPreviewProvider  : BasePreviewProvider<SelectedForYouViewModel>() {

    /**
     * Three previews: the onboarding flow with no finish callback, app open with location
     * disabled, and app open with an empty result list while location is on.
     */
    override fun MockedViewModelSupplierFactory.provideValues() = sequenceOf(
        getMockedViewModelSupplier(
            entryData = SelectedForYouViewModel.EntryDataObject(
                navigationFlow = SelectedForYouUtils.NavigationFlow.Onboarding(
                    onFinishOnboarding = null
                )
            ),
            requestResolver = prepareRequestResolver(),
            utilsResolver = prepareUtilsResolver()
        ),
        getMockedViewModelSupplier(
            entryData = SelectedForYouViewModel.EntryDataObject(
                navigationFlow = SelectedForYouUtils.NavigationFlow.AppOpen
            ),
            requestResolver = prepareRequestResolver(),
            utilsResolver = prepareUtilsResolver(locationEnabled = false)
        ),
        getMockedViewModelSupplier(
            entryData = SelectedForYouViewModel.EntryDataObject(
                navigationFlow = SelectedForYouUtils.NavigationFlow.AppOpen
            ),
            requestResolver = prepareRequestResolver(ResponseType.EMPTY_LIST),
            utilsResolver = prepareUtilsResolver(locationEnabled = true)
        )
    )

    /**
     * Defaults to a successful response; pass another ResponseType to preview other outcomes.
     */
    private fun prepareRequestResolver(
        responseType: ResponseType = ResponseType.SUCCESS
    ): MockRequestsResolver {
        // The helper registers the mocked request on this resolver, so the returned resolver
        // already answers it.
        return MockRequestsResolver().apply {
            MockedSelectedForYouHelper.mockSelectedForYouRequest(
                requestsResolver = this,
                responseType = responseType
            )
        }
    }

    private fun prepareUtilsResolver(locationEnabled: Boolean = true): MockUtilsResolver {
        return object : MockUtilsResolver() {
            override fun locationUtilsRequestLocation(
                showEnablePrompt: Boolean,
                showStandardDeclinedInfo: Boolean,
                resolutionRequestCode: Int,
                listener: LocationUtils.OnLocationListener
            ) {
                // Delivers a placeholder location at once, whatever the flags, so previews never
                // wait on a real location request.
                listener.onLocationReady(Location(""))
            }

            /**
             * Only this check follows locationEnabled; requesting a location still succeeds when
             * it is false.
             */
            override fun locationUtilsIsLocationEnabled(): Boolean {
                return locationEnabled
            }
        }
    }
}
