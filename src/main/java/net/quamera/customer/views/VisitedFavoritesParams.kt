/*
 * Turns a FavoriteVisited record into the display values for one visited-favorite card. The create
 * factory reads each field from the optional business, so a missing business yields a card with
 * empty text and no heart. Nullable pairs go through combine, whose nullable result becomes an
 * empty string for the address and stays nullable for the reviews. Click callbacks are passed
 * through unchanged.
 */
package net.quamera.customer.views

import ae.combine
import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.lib.data.cust.FavoriteVisited
import net.quamera.customer.lib.utils.DoubleUtils
import net.quamera.customer.mvvm.base.resolvers.CachedValuesResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver

/**
 * Immutable card state; reviewsParams and providerWithButtonParams may be null, and the card must
 * handle that.
 */
data class VisitedFavoritesParams(
    val heartVisible: Boolean,
    val businessName: String,
    val businessAddress: String,
    val imageUrl: String,
    val reviewsParams: ReviewsParams?,
    val providerWithButtonParams: ProviderWithButtonParams?,
    val onCardClick: () -> Unit,
) {
    companion object {
        /**
         * Example: distance 1.5 becomes "1.5", is joined with the configured unit using the SPACE
         * format, then joined with fullAddress using the DOT_WITH_SPACES format. The rank is
         * rounded by DoubleUtils before it reaches ReviewsParams.create.
         */
        fun create(
            favoriteVisited: FavoriteVisited,
            utilsResolver: UtilsResolver,
            cachedValuesResolver: CachedValuesResolver,
            resourcesResolver: ResourcesResolver,
            onBookAgainClicked: () -> Unit,
            onCardClick: () -> Unit,
        ): VisitedFavoritesParams {
            // heartVisible is true only when bookmarked is exactly true, so null gives false.
            // imageUrl is empty if the cover list is missing or empty.
            return VisitedFavoritesParams(
                heartVisible = favoriteVisited.business?.bookmarked == true,
                businessName = favoriteVisited.business?.name.orEmpty(),
                businessAddress = combine(
                    first = favoriteVisited.business?.distance,
                    second = favoriteVisited.business?.fullAddress,
                    combine = { distance, address ->
                        StringUtils.join(
                            first = StringUtils.join(distance.toString(), utilsResolver.textUtilsGetDistanceUnit(cachedValuesResolver.config), StringUtils.Format2Values.SPACE),
                            second = address,
                            format = StringUtils.Format2Values.DOT_WITH_SPACES,
                        )
                    }
                ).orEmpty(),
                imageUrl = favoriteVisited.business?.businessImages?.cover?.firstOrNull()?.image.orEmpty(),
                reviewsParams = combine(
                    first = favoriteVisited.business?.reviewsRank,
                    second = favoriteVisited.business?.reviewsCount,
                    combine = { rank, reviewsCount ->
                        ReviewsParams.create(
                            rank = DoubleUtils.roundTo1Decimal(rank),
                            reviewsCount = reviewsCount,
                            cachedValuesResolver = cachedValuesResolver,
                            resourcesResolver = resourcesResolver,
                        )
                    }
                ),
                providerWithButtonParams = ProviderWithButtonParams.create(
                    favoriteVisited = favoriteVisited,
                    resourcesResolver = resourcesResolver,
                    onBookAgainClicked = onBookAgainClicked,
                ),
                onCardClick = onCardClick,
            )
        }
    }
}
