/*
 * Supplies one mocked ExploreSearchHubViewModel preview. Its requests and cache resolvers return
 * data from ExploreWhatMocked, and the search query is prefilled from the mocked search params.
 */
package net.quamera.customer.activities.explore

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.explore.ExploreWhatMocked
import net.quamera.customer.mvvm.base.mocks.explore.MockedExploreHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.explore.ExploreSearchHubViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ExploreSearchHubPreviewProvider : BasePreviewProvider<ExploreSearchHubViewModel>() {

    override fun provideValues(factory: CommonPreviewProvider<ExploreSearchHubViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> ExploreSearchHubViewModel> {
        // with(ExploreWhatMocked) brings mockHintsAndGeocoderRequests into scope, and its return
        // value becomes the resolver passed below.
        val requestsResolver = with(ExploreWhatMocked) { MockRequestsResolver().mockHintsAndGeocoderRequests() }

        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = ExploreSearchHubViewModel.EntryDataObject(
                    exploreSearchParams = MockedExploreHelper.getExploreSearchParams(),
                    queryToSet = MockedExploreHelper.getExploreSearchParams().query,
                ),
                requestsResolver = requestsResolver,
                // Returns the mocked recent searches for any requested key.
                cacheResolver = object : MockCacheResolver() {
                    override fun <T : Any?> getSerializedObject(key: String, objectClass: Class<T>): T? {
                        // Neither key nor objectClass is consulted, so every lookup through this
                        // resolver returns the same recent searches cast to T.
                        return ExploreWhatMocked.getRecentSearches() as? T
                    }
                },
            ),
        )
    }
}
