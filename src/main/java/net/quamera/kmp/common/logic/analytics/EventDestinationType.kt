/*
 * The analytics destination types an AnalyticsEventData can list.
 */
package net.quamera.kmp.common.logic.analytics

enum class EventDestinationType {
    SEGMENT,
    FIREBASE,
    BRANCH,
    APPSFLYER,
    FACEBOOK,
}
