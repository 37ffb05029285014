/*
 * Provider keys that builder blocks target and that client maps are keyed by.
 */
package net.quamera.shared.analytics.api.provider

enum class AnalyticsProvider {
    Firebase,
    Segment,
    Branch,
    Appsflyer,
    Facebook
}
