// Stand-in for the SFMC SDK core (not served): system events the SDK publishes on its messenger.
package com.salesforce.marketingcloud.sfmcsdk.components.messenger

import com.salesforce.marketingcloud.sfmcsdk.components.Priority
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import org.json.JSONObject

interface EventMessengerApi {
    fun publish(event: SdkEvent)
    fun <T : SdkEvent> subscribe(callback: EventCallback<T>, eventClass: Class<T>)
    fun subscribe(callback: EventCallback<SdkEvent>, vararg eventClasses: Class<out SdkEvent>)
    fun unsubscribe(callback: EventCallback<*>): Boolean
}

object KnownEventNames {
    const val APP_FOREGROUNDED = "AppForegrounded"
    const val APP_BACKGROUNDED = "AppBackgrounded"
    const val APP_VERSION_CHANGED = "AppVersionChanged"
    const val SCREEN_ENTRY = "ScreenEntry"
}

/** A custom event tracked by the app, under its own name. */
class TrackedEvent private constructor(val name: String, val attributes: Map<String, Any>, priority: Priority) :
    SdkEvent(Event.Producer.UNIFIED_SDK, Event.Category.ENGAGEMENT, false, priority) {
    companion object {
        fun create(name: String, attributes: Map<String, Any>, priority: Priority = Priority.NORMAL) = TrackedEvent(name, attributes, priority)
    }
}

/** Asks the modules to send what they have queued now. */
class ManualFlushEvent : SdkEvent(Event.Producer.UNIFIED_SDK, Event.Category.SYSTEM)

/** The app was updated or reinstalled over itself. */
class PackageReplacedEvent : SdkEvent(Event.Producer.UNIFIED_SDK, Event.Category.SYSTEM)

/** The device's time zone changed. */
class TimezoneChangedEvent(val timeZoneId: String = java.util.TimeZone.getDefault().id) : SdkEvent(Event.Producer.UNIFIED_SDK, Event.Category.SYSTEM)
