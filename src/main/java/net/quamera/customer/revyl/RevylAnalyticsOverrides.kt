package net.quamera.customer.revyl

import com.google.gson.reflect.TypeToken
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.debugpanel.allDebugAnalyticsEventNames
import net.quamera.shared.revylauth.RevylAnalyticsDecision
import net.quamera.shared.revylauth.RevylAnalyticsGate

/**
 * App-side wrapper: wires the library's [RevylAnalyticsGate] to the debug panel's analytics event
 * names and to the `analytics_events_show_as_toast_v2` cache key.
 */
internal object RevylAnalyticsOverrides {

    /** `programToken` matches the one used for flags. */
    val gate: RevylAnalyticsGate = RevylAnalyticsGate(
        programToken = "quamera",
        obfuscationEnabled = false,
        allEventNames = allDebugAnalyticsEventNames,
    )

    /**
     * The TypeToken keeps the Set<String> element type at runtime, so the cached JSON is read back
     * as a set of event names.
     */
    private val WATCHED_EVENTS_TYPE = object : TypeToken<Set<String>>() {}

    /**
     * Applies [accepted]: forces sending analytics events on debug and adds the accepted event
     * names to the watched events shown as toast.
     */
    fun save(accepted: RevylAnalyticsDecision.Accepted, cacheResolver: CacheResolver) {
        cacheResolver.setFlag("send_analytics_events_on_debug", true)
        // A missing entry counts as an empty set. The union keeps names already watched and does
        // not duplicate names that are accepted again.
        val current = cacheResolver.getSerializedObject(
            "analytics_events_show_as_toast_v2", WATCHED_EVENTS_TYPE,
        ) ?: emptySet()
        cacheResolver.commitSerializedObject(
            "analytics_events_show_as_toast_v2", current + accepted.events,
        )
    }
}
