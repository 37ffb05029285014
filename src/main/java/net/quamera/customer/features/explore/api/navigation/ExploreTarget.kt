/*
 * Tells explore to open either a search with given criteria or a fixed, non-empty list of business
 * ids.
 */
package net.quamera.customer.features.explore.api.navigation

import java.io.Serializable

sealed interface ExploreTarget : Serializable {

    data class Search(
        val criteria: ExploreSearchCriteria = ExploreSearchCriteria()
    ) : ExploreTarget

    data class Businesses(
        val businessIds: List<Int>
    ) : ExploreTarget {
        init {
            // An empty list throws IllegalArgumentException at construction.
            require(businessIds.isNotEmpty())
        }
    }
}
