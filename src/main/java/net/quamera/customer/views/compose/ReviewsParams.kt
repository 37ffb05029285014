/*
 * Builds the display strings for Reviews: a one-decimal score and a pluralized review-count label.
 * Both public create overloads hand off to the private one and differ only in the locale source.
 * The Business overload uses the JVM default locale, and the other asks the CachedValuesResolver.
 */
package net.quamera.customer.views.compose

import java.util.Locale
import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.R
import net.quamera.customer.lib.data.Business
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.CachedValuesResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver

data class ReviewsParams(
    val score: String,
    val reviews: String,
) {

    companion object {

        /**
         * The business's rating and review count, with the score in the default locale.
         */
        fun create(
            business: Business,
            cacheResolver: CacheResolver,
            resourcesResolver: ResourcesResolver,
        ): ReviewsParams = create(
            score = business.reviewsRank,
            reviews = business.reviewsCount,
            locale = Locale.getDefault(),
            resourcesResolver = resourcesResolver,
        )

        /**
         * The score's decimal separator follows the locale from cachedValuesResolver, not the
         * device default.
         */
        fun create(
            score: Double,
            reviews: Int,
            cachedValuesResolver: CachedValuesResolver,
            resourcesResolver: ResourcesResolver,
        ): ReviewsParams = create(score, reviews, cachedValuesResolver.getLocale(), resourcesResolver)

        private fun create(
            score: Double,
            reviews: Int,
            locale: Locale,
            resourcesResolver: ResourcesResolver,
        ): ReviewsParams {
            // Counts above 9999 are shown as "9999+"
            val isOverflow = reviews > 9999
            // The capped count chooses the plural form and is the number passed in. For example,
            // reviews = 12000 queries with 9999.
            val reviewString = resourcesResolver.getQuantityString(
                R.plurals.review,
                if (isOverflow) 9999 else reviews,
            ).let {
                // When the resolved string contains the digits 9999, each occurrence gets a "+",
                // so "9999 reviews" becomes "9999+ reviews".
                if (isOverflow) {
                    val maxOverflowString = 9999
                    it.replace("$maxOverflowString", "$maxOverflowString+")
                } else {
                    it
                }
            }

            // "%.1f" asks for one decimal place, and the locale decides the separator, as the
            // "4,8" preview sample shows.
            val scoreString = StringUtils.formatSafe(
                locale,
                "%.1f",
                score,
            )

            return ReviewsParams(
                score = scoreString,
                reviews = reviewString,
            )
        }
    }
}
