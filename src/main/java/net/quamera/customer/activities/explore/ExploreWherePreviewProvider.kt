/*
 * Supplies four preview states of the explore-where view model, each built by prepareViewModel.
 * For every state, prepareViewModel creates a mocked request resolver with canned responses, a
 * cache resolver that always returns recent locations, and a utils resolver with location access
 * on or off. It then asks the factory for a composable supplier and applies the state's init block
 * to the view model.
 */
package net.quamera.customer.activities.explore

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.explore.ExploreWhereMocked
import net.quamera.customer.mvvm.base.mocks.explore.MockedExploreHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.explore.ExploreWhereViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ExploreWherePreviewProvider : BasePreviewProvider<ExploreWhereViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<ExploreWhereViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> ExploreWhereViewModel> {
        // The four states are: search unfocused with location on; unfocused with location
        // disabled; focused with query and hint request "Detroit"; and focused with "xxx". Each
        // query is set before the matching hint request.
        return sequenceOf(
            prepareViewModel(
                factory = factory,
                viewModelInit = {
                    onSearchFocusChanged(false)
                },
            ),

            prepareViewModel(
                factory = factory,
                locationEnabled = false,
                viewModelInit = {
                    onSearchFocusChanged(false)
                },
            ),

            prepareViewModel(
                factory = factory,
                viewModelInit = {
                    onSearchFocusChanged(true)
                    onQueryChanged("Detroit")
                    requestLocationHints("Detroit")
                },
            ),

            prepareViewModel(
                factory = factory,
                viewModelInit = {
                    onSearchFocusChanged(true)
                    onQueryChanged("xxx")
                    requestLocationHints("xxx")
                },
            ),
        )
    }

    /**
     * Every call builds its own MockRequestsResolver, so mocks registered for one preview are not
     * on another's resolver.
     */
    private fun prepareViewModel(
        factory: CommonPreviewProvider<ExploreWhereViewModel, Resolvers>.MockedViewModelSupplierFactory,
        locationEnabled: Boolean = true,
        viewModelInit: (ExploreWhereViewModel.() -> Unit),
    ): @Composable () -> ExploreWhereViewModel {
        val mockedRequestsResolver = MockRequestsResolver()
        // Canned responses are registered here, before the resolver is handed to the factory.
        ExploreWhereMocked.mockRequests(mockedRequestsResolver)

        val mockUtilsResolver = MockedExploreHelper.getMockUtilsResolverWithLocationRequest(locationEnabled)

        return factory.getMockedViewModelSupplier(
            ExploreWhereViewModel.EntryDataObject(
                exploreSearchParams = MockedExploreHelper.getExploreSearchParams()
            ),
            requestsResolver = mockedRequestsResolver,
            cacheResolver = object : MockCacheResolver() {
                // Every cached object lookup yields the mocked recent locations
                override fun <T> getSerializedObject(key: String, objectClass: Class<T>): T? {
                    // The key is ignored, and the safe cast returns null when the recent locations
                    // are not an instance of the requested class.
                    return ExploreWhereMocked.getRecentLocations() as? T
                }
            },
            utilsResolver = mockUtilsResolver,
            viewModelInit = { it.viewModelInit() },
        )
    }
}
