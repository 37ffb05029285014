/*
 * Supplies the Explore screen previews as a sequence of composable suppliers, one per scenario,
 * each built by prepareViewModel from a few flags. prepareViewModel turns those flags into mocked
 * requests, location, experiment/feature-flag and config resolvers and hands them to the factory
 * together with an optional init lambda. Scenarios needing a prior search run that lambda to feed
 * an ExploreWhen exit result back through beBackWithData. initWithSubcategories is shared by the
 * two results scenarios that need a category with subcategories.
 */
package net.quamera.customer.fragments

import androidx.compose.runtime.Composable
import net.quamera.customer.data.ExploreSearchParams
import net.quamera.customer.featuremanagement.definitions.experiment.CustomerExperiments
import net.quamera.customer.featuremanagement.definitions.featureflag.CustomerFeatureFlags
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.explore.ExploreMocked
import net.quamera.customer.mvvm.base.mocks.explore.MockedExploreHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.explore.ExploreWhenViewModel
import net.quamera.customer.mvvm.fragments.ExploreViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.shared.featuremanagement.api.experiment.model.Variant

/**
 * Preview for The Explore ViewModel
 */
internal class ExplorePreviewProvider : BasePreviewProvider<ExploreViewModel>() {

    /**
     * sequenceOf evaluates its arguments eagerly, so every scenario's resolvers are mocked when
     * this is called; the returned suppliers are what the factory uses to obtain each view model.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<ExploreViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> ExploreViewModel> =
        sequenceOf(
            // Search mode
            prepareViewModel(
                factory = factory,
                locationEnabled = false,
            ),

            // Search near you
            prepareViewModel(
                factory = factory,
                locationEnabled = true,
            ) {
                val exploreSearchParams = MockedExploreHelper.getExploreSearchParams()
                // The flag is set on the params before they are passed back, so the returned
                // search looks like one that includes online services.
                exploreSearchParams.hasOnlineServices = true
                // Simulates the ExploreWhen screen closing with an OK result carrying these
                // params, which is how the view model receives a new search.
                beBackWithData(
                    ExploreWhenViewModel.ExitDataObject(exploreSearchParams).applyResultOk()
                )
            },

            // Results
            prepareViewModel(
                factory = factory,
                withGallery = false,
            ) {
                // Inside the init lambda the receiver is the view model, so this passes it on.
                initWithSubcategories(this)
            },

            // Results (subcategories)
            prepareViewModel(
                factory = factory,
                withGallery = false,
            ) {
                // Subcategories only exist after a category with subcategories has been applied,
                // so this must run before the lookup below.
                initWithSubcategories(this)
                // Choose subcategory
                val subcategory = (listingState.value as? ExploreViewModel.State.Results)
                    ?.subcategories?.firstOrNull()
                // If the state is not Results or the list is empty, subcategory is null and
                // nothing is clicked, leaving the plain results preview.
                subcategory?.onClick?.invoke()
            },

            // Results (from deeplink entry)
            prepareViewModel(
                factory = factory,
                withGallery = false,
                entryDataObject = ExploreViewModel.EntryDataObject.Universal(category = Category(id = 23))
            ),

            // Empty results
            prepareViewModel(
                factory = factory,
                businessesCount = 0,
            ),

            // With BGC Banner
            prepareViewModel(
                factory = factory,
                withQuameraGiftCardsBanner = true
            ),

            // With Skeleton View
            prepareViewModel(
                factory = factory,
                withExploreSkeletonView = true
            ),
        )

    /**
     * Takes the first mocked category with subcategories; if none has any, category is null and
     * the returned search params carry no category.
     */
    private fun initWithSubcategories(viewModel: ExploreViewModel) {
        with(viewModel) {
            // Choose category with subcategories
            val category = MockedExploreHelper.categories.firstOrNull { it.hasSubcategories }
            beBackWithData(
                ExploreWhenViewModel.ExitDataObject(
                    ExploreSearchParams(
                        category = category
                    )
                ).applyResultOk()
            )
        }
    }

    /**
     * Defaults give a location-enabled search with two businesses, a mocked gallery, no banner, no
     * skeleton view and a Basic entry.
     */
    private fun prepareViewModel(
        factory: CommonPreviewProvider<ExploreViewModel, Resolvers>.MockedViewModelSupplierFactory,
        locationEnabled: Boolean = true,
        businessesCount: Int = 2,
        withGallery: Boolean = true,
        withQuameraGiftCardsBanner: Boolean = false,
        withExploreSkeletonView: Boolean = false,
        entryDataObject: ExploreViewModel.EntryDataObject = ExploreViewModel.EntryDataObject.Basic(),
        viewModelInit: ExploreViewModel.() -> Unit = {},
    ): @Composable () -> ExploreViewModel {
        val requestsResolver = MockRequestsResolver()
        // businessesCount controls how many businesses the mocked search returns, so passing 0
        // produces the empty results scenario.
        ExploreMocked.mockRequests(
            mockRequestsResolver = requestsResolver,
            businessesCount = businessesCount,
            mockGallery = withGallery,
        )
        val locationResolver =
            MockedExploreHelper.getMockUtilsResolverWithLocationRequest(locationEnabled)
        val mockExternalToolsResolver = MockExternalToolsResolver().apply {
            // The banner flag drives both the experiment variant (A versus Control) and
            // quameraGiftCardsEnabled in the mocked Config below, keeping the two in agreement.
            mockExperimentVariant(
                experiment = CustomerExperiments.BgcBannerOnSearch,
                variant = if (withQuameraGiftCardsBanner) Variant.A else Variant.Control
            )
            mockFeatureFlag(CustomerFeatureFlags.ExploreSkeletonView, withExploreSkeletonView)
        }
        val resolvers = MockCacheResolver(
            mockedConfig = Config(
                quameraGiftCardsEnabled = withQuameraGiftCardsBanner
            )
        )

        return factory.getMockedViewModelSupplier(
            entryDataObject = entryDataObject,
            requestsResolver = requestsResolver,
            cacheResolver = resolvers,
            utilsResolver = locationResolver,
            externalToolsResolver = mockExternalToolsResolver,
            viewModelInit = { viewModelInit(it) },
        )
    }
}
