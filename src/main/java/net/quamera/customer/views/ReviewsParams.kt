/*
 * Turns a numeric rating and a review count into the two display strings that Reviews shows, using
 * the cached locale and plural resources.
 */
package net.quamera.customer.views

import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.R
import net.quamera.customer.mvvm.base.resolvers.CachedValuesResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver

data class ReviewsParams(
    val score: String,
    val reviews: String
) {
    companion object {
        fun create(
            score: Double,
            reviewsCount: Int,
            cachedValuesResolver: CachedValuesResolver,
            resourcesResolver: ResourcesResolver
        ): ReviewsParams {
            // Counts above 9999 are shown as "9999+"
            val isLargeNumber = reviewsCount > 9999
            // The quantity is capped, so 12000 selects the plural form for 9999.
            val plurals = resourcesResolver.getQuantityString(
                id = R.plurals.review,
                quantity = if (isLargeNumber) 9999 else reviewsCount
            )
            val reviews = if (isLargeNumber) {
                // This only adds the plus if the resolved text contains "9999" written exactly
                // like that.
                plurals.replace(oldValue = 9999.toString(), newValue = "${9999}+")
            } else plurals
            // With one decimal in the cached locale, 4.75 becomes "4.8" or "4,8".
            val scoreFormatted = StringUtils.formatSafe(
                cachedValuesResolver.getLocale(),
                "%.1f",
                score
            )
            return ReviewsParams(
                score = scoreFormatted,
                reviews = reviews
            )
        }
    }
}
