/*
 * Contract for types that expose an analytics event name string.
 */
package net.quamera.kmp.common.logic.analytics

interface AnalyticsEvent {
    val eventName: String
}
