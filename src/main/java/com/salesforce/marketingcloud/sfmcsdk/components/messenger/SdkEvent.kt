package com.salesforce.marketingcloud.sfmcsdk.components.messenger

import com.salesforce.marketingcloud.sfmcsdk.components.Priority
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import java.util.UUID

/**
 * Defines the base SdkEvent class.
 *
 * @property producer Declare the module that created the event. See [Event.Producer] for options.
 * @property category Declare the category of event. See [Event.Category] for options.
 * @property sticky Whether this event is sticky.
 * @property priority Priority of this event. Priority.NORMAL is the default priority.
 */
abstract class SdkEvent(
    val producer: Event.Producer,
    val category: Event.Category,
    val sticky: Boolean = false,
    val priority: Priority = Priority.NORMAL
) {
    /**
     * Random per instance, and not part of subclass data-class equality, which compares only
     * constructor properties.
     */
    val eventId = UUID.randomUUID().toString()

    /**
     * Creation time in epoch milliseconds, fixed at construction.
     */
    val timestamp = System.currentTimeMillis()

    /**
     * Runtime subclass name, e.g. "ScreenEntryEvent", not "SdkEvent".
     */
    val eventType: String = javaClass.simpleName

    override fun toString(): String {
        return "$eventType(producer=${producer.name}, category=${category.name}, id=$eventId, timestamp=$timestamp, sticky=$sticky, priority=${priority})"
    }

}
