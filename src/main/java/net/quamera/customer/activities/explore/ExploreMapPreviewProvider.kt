package net.quamera.customer.activities.explore

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.explore.ExploreMapMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.explore.ExploreMapViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Preview provider for the explore map, covering three states.
 */
internal class ExploreMapPreviewProvider : BasePreviewProvider<ExploreMapViewModel>() {

    override fun provideValues(factory: CommonPreviewProvider<ExploreMapViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> ExploreMapViewModel> {
        // The with block brings ExploreMapMocked's mockBusinessesRequest extension into scope for
        // the new resolver.
        val requestsResolver = with(ExploreMapMocked) {
            MockRequestsResolver().mockBusinessesRequest()
        }

        // Only the first preview gets mocked business results. The second renders the fallback,
        // and the third uses default content.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = ExploreMapMocked.createEntryDataObject(),
                requestsResolver = requestsResolver,
                content = { ExploreMapContent() },
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = ExploreMapMocked.createEntryDataObject(),
                content = { ExploreMapFallback(isAppearingFastFirstTime = false) },
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = ExploreMapMocked.createEntryDataObject(),
                externalToolsResolver = MockExternalToolsResolver().apply {
                    // This lets the preview show how the screen behaves without Google Play
                    // Services.
                    setGooglePlayServicesAvailable(false)
                },
            ),
        )
    }
}
