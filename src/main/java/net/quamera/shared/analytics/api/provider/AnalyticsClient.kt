/*
 * Contract for an analytics backend, covering event tracking, user identification, reset and
 * consent updates, which the engine calls once per targeted provider.
 */
package net.quamera.shared.analytics.api.provider

import net.quamera.shared.analytics.api.model.AnalyticsEvent
import net.quamera.shared.analytics.api.model.Consent
import net.quamera.shared.analytics.api.model.UserInfo

interface AnalyticsClient {
    fun track(event: AnalyticsEvent)
    fun identify(userInfo: UserInfo)
    fun reset()
    fun setConsent(consent: Consent)
}
