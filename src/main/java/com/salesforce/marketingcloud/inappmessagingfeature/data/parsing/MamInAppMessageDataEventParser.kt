/*
 * Turns a MAM in-app message data event into an IamEventPayload. It reads the "payload" object,
 * picks the "inAppMessages" and "triggers" entries out of its "nodes" array by name, and copies
 * the watermark and the party identification number, which becomes the user. Any exception is
 * logged and turned into a null result.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.data.parsing

import com.salesforce.marketingcloud.inappmessaging.models.MamInAppMessageDataEvent
import com.salesforce.marketingcloud.inappmessagingfeature.data.IamEventPayload
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class MamInAppMessageDataEventParser : EventParser<MamInAppMessageDataEvent, IamEventPayload> {

    /**
     * Intermediate holder for the parsed event; each field is null when its node or string is
     * absent.
     */
    data class MamPayload(
        val inAppMessages: JSONObject?,
        val triggers: JSONObject?,
        val waterMark: String?,
        val partyIdentificationNumber: String?,
    )

    private fun extractMamPayload(data: JSONObject): MamPayload? {
        /**
         * Without a "payload" object there is nothing to parse, so parseEvent returns null for the
         * whole event.
         */
        val payload = data.optJSONObject("payload") ?: return null
        val nodes = payload.optJSONArray("nodes")

        /**
         * optString gives an empty string for a missing key, and takeIf turns that into null, so
         * waterMark and the party number are either non-empty or null.
         */
        return MamPayload(
            inAppMessages = findNodeByName(nodes, "inAppMessages"),
            triggers = findNodeByName(nodes, "triggers"),
            waterMark = payload.optString("waterMark").takeIf { it.isNotEmpty() },
            partyIdentificationNumber = payload.optString("partyIdentificationNumber").takeIf { it.isNotEmpty() },
        )
    }

    // Returns the first node object whose "name" matches, or null
    private fun findNodeByName(nodes: JSONArray?, name: String): JSONObject? {
        if (nodes == null) return null
        for (i in 0 until nodes.length()) {
            // Entries that are not objects come back as null and are skipped, so they do not end
            // the scan.
            val node = nodes.optJSONObject(i)
            if (node != null && name == node.optString("name")) {
                return node
            }
        }
        return null
    }

    override fun parseEvent(event: MamInAppMessageDataEvent): IamEventPayload? {
        return try {
            val mam = extractMamPayload(event.data) ?: return null
            IamEventPayload(
                iamData = mam.inAppMessages,
                triggerData = mam.triggers,
                source = Event.Producer.MAM_MODULE,
                user = mam.partyIdentificationNumber,
                waterMark = mam.waterMark,
            )
        } catch (e: JSONException) {
            SdkLogger.IAM.e(
                "MamInAppMessageDataEventParser",
                e,
                { "Failed to parse MAM InAppMessage" }
            )
            null
        } catch (e: Exception) {
            SdkLogger.IAM.e(
                "MamInAppMessageDataEventParser",
                e,
                { "Unexpected error parsing MAM InAppMessage" }
            )
            null
        }
    }
}
