/*
 * Names the four customer main screen views for logging; the reported name is the wrapped
 * FirebaseScreenName, not the entry's own name.
 */
package net.quamera.customer.analytics.features.customermainscreen

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

enum class CustomerMainScreenScreenName(
    override val screenName: FirebaseScreenName
) : FirebaseScreenNameContainer {
    MY_QUAMERA(FirebaseScreenName.MyQuamera),
    EXPLORE(FirebaseScreenName.Explore),
    CUSTOMER_APPOINTMENTS(FirebaseScreenName.CustomerAppointments),
    CUSTOMER_PROFILE(FirebaseScreenName.CustomerProfile),
}
