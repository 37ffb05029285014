/*
 * Turns an MCE inbox-refresh response into InboxFetchData by wrapping each object in the messages
 * array as an InboxMessage, with its isDeleted flag, and passing on the waterMark.
 */
package com.salesforce.marketingcloud.inboxfeature.data.parsing

import com.salesforce.marketingcloud.inboxmodels.InboxMessage
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import org.json.JSONObject

/**
 * Parser for MobileConnect (MCE) inbox-refresh API responses.
 *
 * Reads the MCE envelope: `messages` plus `waterMark`.
 */
internal class MceInboxFetchDataParser : InboxFetchDataParser {

    override fun parse(data: JSONObject): InboxFetchData {
        val messageArray = data.optJSONArray("messages")
        // A missing or empty messages array yields an empty list.
        val inboxMessages = if (messageArray != null && messageArray.length() > 0) {
            ArrayList<InboxMessage>(messageArray.length()).also { messages ->
                for (i in 0 until messageArray.length()) {
                    try {
                        // getJSONObject throws for an entry that is not an object; the catch below
                        // skips only that entry and keeps the rest.
                        val rawJson = messageArray.getJSONObject(i)
                        messages += InboxMessage(rawJson, rawJson.optBoolean("isDeleted"))
                    } catch (e: Exception) {
                        SdkLogger.Inbox.e(TAG, e) { "Failed to parse inbox message" }
                    }
                }
            }
        } else {
            emptyList()
        }

        // optString gives an empty string when waterMark is absent.
        return InboxFetchData(inboxMessages, data.optString("waterMark"), null)
    }

    companion object {
        private const val TAG = "MceInboxFetchDataParser"
    }
}
