/*
 * Lists the results the home processor can emit and the reducer applies: loading start, loaded
 * content, failed content and the distance-unit flag.
 */
package net.quamera.customer.features.home.impl.ui

import kotlinx.collections.immutable.ImmutableList
import net.quamera.customer.features.home.api.model.HomeBusiness
import net.quamera.customer.features.home.api.model.HomeCategory

internal sealed interface HomeResult {
    data object LoadingStarted : HomeResult
    data class ContentLoaded(
        val categories: ImmutableList<HomeCategory>,
        val favorites: ImmutableList<HomeBusiness>,
    ) : HomeResult
    data object ContentFailed : HomeResult
    /**
     * True only when the config's distance unit is `Miles`, including false when no config is
     * present.
     */
    data class DistanceUnitLoaded(val distanceInMiles: Boolean) : HomeResult
}
