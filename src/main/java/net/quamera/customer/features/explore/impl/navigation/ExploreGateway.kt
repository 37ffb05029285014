/*
 * Decides, at navigation time, whether a legacy explore request should be redirected to the newer
 * explore screen.
 */
package net.quamera.customer.features.explore.impl.navigation

import javax.inject.Inject
import net.quamera.customer.featuremanagement.definitions.featureflag.CustomerFeatureFlags
import net.quamera.customer.mvvm.fragments.ExploreViewModel
import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags
import net.quamera.shared.featuremanagement.api.featureflag.isEnabled
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.resources.config.SharedBuildConfig

class ExploreGateway @Inject constructor(
    private val featureFlags: FeatureFlags,
    private val sharedBuildConfig: SharedBuildConfig,
) {

    /**
     * Maps [ExploreViewModel.EntryDataObject] to [ExploreEntryDataObject] plus feature flag check
     */
    fun overrideExploreWithSandboxExploreIfNeeded(entryDataObject: EntryDataObject): EntryDataObject =
        if (
            entryDataObject !is ExploreViewModel.EntryDataObject ||
            !sharedBuildConfig.isDebug ||
            !featureFlags.isEnabled(CustomerFeatureFlags.CustomerExploreSandbox)
        ) {
            // The object is returned unchanged if it is not a legacy explore entry, the build is
            // not debug, or the sandbox flag is off. The checks short-circuit in that order, so
            // the flag is only read for legacy explore entries in debug builds.
            entryDataObject
        } else {
            // The converted object is an ExploreEntryDataObject. ExploreNavigationMapLoader maps
            // that type to ExploreFragment.
            entryDataObject.toExploreEntryData()
        }
}
