/*
 * Exposes analytics operations that take an AnalyticsBuilder block typed to their payload (event,
 * screen, user info or consent), where per-provider values are declared. Only reset takes no
 * arguments.
 */
package net.quamera.shared.analytics.api

import net.quamera.shared.analytics.api.model.AnalyticsEvent
import net.quamera.shared.analytics.api.model.Consent
import net.quamera.shared.analytics.api.model.ScreenEvent
import net.quamera.shared.analytics.api.model.UserInfo

interface AnalyticsEngine {
    fun track(block: AnalyticsBuilder<AnalyticsEvent>.() -> Unit)
    fun trackScreen(block: AnalyticsBuilder<ScreenEvent>.() -> Unit)
    fun identify(block: AnalyticsBuilder<UserInfo>.() -> Unit)
    fun reset()
    fun setConsent(block: AnalyticsBuilder<Consent>.() -> Unit)
}
