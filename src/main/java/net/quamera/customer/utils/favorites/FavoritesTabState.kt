/*
 * Bundles the resolved experiment variant with an optional selected-for-you business to form the
 * favorites tab state. The visible, intro and indicator flags depend only on the variant.
 */
package net.quamera.customer.utils.favorites

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.cust.FavoriteVisited
import net.quamera.shared.featuremanagement.api.experiment.model.Variant

data class FavoritesTabState(
    val variant: Variant,
    val selectedForYouBusiness: Business?,
) {
    val visible: Boolean
        get() = variant != Variant.Control

    /**
     * Variant A enables the intro and Variant B the indicator, while any other variant except
     * Control shows the tab with neither.
     */
    val introEnabled: Boolean
        get() = variant == Variant.A

    val tabIndicatorEnabled: Boolean
        get() = variant == Variant.B

    companion object {
        /**
         * This may commit the unlock flag through FavoritesTabEligibility.resolve, so it changes
         * cached state and is not just a read.
         */
        fun from(
            favoritesVisited: List<FavoriteVisited>?,
            cacheResolver: BasicCacheResolver,
            externalToolsResolver: BasicExternalToolsAppResolver,
        ): FavoritesTabState {
            val variant = FavoritesTabEligibility.resolve(
                favoritesVisited = favoritesVisited,
                cacheResolver = cacheResolver,
                externalToolsResolver = externalToolsResolver,
            )

            return FavoritesTabState(
                variant = variant,
                selectedForYouBusiness = favoritesVisited
                    .takeIf { variant != Variant.Control }
                    ?.firstOrNull { favoriteVisited ->
                        favoriteVisited.business?.isSelectedForYou == true
                    }
                    ?.business,
            )
        }
    }
}
