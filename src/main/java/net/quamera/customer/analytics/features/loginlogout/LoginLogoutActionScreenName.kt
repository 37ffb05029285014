/*
 * Lists the screens of the login and logout flow for analytics, each constant exposing one
 * FirebaseScreenName through the screenName property of FirebaseScreenNameContainer.
 */
package net.quamera.customer.analytics.features.loginlogout

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

enum class LoginLogoutActionScreenName(
    override val screenName: FirebaseScreenName,
) : FirebaseScreenNameContainer {
    LOGIN_EMAIL(screenName = FirebaseScreenName.LoginEmail),
    USER_PROFILE(screenName = FirebaseScreenName.UserProfile),
    REGISTRATION_LOGIN(screenName = FirebaseScreenName.RegistrationLogin),
    /**
     * Success and error wrap separate screen names, so they are told apart by screen alone.
     */
    SOCIAL_CONNECTING_SUCCESS(screenName = FirebaseScreenName.SocialConnectingSuccess),
    SOCIAL_CONNECTING_ERROR(screenName = FirebaseScreenName.SocialConnectingError),
    ACCOUNT_CONNECTION(screenName = FirebaseScreenName.AccountConnection),
}
