/*
 * Builds three preview instances of the explore "what" sheet view model for Compose previews. Each
 * preview goes through one shared helper, which gets a model from the factory with mocked hint and
 * geocoder requests and a cache that answers with mocked recent searches. The helper then runs a
 * per-preview setup block on that model. The setups differ only in which state the model is forced
 * into.
 */
package net.quamera.customer.activities.explore

import androidx.compose.runtime.Composable
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers

import net.quamera.customer.data.ExploreSearchParams
import net.quamera.customer.mvvm.base.BaseLocationViewModel
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.explore.ExploreWhatMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.explore.BaseExploreWhatViewModel
import net.quamera.customer.mvvm.explore.ExploreWhatSheetViewModel
import net.quamera.customer.views.compose.explore.SearchQueryItemParams

class ExploreWhatSheetPreviewProvider : BasePreviewProvider<ExploreWhatSheetViewModel>() {

    /**
     * Wraps the factory call so every preview shares the same request and cache mocks; the
     * callback receives the model inside the factory's init hook, before the supplier hands it to
     * the preview.
     */
    private fun prepareMocksAndStart(
        factory: CommonPreviewProvider<ExploreWhatSheetViewModel, Resolvers>.MockedViewModelSupplierFactory,
        initCallback: (ExploreWhatSheetViewModel) -> Unit,
    ): @Composable (() -> ExploreWhatSheetViewModel) {
        return factory.getMockedViewModelSupplier(
            requestsResolver = ExploreWhatMocked
                .mockHintsAndGeocoderRequests(MockRequestsResolver()),
            // Every cached object lookup returns the mocked recent searches
            cacheResolver = object : MockCacheResolver() {
                // T is erased at runtime, so this cast is not checked here and the recent-searches
                // object is returned for any key and class.
                @Suppress("UNCHECKED_CAST")
                override fun <T : Any> getSerializedObject(key: String, objectClass: Class<T>): T? {
                    return ExploreWhatMocked.recentSearches as? T
                }
            },
            viewModelInit = { initCallback(this) },
        )
    }

    override fun provideValues(
        factory: CommonPreviewProvider<ExploreWhatSheetViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> ExploreWhatSheetViewModel> {

        // Preview order: started with default params and location disabled, then started and
        // forced into query hints, then no-results set without calling start.
        return sequenceOf(
            prepareMocksAndStart(factory) { viewModel ->
                viewModel.start(
                    entryData = ExploreWhatSheetViewModel.EntryDataObject(
                        searchParams = ExploreSearchParams(),
                    ),
                )
                // Emitted after start so the disabled location state is what the preview shows.
                viewModel.locationStateFlow.tryEmit(BaseLocationViewModel.LocationState.Disabled)
            },

            prepareMocksAndStart(factory) { viewModel ->
                viewModel.start(
                    entryData = ExploreWhatSheetViewModel.EntryDataObject(
                        searchParams = ExploreSearchParams(),
                    ),
                )
                val mockResponse = ExploreWhatMocked.mockSearchQueryHintsResponse
                // State is set directly from the mocked response instead of waiting for a request
                // to finish.
                viewModel.state.value = BaseExploreWhatViewModel.State.QueryHints(
                    serviceQueryHints = mockResponse.queryServiceHints.map {
                        SearchQueryItemParams.create(hint = it, highlight = "blow")
                    },
                    businessQueryHints = mockResponse.queryBusinessHints.map {
                        SearchQueryItemParams.create(hint = it, highlight = "blow")
                    },
                    listingQueryHints = mockResponse.queryBListingHints.map {
                        SearchQueryItemParams.create(hint = it, highlight = "blow")
                    },
                )
                // Uses the same text as the highlight given to all three hint lists above.
                viewModel.onQueryChanged("blow")
            },

            prepareMocksAndStart(factory) { viewModel ->
                viewModel.state.value = BaseExploreWhatViewModel.State.NoResults
            },
        )
    }

}
