/*
 * Client that can also receive screen events, which the engine dispatches separately through
 * trackScreen.
 */
package net.quamera.shared.analytics.api.provider

import net.quamera.shared.analytics.api.model.ScreenEvent

interface ScreenTrackableAnalyticsClient : AnalyticsClient {
    fun trackScreen(event: ScreenEvent)
}
