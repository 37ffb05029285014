/*
 * Builds three mocked favourite-category view models for Compose previews, one per navigation
 * flow: default onboarding, app open and profile. A private extension on the supplier factory
 * wraps the chosen flow in the view model's entry data. It also attaches a request resolver whose
 * categories request is mocked, so each preview gets category data without a real request. The
 * previews differ only in the flow they start from.
 */
package net.quamera.customer.activities.onboarding

import android.annotation.SuppressLint
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers

import androidx.compose.runtime.Composable

import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.mocks.settings.MockedCategorySelectionHelper
import net.quamera.customer.mvvm.onboarding.FavouriteCategoriesViewModel
import net.quamera.customer.utils.SelectedForYouUtils

private class FavouritesCategoriesPreviewProvider :
    BasePreviewProvider<FavouriteCategoriesViewModel>() {

    /**
     * Silences the lint check named StateFlowValueCalledInComposition for this method only.
     */
    @SuppressLint("StateFlowValueCalledInComposition")
    override fun provideValues(
        factory: CommonPreviewProvider<FavouriteCategoriesViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> FavouriteCategoriesViewModel> {
        // The sequence order is the order of the preview variants. The third entry passes an empty
        // viewModelActions, which matches the default, so no variant runs extra composable actions
        // on its view model.
        return sequenceOf(
            factory.startViewModel(),
            factory.startViewModel(SelectedForYouUtils.NavigationFlow.AppOpen),
            factory.startViewModel(
                SelectedForYouUtils.NavigationFlow.Profile,
                viewModelActions = {}
            )
        )
    }

    /**
     * By default this uses the onboarding flow with a default-constructed MyQuameraResponse, so a
     * preview needs no account data.
     */
    private fun CommonPreviewProvider<FavouriteCategoriesViewModel, Resolvers>.MockedViewModelSupplierFactory.startViewModel(
        navigationFlow: SelectedForYouUtils.NavigationFlow = SelectedForYouUtils.NavigationFlow.Onboarding(
            MyQuameraResponse()
        ),
        viewModelActions: @Composable (viewModel: FavouriteCategoriesViewModel) -> Unit = {}
    ) = getMockedViewModelSupplier(
        entryData = FavouriteCategoriesViewModel.EntryDataObject(navigationFlow),
        resolver = MockRequestsResolver().apply {
            // Inside apply the resolver is already the receiver, and with adds the helper as a
            // second receiver, so mockCategoriesRequest is set up before the resolver reaches the
            // supplier.
            with(MockedCategorySelectionHelper) {
                mockCategoriesRequest()
            }
        },
        viewModelActions = viewModelActions
    )
}
