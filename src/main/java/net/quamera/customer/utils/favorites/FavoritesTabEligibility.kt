/*
 * Decides which favorites-tab experiment variant a user gets. Logged-out users get Control.
 * Logged-in users also get Control unless the tab was unlocked before or a visited favorite has a
 * bookmarked business. When the experiment returns a variant other than Control, an unlock flag is
 * committed, so later calls skip the bookmark check and go straight to the experiment.
 */
package net.quamera.customer.utils.favorites

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.featuremanagement.definitions.experiment.CustomerExperiments
import net.quamera.customer.lib.data.cust.FavoriteVisited
import net.quamera.shared.featuremanagement.api.experiment.model.Variant

object FavoritesTabEligibility {

    private const val FAVORITES_TAB_UNLOCKED_KEY = "favorites_tab_v3_unlocked"

    fun resolve(
        favoritesVisited: List<FavoriteVisited>?,
        cacheResolver: BasicCacheResolver,
        externalToolsResolver: BasicExternalToolsAppResolver,
    ): Variant {
        if (cacheResolver.isLoggedIn.not()) return Variant.Control
        // Control is returned only when both checks fail, so an earlier unlock keeps the user
        // eligible even after every bookmark has been removed.
        if (wasFavoritesTabUnlockedBefore(cacheResolver).not() && hasFavorites(favoritesVisited).not()) {
            return Variant.Control
        }

        val variant = getExperimentVariant(externalToolsResolver)
        if (variant != Variant.Control) {
            cacheResolver.commitBoolean(FAVORITES_TAB_UNLOCKED_KEY, true)
        }
        return variant
    }

    private fun getExperimentVariant(
        externalToolsResolver: BasicExternalToolsAppResolver,
    ): Variant {
        return externalToolsResolver.getExperimentVariant(CustomerExperiments.FavoritesTab)
    }

    private fun wasFavoritesTabUnlockedBefore(cacheResolver: BasicCacheResolver): Boolean {
        return cacheResolver.getBoolean(FAVORITES_TAB_UNLOCKED_KEY)
    }

    private fun hasFavorites(favoritesVisited: List<FavoriteVisited>?): Boolean {
        // A null list counts as empty, and entries without a business are skipped.
        return favoritesVisited.orEmpty().any { favorite ->
            val business = favorite.business
            business?.bookmarked == true
        }
    }
}
