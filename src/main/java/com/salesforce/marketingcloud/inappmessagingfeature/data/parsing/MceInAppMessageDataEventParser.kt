/*
 * Turns an MCE in-app message data event into an IamEventPayload tagged with the MCE producer.
 * parseEvent deep-copies the event data, then extractInAppNodes scans its top-level "nodes" array
 * for the "inAppMessages" and "triggers" entries. Any exception is logged and gives null.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.data.parsing

import com.salesforce.marketingcloud.inappmessaging.models.MceInAppMessageDataEvent
import com.salesforce.marketingcloud.inappmessagingfeature.data.IamEventPayload
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import org.json.JSONException
import org.json.JSONObject

internal class MceInAppMessageDataEventParser : EventParser<MceInAppMessageDataEvent, IamEventPayload> {
    private fun deepCopy(json: JSONObject): JSONObject {
        // Round-tripping through a string makes the returned nodes independent of event.data.
        return JSONObject(json.toString())
    }

    private fun extractInAppNodes(payload: JSONObject): Pair<JSONObject?, JSONObject?> {
        var iamNode: JSONObject? = null
        var triggerNode: JSONObject? = null

        payload.optJSONArray("nodes")?.let { nodes ->
            for (i in 0 until nodes.length()) {
                // getJSONObject throws JSONException on a non-object entry, and parseEvent turns
                // that into null.
                nodes.getJSONObject(i).apply {
                    optString("name").let {
                        // A repeated name overwrites the earlier match until both nodes are found.
                        if (it == "inAppMessages" ) iamNode = this
                        else if (it == "triggers") triggerNode = this
                    }
                    // The scan stops once both nodes are known; with nodes [triggers,
                    // inAppMessages, x], it returns at index 1.
                    if (iamNode != null && triggerNode != null) {
                        return iamNode to triggerNode
                    }
                }
            }
        }

        // A missing array or a missing name leaves a null slot, yet parseEvent still builds a
        // payload.
        return iamNode to triggerNode
    }

    override fun parseEvent(event: MceInAppMessageDataEvent): IamEventPayload? {
        try {
            val copyEvent = deepCopy(event.data)
            val (iamNode, triggerNode) = extractInAppNodes(copyEvent)

            return IamEventPayload(
                iamData = iamNode,
                triggerData = triggerNode,
                source = Event.Producer.MCE_MODULE
            )
        } catch (e: JSONException) {
            SdkLogger.IAM.e(
                "MceInAppMessageDataEventParser",
                e,
                { "Failed to parse MCE InAppMessage" }
            )
            return null
        } catch (e: Exception) {
            SdkLogger.IAM.e(
                "MceInAppMessageDataEventParser",
                e,
                { "Unexpected error parsing MCE InAppMessage" }
            )
            return null
        }
    }
}
