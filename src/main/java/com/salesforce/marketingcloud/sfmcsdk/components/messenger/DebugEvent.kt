/*
 * Base for non-sticky system events that keep an optional source producer beside their producer
 * and describe themselves as JSON through debugDescription, which may throw JSONException.
 */
package com.salesforce.marketingcloud.sfmcsdk.components.messenger

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import org.json.JSONException
import org.json.JSONObject

abstract class DebugEvent(
    producer: Event.Producer,
    open val source: Event.Producer?
) : SdkEvent(
    producer = producer,
    category = Event.Category.SYSTEM,
    sticky = false
) {
    @Throws(JSONException::class)
    abstract fun debugDescription(): JSONObject
}
