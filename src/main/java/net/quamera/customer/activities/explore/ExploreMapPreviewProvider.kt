/*
 * Supplies three mocked ExploreMapViewModel previews. Each is built from an equivalent entry
 * object, and they differ only in the resolvers passed to the factory.
 */
package net.quamera.customer.activities.explore

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.explore.MockedExploreHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.explore.ExploreMapViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ExploreMapPreviewProvider : BasePreviewProvider<ExploreMapViewModel>() {

    override fun provideValues(factory: CommonPreviewProvider<ExploreMapViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> ExploreMapViewModel> {
        // The with block brings MockedExploreHelper's mockGeocoderReverseRequest extension into
        // scope for the new resolver.
        val requestsResolver = with(MockedExploreHelper) {
            // The with block's last expression becomes requestsResolver, so the first preview
            // receives the extension's return value.
            MockRequestsResolver().mockGeocoderReverseRequest()
        }

        // Only the first preview gets a mocked geocoder. The second uses the default resolvers,
        // and the third runs without Google Play Services.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = createEntryDataObject(),
                requestsResolver = requestsResolver,
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = createEntryDataObject(),
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = createEntryDataObject(),
                externalToolsResolver = MockExternalToolsResolver().apply {
                    // apply sets the flag on the new resolver and passes that same resolver as the
                    // argument.
                    googlePlayServicesAvailable = false
                },
            ),
        )
    }

    /**
     * Each call builds a fresh entry with no coordinate or listing id plus the mocked search
     * params, so no two previews share one entry instance.
     */
    private fun createEntryDataObject() = ExploreMapViewModel.EntryDataObject(
        coordinate = null,
        exploreSearchParams = MockedExploreHelper.getExploreSearchParams(),
        listingId = null,
    )
}
