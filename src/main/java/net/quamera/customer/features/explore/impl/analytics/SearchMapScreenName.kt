/*
 * Maps the one search map screen to its Firebase screen name, exposed through the shared screen
 * name container interface.
 */
package net.quamera.customer.features.explore.impl.analytics

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

enum class SearchMapScreenName(override val screenName: FirebaseScreenName) : FirebaseScreenNameContainer {
    SEARCH_MAP(screenName = FirebaseScreenName.SearchMap)
}
