/*
 * Sends events, screens, identity, consent and resets to Segment through one lazily created
 * Analytics instance. track and trackScreen first pull a SegmentContext out of the event and stop
 * after reporting when it is absent. Otherwise they pass a closure that rewrites the outgoing
 * event's context JSON through the private withEventVersion and withTraits helpers. The first call
 * to any method, setConsent or reset included, is what creates the Analytics instance.
 */
package net.quamera.shared.analytics.impl.provider.segment

import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.emptyJsonObject
import com.segment.analytics.kotlin.core.utilities.safeJsonObject
import com.segment.analytics.kotlin.core.utilities.toJsonElement
import com.segment.analytics.kotlin.core.utilities.updateJsonObject
import dagger.Lazy
import javax.inject.Inject
import kotlinx.serialization.json.JsonObject
import net.quamera.shared.analytics.api.model.AnalyticsEvent
import net.quamera.shared.analytics.api.model.Consent
import net.quamera.shared.analytics.api.model.ScreenEvent
import net.quamera.shared.analytics.api.model.SegmentContext
import net.quamera.shared.analytics.api.model.UserInfo
import net.quamera.shared.analytics.api.provider.ScreenTrackableAnalyticsClient
import net.quamera.shared.exceptions.api.StrictExceptionLogger

/**
 * Forwards tracked events to Segment. The backing [Analytics] instance is injected as a
 * [Lazy] so it isn't initialised at class instantiation.
 *
 * **SegmentContext is required** on every event. If missing, it is reported via
 * [StrictExceptionLogger.reportOrThrow] and the event is not sent.
 */
class SegmentAnalyticsClient @Inject constructor(
    private val analytics: Lazy<Analytics>,
    private val strictExceptionLogger: StrictExceptionLogger,
) : ScreenTrackableAnalyticsClient {

    override fun track(event: AnalyticsEvent) {
        val ctx = event.context.get(SegmentContext.Key) ?: run {
            strictExceptionLogger.reportOrThrow(
                TAG,
                IllegalStateException("SegmentContext is required for Segment track, event: ${event.name}"),
            )
            // Reached only when reportOrThrow reports instead of throwing; the event is then
            // dropped.
            return
        }
        // The closure edits the event Segment builds: with version 3 and traits {plan=pro},
        // context {protocols:{a:1}} becomes {protocols:{a:1,event_version:3},
        // traits:{plan:"pro"}}.
        analytics.get().track(event.name, event.properties.toJsonObject()) {
            it?.apply {
                context = context.withEventVersion(ctx.version).withTraits(ctx.traits)
            }
        }
    }

    override fun trackScreen(event: ScreenEvent) {
        val ctx = event.context.get(SegmentContext.Key) ?: run {
            strictExceptionLogger.reportOrThrow(
                TAG,
                IllegalStateException("SegmentContext is required for Segment screen, event: ${event.name}"),
            )
            return
        }
        // Screens get only the traits; no event_version is written for them.
        val traits = ctx.traits
        analytics.get().screen(event.name) {
            it?.apply { context = context.withTraits(traits) }
        }
    }

    override fun identify(userInfo: UserInfo) {
        // Without an id nothing is sent to Segment.
        userInfo.id?.let {
            analytics.get().identify(it, userInfo.properties.toJsonObject())
        }
    }

    override fun setConsent(consent: Consent) {
        analytics.get().enabled = consent.isGranted
    }

    override fun reset() {
        analytics.get().reset()
    }

    /** Sets `protocols.event_version`, leaving the rest of protocols untouched. */
    private fun JsonObject.withEventVersion(version: Int): JsonObject {
        // A missing protocols value, or one safeJsonObject cannot read as an object, starts from
        // an empty object; other keys already in protocols are kept.
        val protocols = updateJsonObject(this[PROTOCOLS]?.safeJsonObject ?: emptyJsonObject) {
            it.put(EVENT_VERSION, version.toJsonElement())
        }
        return updateJsonObject(this) { it.put(PROTOCOLS, protocols) }
    }

    /** Sets a top-level `traits` object from the given map, unless it is empty. */
    private fun JsonObject.withTraits(traits: Map<String, Any?>): JsonObject {
        if (traits.isEmpty()) return this
        // Replaces any existing traits entry instead of merging with it.
        return updateJsonObject(this) { it.put(TRAITS, traits.toJsonObject()) }
    }

    private companion object {
        const val TAG = "SegmentAnalyticsClient"
        const val PROTOCOLS = "protocols"
        const val EVENT_VERSION = "event_version"
        const val TRAITS = "traits"
    }
}
