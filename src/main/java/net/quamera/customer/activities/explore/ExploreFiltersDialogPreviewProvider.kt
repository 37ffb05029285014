/*
 * Supplies two mocked ExploreFiltersDialogViewModel previews, both starting from
 * default-constructed ExploreSearchParams and a null currentLocation. The first gets an external
 * tools resolver with one feature flag mocked. The second keeps the factory's default resolvers
 * and passes a viewModelInit composable instead.
 */
package net.quamera.customer.activities.explore

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.quamera.customer.data.ExploreSearchParams
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.explore.ExploreFiltersDialogViewModel
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ExploreFiltersDialogPreviewProvider : BasePreviewProvider<ExploreFiltersDialogViewModel>() {

    override fun provideValues(factory: CommonPreviewProvider<ExploreFiltersDialogViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> ExploreFiltersDialogViewModel> {
        // This entry object goes only to the first supplier. The second supplier builds its own
        // instance from the same arguments.
        val entryDataObject = ExploreFiltersDialogViewModel.EntryDataObject(
            exploreSearchParams = ExploreSearchParams(),
            currentLocation = null,
        )

        val externalToolsResolver = MockExternalToolsResolver()
        // Only the Klarna implementation flag is mocked on this resolver, and the resolver is
        // passed to the first supplier alone.
        externalToolsResolver.mockFeatureFlag(
            flag = FeatureFlags.FEATURE_QUAMERA_PAY_KLARNA_IMPLEMENTATION_FLAG,
        )

        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = entryDataObject,
                externalToolsResolver = externalToolsResolver,
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = ExploreFiltersDialogViewModel.EntryDataObject(
                    exploreSearchParams = ExploreSearchParams(),
                    currentLocation = null,
                ),
                viewModelInit = {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center,
                    ) {
                    }
                },
            ),
        )
    }
}
