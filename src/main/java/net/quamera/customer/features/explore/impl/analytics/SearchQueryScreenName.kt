/*
 * Maps the explore, filters and sorting screens of the search query flow to their Firebase screen
 * names through the shared container interface.
 */
package net.quamera.customer.features.explore.impl.analytics

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

enum class SearchQueryScreenName(override val screenName: FirebaseScreenName) : FirebaseScreenNameContainer {
    EXPLORE(screenName = FirebaseScreenName.Explore),
    FILTERS(screenName = FirebaseScreenName.Filters),
    SORTING(screenName = FirebaseScreenName.Sorting)
}
