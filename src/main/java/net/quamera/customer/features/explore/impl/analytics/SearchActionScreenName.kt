/*
 * Maps search analytics screens to Firebase screen names through FirebaseScreenNameContainer, and
 * EXPLORE is the only entry.
 */
package net.quamera.customer.features.explore.impl.analytics

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

enum class SearchActionScreenName(override val screenName: FirebaseScreenName) :
    FirebaseScreenNameContainer {
    EXPLORE(screenName = FirebaseScreenName.Explore)
}
