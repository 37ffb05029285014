/*
 * Lists the screen names used to tag main screen events, each wrapping a shared FirebaseScreenName
 * exposed through FirebaseScreenNameContainer.
 */
package net.quamera.customer.analytics.definitions.firebase.customermainscreen

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

enum class CustomerMainScreenScreenName(
    override val screenName: FirebaseScreenName,
) : FirebaseScreenNameContainer {
    /**
     * Constant names differ from the wrapped values, so renaming one side leaves the other
     * unchanged.
     */
    MY_QUAMERA(FirebaseScreenName.MyQuamera),
    EXPLORE(FirebaseScreenName.Explore),
    CUSTOMER_APPOINTMENTS(FirebaseScreenName.CustomerAppointments),
    FAVORITES(FirebaseScreenName.Favorites),
    CUSTOMER_PROFILE(FirebaseScreenName.CustomerProfile),
}
