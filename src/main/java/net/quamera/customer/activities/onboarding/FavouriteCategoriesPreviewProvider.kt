/*
 * Supplies three preview view models for the favourite-categories screen: the default onboarding
 * flow, the app-open flow, and the profile flow with two categories pre-selected. Each entry comes
 * from the factory's mocked view model supplier. That supplier gets an entry object holding the
 * navigation flow, a MockRequestsResolver with the category request mocked, and an action block
 * from ComposableSingletonsFavouriteCategoriesActivityKt that runs on the view model.
 */
package net.quamera.customer.activities.onboarding

import androidx.compose.runtime.Composable
import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.mocks.settings.MockedCategorySelectionHelper
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.onboarding.FavouriteCategoriesViewModel
import net.quamera.customer.utils.SelectedForYouUtils
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * The type argument ties this provider, the factory and every supplier it returns to
 * FavouriteCategoriesViewModel.
 */
internal class FavouriteCategoriesPreviewProvider :
    BasePreviewProvider<FavouriteCategoriesViewModel>() {
    /**
     * sequenceOf takes already-built values, so all three startViewModel calls run as soon as this
     * method is called. Only the returned composable suppliers run later, when a preview asks for
     * its view model.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<FavouriteCategoriesViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> FavouriteCategoriesViewModel> {
        // The third entry selects indexes 1 and 2, so it needs the mocked category request to
        // yield at least three categories.
        return sequenceOf(
            startViewModel(factory),
            startViewModel(factory, SelectedForYouUtils.NavigationFlow.AppOpen),
            startViewModel(
                factory,
                SelectedForYouUtils.NavigationFlow.Profile,
                ComposableSingletonsFavouriteCategoriesActivityKt.selectSecondAndThirdCategory
            ),
        )
    }

    /**
     * The default flow is Onboarding built from an empty MyQuameraResponse. The mocked category
     * request is registered on the resolver through also, before the resolver is handed to the
     * supplier.
     */
    private fun startViewModel(
        factory: CommonPreviewProvider<FavouriteCategoriesViewModel, Resolvers>.MockedViewModelSupplierFactory,
        navigationFlow: SelectedForYouUtils.NavigationFlow = SelectedForYouUtils.NavigationFlow.Onboarding(
            MyQuameraResponse()
        ),
        viewModelActions: (@Composable FavouriteCategoriesViewModel.() -> Unit) = ComposableSingletonsFavouriteCategoriesActivityKt.noActions,
    ) = factory.getMockedViewModelSupplier(
        FavouriteCategoriesViewModel.EntryDataObject(
            navigationFlow
        ),
        requestsResolver = MockRequestsResolver().also { with(MockedCategorySelectionHelper) { it.mockCategoriesRequest() } },
        viewModelInit = viewModelActions
    )
}
