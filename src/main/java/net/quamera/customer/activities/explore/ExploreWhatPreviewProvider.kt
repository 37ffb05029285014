/*
 * Builds three preview variants of the explore "what" view model: location disabled, query hints
 * for a typed query, and no results. Each variant goes through prepareMocksAndStart. That helper
 * creates the view model with default search params, mocked hint and geocoder requests, and a
 * cache that serves mocked recent searches. It then passes the variant's callback as
 * viewModelInit, which pushes the state that variant shows.
 */
package net.quamera.customer.activities.explore

import androidx.compose.runtime.Composable
import kotlin.sequences.sequenceOf
import net.quamera.customer.data.ExploreSearchParams
import net.quamera.customer.mvvm.base.BaseLocationViewModel
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.explore.ExploreWhatMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.explore.ExploreWhatViewModel
import net.quamera.customer.views.compose.explore.SearchQueryItemParams
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ExploreWhatPreviewProvider : BasePreviewProvider<ExploreWhatViewModel>() {

  override fun provideValues(factory: CommonPreviewProvider<ExploreWhatViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
    factory.prepareMocksAndStart { viewModel ->
      viewModel.locationStateFlow.tryEmit(BaseLocationViewModel.LocationState.Disabled)
    },
    factory.prepareMocksAndStart { viewModel ->
      val query = "blow"
      val response = ExploreWhatMocked.mockSearchQueryHintsResponse
      // State is assigned directly from the mocked hints response. Services, businesses and
      // listings are each mapped with the same query, so every item is created against that query
      // text.
      viewModel.state.value = ExploreWhatViewModel.State.QueryHints(
        services = response.queryServiceHints
          .map { SearchQueryItemParams.create(it, query) },
        businesses = response.queryBusinessHints
          .map { SearchQueryItemParams.create(it, query) },
        bListings = response.queryBListingHints
          .map { SearchQueryItemParams.create(it, query) }
      )
      // Called after the state is assigned, with the same query that built the hints.
      viewModel.onQueryChanged(query)
    },
    factory.prepareMocksAndStart { viewModel ->
      viewModel.state.value = ExploreWhatViewModel.State.NoResults
    },
  )

  private fun CommonPreviewProvider<ExploreWhatViewModel, Resolvers>.MockedViewModelSupplierFactory.prepareMocksAndStart(
    initCallback: (viewModel: ExploreWhatViewModel) -> Unit,
  ): @Composable () -> ExploreWhatViewModel = getMockedViewModelSupplier(
    entryDataObject = ExploreWhatViewModel.EntryDataObject(
      exploreSearchParams = ExploreSearchParams()
    ),
    requestsResolver = with(ExploreWhatMocked) { MockRequestsResolver().mockHintsAndGeocoderRequests() },
    cacheResolver = object : MockCacheResolver() {
      @Suppress("UNCHECKED_CAST")
      override fun <T> getSerializedObject(key: String, objectClass: Class<T>): T? {
        // Ignores both key and objectClass, so every cached lookup receives the mocked recent
        // searches.
        return ExploreWhatMocked.getRecentSearches() as? T
      }
    },
    viewModelInit = { initCallback(it) }
  )
}
