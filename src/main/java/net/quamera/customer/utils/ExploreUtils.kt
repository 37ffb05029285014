/*
 * Helpers for Explore search: they read the explain-search flag from a CacheResolver, make a fresh
 * listing id and classify a search into an analytics SearchType.
 */
package net.quamera.customer.utils

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.data.ExploreSearchParams
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import java.util.UUID

object ExploreUtils {
    private const val EXPLAIN_MODE_ENABLED = 1

    fun CacheResolver.isExplainSearchModeEnabled() =
        getFlag("explain_search_mode")

    /**
     * Gives 1 when the flag is on and null when it is off, so the value can be passed on without a
     * separate boolean.
     */
    val CacheResolver.explainSearchMode: Int?
        get() = if (isExplainSearchModeEnabled()) EXPLAIN_MODE_ENABLED else null

    /**
     * This is a getter, not a stored value, so every read returns a new random UUID string.
     */
    val newListingId: String
        get() = UUID.randomUUID().toString()

    fun getSearchType(
        exploreSearchParams: ExploreSearchParams,
        treatmentIdFromApi: Int?
    ): AnalyticsConstants.SearchType {
        // The category check decides between the two branch sets. Inside each, the branches are
        // tried in order. For example, category set, query "cut" and treatmentIdFromApi null give
        // QUERY_WITH_CATEGORY.
        return if (exploreSearchParams.category != null) {
            // The match branches check the treatmentIdFromApi argument, while the treatment-only
            // branches check treatmentId in the params.
            if (!exploreSearchParams.query.isNullOrEmpty() && treatmentIdFromApi != null) {
                AnalyticsConstants.SearchType.QUERY_AND_TREATMENT_MATCH_WITH_CATEGORY
            } else if (!exploreSearchParams.query.isNullOrEmpty()) {
                AnalyticsConstants.SearchType.QUERY_WITH_CATEGORY
            } else if (exploreSearchParams.treatmentId != null) {
                AnalyticsConstants.SearchType.TREATMENT_WITH_CATEGORY
            } else {
                AnalyticsConstants.SearchType.CATEGORY
            }
        } else {
            if (!exploreSearchParams.query.isNullOrEmpty() && treatmentIdFromApi != null) {
                AnalyticsConstants.SearchType.QUERY_AND_TREATMENT_MATCH
            } else if (exploreSearchParams.treatmentId != null) {
                AnalyticsConstants.SearchType.TREATMENT
            } else {
                // Reached for a query without an API treatment match, and also when the query is
                // empty and treatmentId is null.
                AnalyticsConstants.SearchType.QUERY
            }
        }
    }
}
