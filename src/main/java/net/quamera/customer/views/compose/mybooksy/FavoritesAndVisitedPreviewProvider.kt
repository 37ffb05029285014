/*
 * Supplies Compose preview data for the favorites-and-visited section as two variants, each built
 * inside composition from mocked visit entries, a resources resolver bound to the current context,
 * mock util and cache resolvers, and no-op click callbacks.
 */
package net.quamera.customer.views.compose.mybooksy

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.customer.mvvm.base.mocks.MyQuameraMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.customer.utils.mvvm.RealResourcesResolver

/**
 * Values are composable lambdas rather than plain params because building them reads
 * LocalContext.current, which resolves only during composition.
 */
class FavoritesAndVisitedPreviewProvider :
    PreviewParameterProvider<@Composable () -> FavoritesAndVisitedParams> {

    /**
     * The first variant has two entries not selected for you, and the second has one entry marked
     * as selected for you.
     */
    override val values = sequenceOf(
        createParams(favoriteVisitedCount = 2, businessSelectedForYou = false),
        createParams(favoriteVisitedCount = 1, businessSelectedForYou = true),
    )

    /**
     * The result of create is nullable and is forced with !!, so a null result throws when the
     * preview composes.
     */
    private fun createParams(
        favoriteVisitedCount: Int,
        businessSelectedForYou: Boolean,
    ): @Composable () -> FavoritesAndVisitedParams = {
        val favoritesAndVisitedList =
            MyQuameraMocked.createFavoriteVisitedList(
                count = favoriteVisitedCount,
                businessSelectedForYou = businessSelectedForYou,
            )

        val utilsResolver = MockUtilsResolver()
        val favoritesResourcesResolver = RealResourcesResolver(LocalContext.current)
        FavoritesAndVisitedParams.create(
            favoritesVisited = favoritesAndVisitedList,
            resourcesResolver = favoritesResourcesResolver,
            utilsResolver = utilsResolver,
            cacheResolver = MockCacheResolver(),
            onInfoButtonClicked = {},
            onBookAgainClicked = { _, _ -> },
            onRecentAppointmentClicked = { _, _ -> },
            onBusinessClicked = {},
        )!!
    }
}
