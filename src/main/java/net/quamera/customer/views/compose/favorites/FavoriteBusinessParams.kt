/*
 * Turns a Business into the values one favorites-list entry shows. create reads the business
 * fields and returns the finished params. It formats the address and distance through
 * BusinessUtils, chooses a cover or placeholder URL, and builds review params from rank and count.
 * The data class only holds these values and has no logic of its own.
 */
package net.quamera.customer.views.compose.favorites

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.lib.data.Business
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver
import net.quamera.customer.ui.listing.ReviewsParams
import net.quamera.customer.utils.BusinessUtils

/**
 * Display-ready params for a single entry in the customer's favorites list.
 * Derived directly from the [Business] DTO.
 */
data class FavoriteBusinessParams(
    val bookmarked: Boolean,
    val businessName: String,
    val businessAddress: String,
    val imageUrl: String,
    val reviewsParams: ReviewsParams?,
    val isSelectedForYou: Boolean,
) {
    companion object {
        /**
         * Returns null when the business has no name, so callers must skip such entries.
         * cacheResolver must be a BasicCacheResolver because it is cast for the cover lookup, and
         * any other implementation throws ClassCastException.
         */
        fun create(business: Business, utilsResolver: UtilsResolver, cacheResolver: CacheResolver): FavoriteBusinessParams? {
            val name = business.name ?: return null
            return FavoriteBusinessParams(
                bookmarked = business.bookmarked,
                businessName = name,
                businessAddress = BusinessUtils.getAddressWithDistance(
                    business.location?.address,
                    business.distance,
                    utilsResolver,
                    cacheResolver,
                ),
                imageUrl = BusinessUtils.getCoverUrlOrPlaceholder(business, cacheResolver as BasicCacheResolver).orEmpty(),
                reviewsParams = ReviewsParams.create(
                    business.reviewsRank,
                    business.reviewsCount,
                ),
                isSelectedForYou = business.isSelectedForYou,
            )
        }
    }
}
