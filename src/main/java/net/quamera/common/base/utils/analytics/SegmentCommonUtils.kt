/*
 * Holds one shared Segment Analytics instance, which init builds and stores together with the
 * user-id callback, the traits callback and the registered events. Every other call goes through
 * that instance and does nothing until init has run. The two enrichment plugins that init adds
 * read the same stored state on each event. One copies the current traits into the event context.
 * The other stamps track events with the version of the registered event of the same name.
 */
package net.quamera.common.base.utils.analytics

import android.content.Context
import com.segment.analytics.kotlin.android.Analytics
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.EventType
import com.segment.analytics.kotlin.core.TrackEvent
import com.segment.analytics.kotlin.core.compat.Builders
import com.segment.analytics.kotlin.core.emptyJsonObject
import com.segment.analytics.kotlin.core.platform.Plugin
import com.segment.analytics.kotlin.core.utilities.safeJsonObject
import com.segment.analytics.kotlin.core.utilities.toJsonElement
import com.segment.analytics.kotlin.core.utilities.updateJsonObject
import kotlinx.serialization.json.JsonObject

object SegmentCommonUtils {

    private const val FIREBASE_APP_INSTANCE_ID = "firebase_app_instance_id"

    val analytics: Analytics?
        get() = sharedAnalytics
    private var sharedAnalytics: Analytics? = null
    private var getUserId: (() -> String)? = null
    private var getUserTraits: (() -> Map<String, Any?>)? = null
    private var events: List<EventInterface> = emptyList()

    @JvmStatic
    fun init(
        apiKey: String,
        context: Context,
        events: List<EventInterface>,
        additionalPlugins: List<Plugin> = emptyList(),
        getUserId: () -> String,
        getUserTraits: () -> Map<String, Any?>
    ) {
        // These are stored before the instance is built because the plugins read them on every
        // event.
        this.getUserId = getUserId
        this.getUserTraits = getUserTraits
        this.events = events

        sharedAnalytics = Analytics(apiKey, context) {
            trackApplicationLifecycleEvents = true
            trackDeepLinks = true
        }.apply {
            add(InjectTraitsPlugin())
            add(InjectTrackEventVersionPlugin())
            additionalPlugins.forEach(this::add)
        }
    }

    fun optOut(optOut: Boolean) {
        // Opting out disables the instance but keeps it; passing false enables it again.
        sharedAnalytics?.enabled = !optOut
    }

    fun identify() {
        // Returns without sending if init has not run; traits stay null when there is no traits
        // callback.
        val userId = getUserId?.invoke() ?: return
        val currentAnalytics = sharedAnalytics ?: return
        val traits = getUserTraits?.invoke()?.let { toJsonObject(it) }
        currentAnalytics.identify(userId, traits)
    }

    fun getAnonymousId(): String? = sharedAnalytics?.anonymousId()

    fun track(eventName: String, properties: Map<String, Any?>?) {
        sharedAnalytics?.track(eventName, toJsonObject(properties))
    }

    fun screenOpen(name: String){
        sharedAnalytics?.screen(name)
    }

    fun reset() {
        sharedAnalytics?.reset()
    }

    /**
     * Keeps the Firebase app instance id as a trait of the current user, so Segment sends it with
     * the user's later events.
     */
    fun setFirebaseAppInstanceId(appInstanceId: String) {
        sharedAnalytics?.identify(toJsonObject(mapOf(FIREBASE_APP_INSTANCE_ID to appInstanceId)))
    }

    /**
     * Adds the version of a registered event to `context.protocols` of its track events.
     */
    internal class InjectTrackEventVersionPlugin : Plugin {
        private companion object {
            const val EVENT_VERSION = "event_version"
            const val PROTOCOLS = "protocols"
        }

        override val type: Plugin.Type = Plugin.Type.Enrichment
        override lateinit var analytics: Analytics

        override fun execute(event: BaseEvent): BaseEvent {
            if (event is TrackEvent) {
                // If several registered events share a name, the first one in the list wins; names
                // that are not registered pass through unchanged.
                events.firstOrNull { it.eventName == event.event }?.version?.let { eventVersion ->
                    event.context = updateJsonObject(event.context) {
                        val protocolsElement = it[PROTOCOLS]
                        // A missing or non-object protocols entry becomes an empty object, so
                        // {"protocols":{"a":1}} with version 3 ends as
                        // {"protocols":{"a":1,"event_version":3}}.
                        val protocolJsonObject = protocolsElement?.safeJsonObject ?: emptyJsonObject
                        it[PROTOCOLS] = updateJsonObject(protocolJsonObject) { protocols ->
                            protocols[EVENT_VERSION] = eventVersion.toJsonElement()
                        }
                    }
                }
            }
            return event
        }
    }

    /**
     * Adds the current user traits to the context of every event except identify.
     */
    internal class InjectTraitsPlugin : Plugin {

        private companion object {
            const val TRAITS = "traits"
        }

        override val type: Plugin.Type = Plugin.Type.Enrichment
        override lateinit var analytics: Analytics
        override fun execute(event: BaseEvent): BaseEvent {
            // Traits are fetched again for each event, so later changes from the callback show up
            // without another identify.
            getUserTraits?.invoke()?.let { lastTraits ->
                if (event.type != EventType.Identify) {
                    event.context = updateJsonObject(event.context) {
                        it[TRAITS] = toJsonObject(lastTraits)
                    }
                }
            }
            return event
        }
    }

    /**
     * A null map yields an empty JSON object.
     */
    internal fun toJsonObject(properties: Map<String, Any?>?): JsonObject {
        val properties = Builders.buildJsonObject { builder ->
            properties?.forEach {
                // Only String, Int and Boolean keep their JSON type. An ArrayList is joined, so
                // ["a","b"] becomes "a, b". Any other value is stored as its toString text, so 2.5
                // becomes "2.5" and null becomes "null".
                when(it.value){
                    is String -> builder.put(it.key, it.value as String)
                    is Int -> builder.put(it.key, it.value as Int)
                    is Boolean -> builder.put(it.key, it.value as Boolean)
                    is ArrayList<*> -> builder.put(it.key, (it.value as ArrayList<String>).joinToString())
                    else -> builder.put(it.key, it.value.toString())
                }
            }
        }
        return properties
    }
}
