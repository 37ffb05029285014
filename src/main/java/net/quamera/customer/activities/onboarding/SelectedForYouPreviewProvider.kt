/*
 * Supplies three mocked SelectedForYouViewModel previews, one for each combination of navigation
 * flow, selected-for-you response type and location result that it covers. Every preview gets its
 * own MockRequestsResolver, primed with a selected-for-you response of the chosen type. It also
 * gets its own MockUtilsResolver, whose location request either succeeds or fails. Previews come
 * out in the sequence's order.
 */
package net.quamera.customer.activities.onboarding

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.MockedSelectedForYouHelper
import net.quamera.customer.mvvm.base.mocks.MockedSelectedForYouHelper.ResponseType
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.onboarding.SelectedForYouViewModel
import net.quamera.customer.utils.SelectedForYouUtils

internal class SelectedForYouPreviewProvider  : BasePreviewProvider<SelectedForYouViewModel>() {

    /**
     * The first preview uses the onboarding flow with a null myQuameraResponse, a successful
     * request and location on. The second uses app open with a successful request but a failed
     * location request. The third uses app open with an empty-list response and location on.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<SelectedForYouViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = SelectedForYouViewModel.EntryDataObject(
                navigationFlow = SelectedForYouUtils.NavigationFlow.Onboarding(
                    myQuameraResponse = null
                )
            ),
            requestsResolver = prepareRequestResolver(),
            utilsResolver = prepareUtilsResolver()
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = SelectedForYouViewModel.EntryDataObject(
                navigationFlow = SelectedForYouUtils.NavigationFlow.AppOpen
            ),
            requestsResolver = prepareRequestResolver(),
            utilsResolver = prepareUtilsResolver(locationEnabled = false)
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = SelectedForYouViewModel.EntryDataObject(
                navigationFlow = SelectedForYouUtils.NavigationFlow.AppOpen
            ),
            requestsResolver = prepareRequestResolver(ResponseType.EMPTY_LIST),
            utilsResolver = prepareUtilsResolver(locationEnabled = true)
        )
    )

    /**
     * With no argument the request succeeds; pass ResponseType.EMPTY_LIST for the empty-result
     * case, as the third preview does.
     */
    private fun prepareRequestResolver(
        responseType: ResponseType = ResponseType.SUCCESS
    ): MockRequestsResolver {
        return MockRequestsResolver().apply {
            // with puts MockedSelectedForYouHelper's members in scope, so
            // mockSelectedForYouRequest can be called while apply keeps the new resolver as
            // receiver.
            with(MockedSelectedForYouHelper) {
                mockSelectedForYouRequest(responseType = responseType)
            }
        }
    }

    /**
     * locationEnabled becomes locationRequestSuccess, so false makes the mocked location request
     * fail; the default is true.
     */
    private fun prepareUtilsResolver(locationEnabled: Boolean = true): MockUtilsResolver {
        return MockUtilsResolver(locationRequestSuccess = locationEnabled)
    }
}
