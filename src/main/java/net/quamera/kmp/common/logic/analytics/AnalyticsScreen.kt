/*
 * Contract for types that expose an analytics screen name string.
 */
package net.quamera.kmp.common.logic.analytics

interface AnalyticsScreen {
    val screenName: String
}
