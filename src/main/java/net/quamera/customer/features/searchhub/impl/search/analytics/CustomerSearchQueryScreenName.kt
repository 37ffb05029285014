/*
 * Names the search query screens for analytics, wrapping the matching FirebaseScreenName so each
 * can be passed as a FirebaseScreenNameContainer.
 */
package net.quamera.customer.features.searchhub.impl.search.analytics

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

enum class CustomerSearchQueryScreenName(
    override val screenName: FirebaseScreenName,
) : FirebaseScreenNameContainer {
    GENERIC_QUERY(FirebaseScreenName.GenericQuery),
    CHOOSE_DATETIME(FirebaseScreenName.ChooseDatetime),
    CHOOSE_LOCATION(FirebaseScreenName.ChooseLocation),
    SEARCH_HUB(FirebaseScreenName.SearchHub),
}
