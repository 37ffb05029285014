package net.quamera.shared.analytics.api.testfixtures

import net.quamera.shared.analytics.api.AnalyticsBuilder
import net.quamera.shared.analytics.api.AnalyticsEngine
import net.quamera.shared.analytics.api.model.AnalyticsEvent
import net.quamera.shared.analytics.api.model.Consent
import net.quamera.shared.analytics.api.model.ScreenEvent
import net.quamera.shared.analytics.api.model.UserInfo
import net.quamera.shared.analytics.api.provider.AnalyticsProvider

/**
 * Test double for [AnalyticsEngine] that records every call together with the provider it was routed to.
 *
 * Captures the values configured for events / screens / user info / consent, so tests can assert on them.
 */
class FakeAnalyticsEngine : AnalyticsEngine {

    private val events = Recorder<AnalyticsEvent>()
    private val screenEvents = Recorder<ScreenEvent>()
    private val userInfos = Recorder<UserInfo>()
    private val consents = Recorder<Consent>()

    private var resetCalls = 0

    /**
     * Reset only increments this counter and clears no recordings, so calls made before a reset
     * stay visible.
     */
    val resetCount: Int get() = resetCalls

    override fun identify(block: AnalyticsBuilder<UserInfo>.() -> Unit) {
        userInfos.record(block)
    }

    override fun track(block: AnalyticsBuilder<AnalyticsEvent>.() -> Unit) {
        events.record(block)
    }

    override fun trackScreen(block: AnalyticsBuilder<ScreenEvent>.() -> Unit) {
        screenEvents.record(block)
    }

    override fun setConsent(block: AnalyticsBuilder<Consent>.() -> Unit) {
        consents.record(block)
    }

    override fun reset() {
        resetCalls++
    }

    /** Every event dispatched to [provider] via [track], in dispatch order. */
    fun trackedEvents(provider: AnalyticsProvider): List<AnalyticsEvent> = events.recordedBy(provider)

    /** Convenience for the common case of asserting on a single event for [provider]. */
    fun trackedEvent(provider: AnalyticsProvider): AnalyticsEvent =
        trackedEvents(provider).single()

    /** Every screen event dispatched to [provider] via [trackScreen], in dispatch order. */
    fun trackedScreenEvents(provider: AnalyticsProvider): List<ScreenEvent> =
        screenEvents.recordedBy(provider)

    /** Every user info set for [provider] via [identify], in dispatch order. */
    fun identifiedUserInfos(provider: AnalyticsProvider): List<UserInfo?> =
        userInfos.recordedBy(provider)

    /** Every consent update dispatched to [provider] via [setConsent], in dispatch order. */
    fun setConsents(provider: AnalyticsProvider): List<Consent> =
        consents.recordedBy(provider)

    /**
     * Runs a [block] against a recording [AnalyticsBuilder] and stores each provider's value for assertions.
     */
    private class Recorder<T> {
        private val recorded = mutableListOf<Pair<AnalyticsProvider, T>>()

        fun record(block: AnalyticsBuilder<T>.() -> Unit) {
            // Each call builds a fresh recording builder, and the block decides which providers
            // receive a value.
            object : AnalyticsBuilder<T> {
                override fun provider(provider: AnalyticsProvider, value: () -> T) {
                    // The value lambda runs only for providers the block names. A provider named
                    // twice in one call is recorded twice.
                    recorded += provider to value()
                }
            }.block()
        }

        fun recordedBy(provider: AnalyticsProvider): List<T> =
            recorded.filter { it.first === provider }.map { it.second }
    }
}
