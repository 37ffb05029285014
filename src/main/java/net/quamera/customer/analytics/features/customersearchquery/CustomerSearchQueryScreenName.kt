package net.quamera.customer.analytics.features.customersearchquery

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

/**
 * Enum representing the different screen names in the search query user flow.
 *
 * Use this enum to identify specific screens within the search query flow for analytics purposes.
 */
enum class CustomerSearchQueryScreenName(
    override val screenName: FirebaseScreenName
) : FirebaseScreenNameContainer {

    /**
     * Screen names and event actions come from separate Firebase enums, so SORTING here and
     * SORT_CLICKED in CustomerSearchQueryEventAction stay distinct values.
     */
    EXPLORE(FirebaseScreenName.Explore),
    CHOOSE_LOCATION(FirebaseScreenName.ChooseLocation),
    CHOOSE_DATETIME(FirebaseScreenName.ChooseDatetime),
    GENERIC_QUERY(FirebaseScreenName.GenericQuery),
    SEARCH_HUB(FirebaseScreenName.SearchHub),
    FILTERS(FirebaseScreenName.Filters),
    SORTING(FirebaseScreenName.Sorting)
}
