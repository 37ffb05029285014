package com.salesforce.marketingcloud.inboxfeature.data.parsing

import com.salesforce.marketingcloud.inboxmodels.InboxMessage
import com.salesforce.marketingcloud.inboxmodels.InboxMessage.InboxMessageType
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Parser for the MobileAppMessage (MAM) inbox-refresh response.
 *
 * The response is read in this shape:
 *
 * ```
 * { payload: { partyIdentificationNumber, waterMark,
 *              nodes: [ { name: "inboxMessages", version: 1,
 *                         items: [ InboxMessage-contract item, ... ] } ] } }
 * ```
 *
 * [parse] locates the inbox node, checks the node version against [INBOX_NODE_VERSION],
 * normalizes every item into the SDK's [InboxMessage] via a JSON-to-JSON mapping, and keeps
 * the [waterMark] for the next delta fetch.
 *
 * An inbox node with another version contributes no items and marks the result as not valid.
 * A missing payload yields an empty result rather than an exception.
 *
 * ## Item mapping
 *
 * - `id` and `isDeleted` drive identity and local deletion.
 * - `viewStatus` 1 marks the message as read.
 * - V1 text fields are styled-text objects; the parser copies their `text` string into
 *   `subject`, `inboxMessage` and `inboxSubtitle`, and for PCTI messages also into `title`,
 *   `alert` and `subtitle`.
 * - `hash`, `requestId`, `audienceType`, `sound`, `keys`, `action`, `buttons` and
 *   `richComponents` are copied through; `media` is mapped to `androidUrl`, `alt`,
 *   `mediaType` and `mimeType`.
 * - `startDateUtc`, `endDateUtc` and `sendDateUtc` are copied verbatim.
 */
internal class MamInboxFetchDataParser : InboxFetchDataParser {

    override fun parse(data: JSONObject): InboxFetchData {
        return try {
            // A response without a payload object yields no messages, an empty watermark, no party
            // number and isValid false.
            val payload = extractMamInboxPayload(data) ?: return InboxFetchData(emptyList(), "", null, false)

            val inboxMessages = parseItems(payload.items)

            InboxFetchData(
                inboxMessages,
                payload.waterMark ?: "",
                payload.partyIdentificationNumber,
                payload.isValid,
            )
        } catch (e: JSONException) {
            SdkLogger.Inbox.e(TAG, e) { "Failed to parse MAM inbox payload" }
            InboxFetchData(emptyList(), "", null, false)
        } catch (e: Exception) {
            SdkLogger.Inbox.e(TAG, e) { "Unexpected error parsing MAM inbox payload" }
            InboxFetchData(emptyList(), "", null, false)
        }
    }

    private fun extractMamInboxPayload(data: JSONObject): MamInboxPayload? {
        val payload = data.optJSONObject(ENVELOPE_PAYLOAD) ?: return null
        val inboxNode = findNodeByName(payload.optJSONArray(ENVELOPE_NODES), INBOX_NODE_NAME)
        // A node whose version is missing or not 1 is dropped here (optInt reads a missing version
        // as 0). Items then stay null and isValid is false, yet the watermark and party number
        // below are still read.
        val supportedInboxNode = inboxNode?.takeIf { it.optInt(ENVELOPE_NODE_VERSION) == INBOX_NODE_VERSION }
        val items = supportedInboxNode?.optJSONArray(ENVELOPE_ITEMS)

        return MamInboxPayload(
            items = items,
            waterMark = payload.optString(ENVELOPE_WATERMARK).takeIf { it.isNotEmpty() },
            partyIdentificationNumber = payload.optString(ENVELOPE_PARTY_IDENTIFICATION_NUMBER)
                .takeIf { it.isNotEmpty() },
            isValid = supportedInboxNode != null,
        )
    }

    private fun findNodeByName(nodes: JSONArray?, name: String): JSONObject? {
        if (nodes == null) return null
        for (i in 0 until nodes.length()) {
            val node = nodes.optJSONObject(i) ?: continue
            // The first node with a matching name wins; later nodes of the same name and entries
            // that are not objects are ignored.
            if (name == node.optString(ENVELOPE_NODE_NAME)) return node
        }
        return null
    }

    private fun parseItems(items: JSONArray?): List<InboxMessage> {
        if (items == null || items.length() == 0) return emptyList()

        val result = ArrayList<InboxMessage>(items.length())
        for (i in 0 until items.length()) {
            // Entries that are not JSON objects are skipped silently, without the error log that a
            // failed normalization gets.
            val item = items.optJSONObject(i) ?: continue
            try {
                result += normalizeItem(item)
            } catch (e: Exception) {
                // One item that cannot be normalized (e.g. missing id) must not poison the
                // whole batch — skip it, keep the rest.
                SdkLogger.Inbox.e(TAG, e) { "Failed to parse MAM inbox message" }
            }
        }
        return result
    }

    private fun normalizeItem(item: JSONObject): InboxMessage {
        val isDeleted = item.optBoolean(ITEM_IS_DELETED)
        // A missing or non-numeric messageType reads as -1. calculatedTypeFor logs that case apart
        // from an unknown number, then treats both as ADV.
        val messageType = calculatedTypeFor(item.optInt(ITEM_MESSAGE_TYPE, MAM_MESSAGE_TYPE_ABSENT))
        // Only PCTI messages get the title, alert and subtitle aliases below.
        val mcpMessage = messageType == InboxMessageType.PCTI

        val data = JSONObject()

        // Identity (required; getString throws when the id is missing).
        data.put(ITEM_ID, item.getString(ITEM_ID))

        // Local deletion, message type and source marker.
        data.put(NORM_IS_DELETED, isDeleted)
        data.put(NORM_CALCULATED_TYPE, messageType.index)
        data.put(NORM_SOURCE, "MAM_MODULE")

        // Delivery metadata (copied verbatim when present).
        item.optString(ITEM_HASH).nonEmpty()?.let { data.put(NORM_HASH, it) }
        item.optString(ITEM_REQUEST_ID).nonEmpty()?.let { data.put(ITEM_REQUEST_ID, it) }

        // Timing — copied verbatim.
        item.optString(ITEM_START_DATE).nonEmpty()?.let { data.put(NORM_START_DATE, it) }
        item.optString(ITEM_END_DATE).nonEmpty()?.let { data.put(NORM_END_DATE, it) }
        item.optString(ITEM_SEND_DATE).nonEmpty()?.let { data.put(NORM_SEND_DATE, it) }

        // Audience, sound and custom keys.
        item.optString(ITEM_AUDIENCE_TYPE).nonEmpty()?.let { data.put(ITEM_AUDIENCE_TYPE, it) }
        item.optString(ITEM_SOUND).nonEmpty()?.let { data.put(ITEM_SOUND, it) }
        // keys, buttons and richComponents are copied only when they are arrays, and action only
        // when it is an object; other value types are dropped.
        item.optJSONArray(ITEM_CUSTOM_KEYS)?.let { data.put(ITEM_CUSTOM_KEYS, it) }

        // Content: v1 text objects -> inbox keys plus display aliases for PCTI messages.
        styledText(item, ITEM_SUBJECT)?.let { text ->
            data.put(NORM_SUBJECT, text)
            if (mcpMessage) data.put("title", text)
        }
        styledText(item, ITEM_MESSAGE)?.let { text ->
            data.put(NORM_INBOX_MESSAGE, text)
            if (mcpMessage) data.put("alert", text)
        }
        styledText(item, ITEM_SUBTITLE)?.let { text ->
            data.put(NORM_INBOX_SUBTITLE, text)
            if (mcpMessage) data.put("subtitle", text)
        }

        // Actions and rich presentation are forwarded without interpretation.
        item.optJSONObject(ITEM_ACTION)?.let { data.put(ITEM_ACTION, it) }
        item.optJSONArray(ITEM_BUTTONS)?.let { data.put(ITEM_BUTTONS, it) }
        item.optJSONObject(ITEM_MEDIA)?.let { media ->
            val mapped = JSONObject()
            // Source keys are renamed: url becomes androidUrl and altText becomes alt, while
            // mediaType and mimeType keep their names.
            media.optString(ITEM_MEDIA_URL).nonEmpty()?.let { mapped.put("androidUrl", it) }
            media.optString(ITEM_MEDIA_ALT).nonEmpty()?.let { mapped.put("alt", it) }
            media.optString(ITEM_MEDIA_TYPE).nonEmpty()?.let { mapped.put(ITEM_MEDIA_TYPE, it) }
            media.optString(ITEM_MEDIA_MIME_TYPE).nonEmpty()?.let { mapped.put(ITEM_MEDIA_MIME_TYPE, it) }
            // A media object whose four fields are all missing or empty adds no media key at all,
            // rather than an empty object.
            if (mapped.length() > 0) data.put(ITEM_MEDIA, mapped)
        }
        item.optJSONArray(ITEM_RICH_COMPONENTS)?.let { data.put(ITEM_RICH_COMPONENTS, it) }

        // The message is built from the normalized object only. Any item field not put into data
        // above, such as viewStatus or messageType, never reaches InboxMessage.
        val message = InboxMessage(data, isDeleted)
        // Only viewStatus 1 marks the message as read.
        message.read = item.optInt(ITEM_VIEW_STATUS, 0) == VIEW_STATUS_READ
        return message
    }

    private fun calculatedTypeFor(mamMessageType: Int): InboxMessageType = when (mamMessageType) {
        MAM_MESSAGE_TYPE_INBOX -> InboxMessageType.ADV
        MAM_MESSAGE_TYPE_PCTI -> InboxMessageType.PCTI
        MAM_MESSAGE_TYPE_ABSENT -> {
            SdkLogger.Inbox.d(TAG) { "MAM inbox message without a messageType; treating it as ADV" }
            InboxMessageType.ADV
        }
        else -> {
            // Unknown message types are tolerated and treated as ADV.
            SdkLogger.Inbox.d(TAG) { "Unknown MAM inbox message type $mamMessageType; treating it as ADV" }
            InboxMessageType.ADV
        }
    }

    /**
     * Returns null when the field is absent, is not an object (a plain string, say), or has an
     * empty text. The caller then puts neither the inbox key nor the PCTI alias.
     */
    private fun styledText(parent: JSONObject, key: String): String? =
        parent.optJSONObject(key)
            ?.optString(ITEM_STYLED_TEXT)
            ?.nonEmpty()

    /** Returns this string, or null when it is empty. */
    private fun String.nonEmpty(): String? =
        takeIf { it.isNotEmpty() }

    /**
     * isValid is true whenever a version 1 inbox node exists, even if its items array is missing
     * or empty.
     */
    data class MamInboxPayload(
        val items: JSONArray?,
        val waterMark: String?,
        val partyIdentificationNumber: String?,
        val isValid: Boolean,
    )

    companion object {
        private const val TAG = "MamInboxFetchDataParser"

        // Inbox response envelope.
        private const val ENVELOPE_PARTY_IDENTIFICATION_NUMBER = "partyIdentificationNumber"
        private const val ENVELOPE_WATERMARK = "waterMark"
        private const val ENVELOPE_PAYLOAD = "payload"
        private const val ENVELOPE_NODES = "nodes"
        private const val INBOX_NODE_NAME = "inboxMessages"
        private const val ENVELOPE_NODE_NAME = "name"
        private const val ENVELOPE_NODE_VERSION = "version"
        private const val ENVELOPE_ITEMS = "items"
        /** Only this inbox node version is parsed; other versions yield no items. */
        private const val INBOX_NODE_VERSION = 1

        // Item fields (source of the normalization).
        private const val ITEM_ID = "id"
        private const val ITEM_IS_DELETED = "isDeleted"
        private const val ITEM_HASH = "hash"
        private const val ITEM_START_DATE = "startDateUtc"
        private const val ITEM_END_DATE = "endDateUtc"
        private const val ITEM_SEND_DATE = "sendDateUtc"
        private const val ITEM_REQUEST_ID = "requestId"
        private const val ITEM_SUBJECT = "subject"
        private const val ITEM_MESSAGE = "message"
        private const val ITEM_SUBTITLE = "subtitle"
        private const val ITEM_STYLED_TEXT = "text"
        private const val ITEM_VIEW_STATUS = "viewStatus"
        private const val ITEM_MESSAGE_TYPE = "messageType"
        private const val ITEM_AUDIENCE_TYPE = "audienceType"
        private const val ITEM_SOUND = "sound"
        private const val ITEM_ACTION = "action"
        private const val ITEM_CUSTOM_KEYS = "keys"
        private const val ITEM_BUTTONS = "buttons"
        private const val ITEM_RICH_COMPONENTS = "richComponents"
        private const val ITEM_MEDIA = "media"
        private const val ITEM_MEDIA_URL = "url"
        private const val ITEM_MEDIA_ALT = "altText"
        private const val ITEM_MEDIA_TYPE = "mediaType"
        private const val ITEM_MEDIA_MIME_TYPE = "mimeType"

        // Keys produced by the normalization.
        private const val NORM_CALCULATED_TYPE = "calculatedType"
        private const val NORM_HASH = "hash"
        private const val NORM_START_DATE = "startDateUtc"
        private const val NORM_END_DATE = "endDateUtc"
        private const val NORM_SEND_DATE = "sendDateUtc"
        private const val NORM_SUBJECT = "subject"
        private const val NORM_INBOX_MESSAGE = "inboxMessage"
        private const val NORM_INBOX_SUBTITLE = "inboxSubtitle"
        private const val NORM_IS_DELETED = "isDeleted"
        private const val NORM_SOURCE = "source"

        /**
         * -1 is only the default for a missing messageType, kept distinct from the mapped values 1
         * and 3.
         */
        private const val MAM_MESSAGE_TYPE_ABSENT = -1
        private const val MAM_MESSAGE_TYPE_PCTI = 1
        private const val MAM_MESSAGE_TYPE_INBOX = 3
        private const val VIEW_STATUS_READ = 1
    }
}
