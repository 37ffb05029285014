/*
 * Holds SETTINGS, the one screen name that can be passed to reportCustomerProfileAction.
 */
package net.quamera.customer.analytics.features.customerprofile

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

enum class CustomerProfileScreenName(
    override val screenName: FirebaseScreenName,
) : FirebaseScreenNameContainer {
    SETTINGS(FirebaseScreenName.Settings),
}
