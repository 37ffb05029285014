/*
 * Enumerates four event destinations: Firebase, Branch, AppsFlyer and Facebook.
 */
package net.quamera.customer.basic.logic.utils.analytics

enum class EventDestinationType {
    FIREBASE,
    BRANCH,
    APPSFLYER,
    FACEBOOK,
}
