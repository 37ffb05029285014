/*
 * Produces Compose previews of the feature-flag debug view model for three combinations of the
 * eppoInitialized and userLoggedIn flags. A private extension on the factory creates a fresh mock
 * cache resolver and mock external-tools resolver for each combination. It lets
 * DebugFeatureFlagsMocked seed both resolvers from the two flags, then passes them to the
 * factory's own supplier method. Because of this, no two previews share resolver state.
 */
package net.quamera.customer.activities.debugpanel

import androidx.compose.runtime.Composable
import kotlin.sequences.sequenceOf
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.featureflags.DebugFeatureFlagsMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.debugpanel.DebugFeatureFlagsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class FeatureFlagsDebugPreviewProvider : BasePreviewProvider<DebugFeatureFlagsViewModel>() {

    /**
     * Shares its name with the factory's supplier method but takes the flags instead of resolvers.
     * The final call, with named resolver arguments, resolves to the factory's member method.
     */
    private fun CommonPreviewProvider<DebugFeatureFlagsViewModel, Resolvers>.MockedViewModelSupplierFactory.getMockedViewModelSupplier(
        eppoInitialized: Boolean,
        userLoggedIn: Boolean,
    ): @Composable () -> DebugFeatureFlagsViewModel {
        val cacheResolver = MockCacheResolver()
        val externalToolsResolver = MockExternalToolsResolver()
        // Seeds both resolvers from the flags before they are handed to the factory.
        DebugFeatureFlagsMocked.mockResolvers(
            eppoInitialized,
            userLoggedIn,
            cacheResolver,
            externalToolsResolver,
        )
        return getMockedViewModelSupplier(
            cacheResolver = cacheResolver,
            externalToolsResolver = externalToolsResolver,
            entryDataObject = DebugFeatureFlagsViewModel.EntryDataObject(),
        )
    }

    /**
     * Cases run (false, false), (true, false), (true, true); logged in without eppoInitialized is
     * not among them.
     */
    override fun provideValues(factory: CommonPreviewProvider<DebugFeatureFlagsViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
        factory.getMockedViewModelSupplier(
            eppoInitialized = false,
            userLoggedIn = false,
        ),
        factory.getMockedViewModelSupplier(
            eppoInitialized = true,
            userLoggedIn = false,
        ),
        factory.getMockedViewModelSupplier(
            eppoInitialized = true,
            userLoggedIn = true,
        ),
    )
}
