/*
 * Extracts in-app display limits from a MAM app config event. It walks data.payload.nodes, takes
 * the first node named appConfig and reads its items.inApp object. From that object it builds an
 * IamAppConfig tagged with the MAM producer. If any of those levels is missing, it returns null.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.data.parsing

import com.salesforce.marketingcloud.inappmessaging.models.MamAppConfigEvent
import com.salesforce.marketingcloud.inappmessagingfeature.data.IamAppConfig
import com.salesforce.marketingcloud.internal.json.optIntCoerce
import com.salesforce.marketingcloud.internal.json.optLongCoerce
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

import org.json.JSONObject

internal class MamAppConfigEventDataParser : EventParser<MamAppConfigEvent, IamAppConfig> {
    override fun parseEvent(event: MamAppConfigEvent): IamAppConfig? {

        // A data value equal to JSONObject.NULL has no payload, so the method returns null at
        // once.
        val wrapper = if(event.data == JSONObject.NULL) {
            return null
        } else {
            event.data.optJSONObject("payload")
        }
        val nodes = wrapper?.optJSONArray("nodes") ?: return null
        // mapNotNull skips entries that are not objects, and find keeps only the first appConfig
        // node.
        return (0 until nodes.length())
            .mapNotNull { nodes.optJSONObject(it) }
            .find { it.optString("name") == "appConfig" }
            ?.optJSONObject("items")
            ?.optJSONObject("inApp")
            ?.let { inAppConfigJson ->
                val gateEventProcessingMs = inAppConfigJson.optLongCoerce(AppConfigEventDataParser.KEY_GATE_EVENT_PROCESSING_MS, 0L)
                // An absent maxDisplay becomes Integer.MAX_VALUE, while the two timing fields
                // default to 0.
                val maxDisplay = inAppConfigJson.optIntCoerce(AppConfigEventDataParser.KEY_MAX_DISPLAY, Integer.MAX_VALUE)
                val timeBetweenDisplaySec = inAppConfigJson.optLongCoerce(AppConfigEventDataParser.KEY_TIME_BETWEEN_DISPLAY, 0L)

                IamAppConfig(
                    gateEventProcessingMs = gateEventProcessingMs,
                    maxDisplay = maxDisplay,
                    timeBetweenDisplaySec = timeBetweenDisplaySec,
                    producer = Event.Producer.MAM_MODULE
                )
            }
    }
}
