/*
 * Converts inbox messages between three forms: the stored or fetched JSON, the data Bundle of an
 * inbox push, and the InboxMessage model with its nested action, button, media and rich-component
 * types. The JSON constructor reads every field leniently through the as... helpers, which turn
 * empty strings into null and drop unusable entries, while toJson writes the same keys back so a
 * stored message round-trips. The Bundle constructor maps push keys onto the model and builds the
 * attached NotificationMessage by assembling an inbox-shaped JSON and passing it through
 * notificationMessageFromInboxJson, the same mapper used for stored messages.
 * notificationMessageToInboxJson is the reverse step used when persisting. read, deleted and dirty
 * can be changed only inside the module, and they travel through toJson and the JSON constructor.
 */
package com.salesforce.marketingcloud.inboxmodels

import android.os.Bundle
import com.salesforce.marketingcloud.internal.util.asDateString
import com.salesforce.marketingcloud.internal.util.asUtcDate
import com.salesforce.marketingcloud.pushmodels.NotificationMessage
import com.salesforce.marketingcloud.pushmodels.NotificationMessageAccessor
import com.salesforce.marketingcloud.pushmodels.exceptions.PushException
import com.salesforce.marketingcloud.pushmodels.rich.RichFeatures
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import com.salesforce.marketingcloud.sfmcsdk.util.SFMCExtension.asKeyValueJsonArray
import com.salesforce.marketingcloud.sfmcsdk.util.SFMCExtension.asStringMap
import com.salesforce.marketingcloud.sfmcsdk.util.SFMCExtension.nullIfEmpty
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

/**
 * Returns null only when both actionType and actionAndroid are missing or empty, so callers can
 * fall back to a URL action. A missing type defaults to "NONE": for example, {"actionAndroid":"x"}
 * gives InboxAction("NONE", "x").
 */
internal fun JSONObject.asInboxAction(): InboxMessage.InboxAction? {
    val type = optString("actionType").nullIfEmpty()
    val value = optString("actionAndroid").nullIfEmpty()
    return if (type != null || value != null) {
        InboxMessage.InboxAction(type = type ?: "NONE", value = value)
    } else {
        null
    }
}

/**
 * Skips entries that are not objects and entries without a non-empty id, but keeps buttons with
 * empty text. A missing "index" reads as 0 through optInt. An action object that is missing or
 * empty becomes the default InboxAction. Example: [{"id":""},{"id":"b1"}] yields a single button
 * b1 with index 0 and text "".
 */
internal fun JSONArray.asInboxButtonList(): List<InboxMessage.InboxButton>? {
    val buttons = ArrayList<InboxMessage.InboxButton>(length())
    for (i in 0 until length()) {
        val buttonObject = optJSONObject(i) ?: continue
        val id = buttonObject.optString("id").nullIfEmpty()
        if (id == null) {
            SdkLogger.Inbox.d(TAG) { "Skipping an inbox button without an id" }
            continue
        }
        val text = buttonObject.optString("text")
        if (text.isEmpty()) {
            SdkLogger.Inbox.d(TAG) { "Keeping inbox button $id without text" }
        }
        val index = buttonObject.optInt("index")
        val action = buttonObject.optJSONObject("action")?.asInboxAction() ?: InboxMessage.InboxAction()
        buttons.add(InboxMessage.InboxButton(id, index, text, action))
    }

    // Returns null instead of an empty list, so toJson omits "buttons" for a message with no
    // usable buttons.
    return buttons.ifEmpty { null }
}

/**
 * Media is built when any of the four fields is present. A missing androidUrl becomes "" because
 * InboxMedia.url is non-null, so {"alt":"logo"} yields InboxMedia("", "logo", null, null).
 */
internal fun JSONObject.asInboxMedia(): InboxMessage.InboxMedia? {
    val androidUrl = optString("androidUrl").nullIfEmpty()
    val alt = optString("alt").nullIfEmpty()
    val mediaType = optString("mediaType").nullIfEmpty()
    val mimeType = optString("mimeType").nullIfEmpty()
    return if (androidUrl != null || alt != null || mediaType != null || mimeType != null) {
        InboxMessage.InboxMedia(androidUrl.orEmpty(), alt, mediaType, mimeType)
    } else {
        null
    }
}

/**
 * Keeps only components that have a non-empty type and an object payload. Each payload is
 * re-parsed from its text, so the component holds its own JSONObject instead of the source's
 * instance. Any exception discards the whole list and returns null, and a list with no valid
 * components also returns null.
 */
internal fun JSONArray.asInboxRichComponentList(): List<InboxMessage.InboxRichComponent>? {
    return try {
        val components = ArrayList<InboxMessage.InboxRichComponent>(length())
        for (i in 0 until length()) {
            val componentObject = optJSONObject(i)
            val type = componentObject?.optString("type")?.nullIfEmpty()
            val payload = componentObject?.optJSONObject("payload")
            if (type == null || payload == null) {
                SdkLogger.Inbox.d(TAG) { "Skipping a rich component without a type or an object payload" }
                continue
            }
            components.add(InboxMessage.InboxRichComponent(type, JSONObject(payload.toString())))
        }
        components.ifEmpty { null }
    } catch (ex: Exception) {
        SdkLogger.Inbox.e(TAG, ex) { "Failed to read the rich components" }
        null
    }
}

/**
 * Chooses the type when calculatedType is absent or not a known index. An empty or unrecognised
 * "source" name falls back to MCE_MODULE. Only MAM_MODULE maps to ADV, and every other producer
 * maps to LEGACY, so source "bogus" gives LEGACY.
 */
internal fun JSONObject.fallbackInboxMessageType(): InboxMessage.InboxMessageType {
    val sourceName: String? = optString("source").let { if (it.isEmpty()) null else it }
    val source = try {
        sourceName?.let { Event.Producer.valueOf(it) }
    } catch (ex: IllegalArgumentException) {
        null
    } ?: Event.Producer.MCE_MODULE
    return if (source == Event.Producer.MAM_MODULE) {
        InboxMessage.InboxMessageType.ADV
    } else {
        InboxMessage.InboxMessageType.LEGACY
    }
}

private const val TAG = "InboxMessage"

/**
 * Keys of the stored or fetched message JSON, as read by the JSON constructor and written by
 * toJson.
 */
private const val KEY_VIEW_COUNT = "viewCount"
private const val KEY_END_DATE = "endDateUtc"
private const val KEY_SEND_DATE = "sendDateUtc"
private const val KEY_START_DATE = "startDateUtc"
private const val KEY_SOURCE = "source"
/**
 * Same key text as NOTIF_KEY_END_DATE; the JSON constructor reads it only as a fallback when
 * endDateUtc is absent or empty.
 */
private const val KEY_ALERT_END_DATE = "_endDt"
private const val KEY_CALCULATED_TYPE = "calculatedType"
private const val KEY_CONTENT_TYPE = "contentType"
private const val KEY_DELETED = "isDeleted"
private const val KEY_MESSAGE_HASH = "hash"
private const val KEY_MESSAGE_TYPE = "messageType"
private const val KEY_NOTIFICATION_MESSAGE = "notificationMessage"
private const val KEY_PAYLOAD = "payload"
private const val KEY_INBOX_MESSAGE = "inboxMessage"
private const val KEY_INBOX_SUBTITLE = "inboxSubtitle"
private const val KEY_PROPERTY_BAG = "propertyBag"
private const val KEY_REGION = "region"
private const val KEY_RICH_COMPONENT_PAYLOAD = "payload"
private const val KEY_RICH_COMPONENT_TYPE = "type"
private const val KEY_SUBJECT = "subject"

/**
 * Keys of an inbox push Bundle, read by the Bundle constructor and by inboxNotificationMessage.
 */
private const val NOTIF_KEY_ID = "_m"
private const val NOTIF_KEY_REQUEST_ID = "_r"
private const val NOTIF_KEY_PB_ID = "_pb"
private const val NOTIF_KEY_SID = "_sid"
private const val NOTIF_KEY_SOUND = "sound"
private const val NOTIF_KEY_ALERT = "alert"
private const val NOTIF_KEY_CLOUD_PAGE_URL = "_x"
private const val NOTIF_KEY_OPEN_DIRECT_URL = "_od"
private const val NOTIF_KEY_CONTENT_TYPE = "_ct"
private const val NOTIF_KEY_END_DATE = "_endDt"
private const val NOTIF_KEY_MEDIA_ALT = "_mediaAlt"
private const val NOTIF_KEY_MEDIA_URL = "_mediaUrl"
private const val NOTIF_KEY_MESSAGE_DATE_UTC = "messageDateUtc"
private const val NOTIF_KEY_MESSAGE_HASH = "_h"
private const val NOTIF_KEY_MESSAGE_TYPE = "_mt"
private const val NOTIF_KEY_TITLE = "title"
private const val NOTIF_KEY_SUB_TITLE = "subtitle"
private const val NOTIF_KEY_TIMESTAMP = "timestamp"
private const val NOTIF_KEY_RICH_FEATURES = "_rf"
private const val NOTIF_KEY_INBOX_SUB_TITLE = "inboxSubtitle"
private const val NOTIF_KEY_INBOX_MESSAGE = "inboxMessage"
private const val NOTIF_KEY_VISIBILITY = "_vs"
// Notification message keys that should not become inbox custom keys.
private val KNOWN_KEYS = arrayOf(
    NOTIF_KEY_ID,
    NOTIF_KEY_SID,
    NOTIF_KEY_TIMESTAMP,
    NOTIF_KEY_MESSAGE_TYPE,
    NOTIF_KEY_MESSAGE_HASH,
    NOTIF_KEY_REQUEST_ID,
    NOTIF_KEY_PB_ID,
    NOTIF_KEY_TITLE,
    NOTIF_KEY_SUB_TITLE,
    NOTIF_KEY_ALERT,
    NOTIF_KEY_SOUND,
    NOTIF_KEY_MEDIA_URL,
    NOTIF_KEY_MEDIA_ALT,
    NOTIF_KEY_CLOUD_PAGE_URL,
    NOTIF_KEY_OPEN_DIRECT_URL,
    NOTIF_KEY_CONTENT_TYPE,
    NOTIF_KEY_INBOX_SUB_TITLE,
    NOTIF_KEY_INBOX_MESSAGE,
    NOTIF_KEY_RICH_FEATURES,
    NOTIF_KEY_END_DATE,
    NOTIF_KEY_MESSAGE_DATE_UTC,
    NOTIF_KEY_VISIBILITY,
)
private const val PUSH_MESSAGE_TYPE = 1

// All bundle values except for the known notification message keys
internal fun Bundle.inboxCustomKeys(): Map<String, String> = this
    .keySet()
    .filterNot { KNOWN_KEYS.contains(it) && !it.startsWith(".google") }
    .map { it to (getString(it)).toString() }
    .toMap()

/**
 * Copies selected Bundle values under inbox JSON names and hands that JSON to
 * notificationMessageFromInboxJson, so push and stored messages share one mapping. Any exception,
 * whether from a JSON put or from NotificationMessage.fromJson, is logged and becomes null. A
 * malformed push therefore still yields an InboxMessage, just without a notification message.
 */
internal fun Bundle.inboxNotificationMessage(): NotificationMessage? {
    val bundle = this
    return runCatching {
        notificationMessageFromInboxJson(
            JSONObject().apply {
                bundle.getString(NOTIF_KEY_ID)?.let { put("id", it) }
                bundle.getString(NOTIF_KEY_REQUEST_ID)?.let { put("requestId", it) }
                bundle.getString(NOTIF_KEY_ALERT)?.let { put("alert", it) }
                bundle.getString(NOTIF_KEY_TITLE)?.let { put("title", it) }
                bundle.getString(NOTIF_KEY_SUB_TITLE)?.let { put("subtitle", it) }
                bundle.getString(NOTIF_KEY_SOUND)?.let { put("sound", it) }
                (bundle.getString(NOTIF_KEY_CLOUD_PAGE_URL) ?: bundle.getString(NOTIF_KEY_OPEN_DIRECT_URL))?.let { put("url", it) }
                // Media is added only for a non-empty media URL; an alt text without a URL is not
                // carried over.
                bundle.getString(NOTIF_KEY_MEDIA_URL)?.nullIfEmpty()?.let {
                    put("media", JSONObject().put("androidUrl", it).apply {
                        bundle.getString(NOTIF_KEY_MEDIA_ALT)?.let { alt -> put("alt", alt) }
                    })
                }
                // Passed through as the raw string; notificationMessageFromInboxJson validates it
                // and drops it when it is not valid rich features.
                bundle.getString(NOTIF_KEY_RICH_FEATURES)?.let { put("richFeatures", it) }
                // Every Bundle value that inboxCustomKeys keeps goes in as a key/value array,
                // which the mapper turns into customKeys.
                put("keys", bundle.inboxCustomKeys().asKeyValueJsonArray())
            }
        )
    }.onFailure {
        SdkLogger.Inbox.w(TAG, it) { "Unable to build the notificationMessage for seeded inbox message ${getString(NOTIF_KEY_ID)}; it is left null" }
    }.getOrNull()
}

// Maps an inbox notification message JSON into a NotificationMessage.
internal fun notificationMessageFromInboxJson(json: JSONObject): NotificationMessage {
    // Only non-empty values are copied, so an empty string never reaches
    // NotificationMessage.fromJson as a present key. Exceptions from fromJson are not caught here;
    // each caller in this file wraps the call in runCatching.
    return NotificationMessage.fromJson(JSONObject().apply {
        json.optString("id").nullIfEmpty()?.let { put("id", it) }
        json.optString("alert").nullIfEmpty()?.let { put("alert", it) }
        json.optString("requestId").nullIfEmpty()?.let { put("requestId", it) }
        json.optString("title").nullIfEmpty()?.let { put("title", it) }
        json.optString("subtitle").nullIfEmpty()?.let { put("subtitle", it) }
        (
            json.optString("url").nullIfEmpty()
                ?: json.optJSONObject("action")?.optString("actionAndroid")?.nullIfEmpty()
            )?.let { put("url", it) }
        // custom is passed through as a string
        json.optString("custom").nullIfEmpty()?.let { put("custom", it) }
        // type and trigger are fixed for every message mapped here, whatever the input JSON holds.
        put("type", "OTHER")
        put("trigger", "DOWNLOAD")
        // soundName is always put: a non-empty "sound" wins, then any "soundName", else "" because
        // optString returns "" for a missing key. For example, sound absent and soundName
        // "default" gives "default", which is what notificationMessageToInboxJson writes for the
        // default sound.
        put("soundName", json.optString("sound").nullIfEmpty() ?: json.optString("soundName"))
        // Renames androidUrl to url and alt to altText, and adds media only when at least one of
        // them is non-empty.
        json.optJSONObject("media")?.let { media ->
            val url = media.optString("androidUrl").nullIfEmpty()
            val altText = media.optString("alt").nullIfEmpty()
            if (url != null || altText != null) {
                put("media", JSONObject().apply {
                    url?.let { put("url", it) }
                    altText?.let { put("altText", it) }
                })
            }
        }
        // the stored JSON array of {key,value} pairs maps onto customKeys
        json.optJSONArray("keys")?.asStringMap()?.let { put("customKeys", JSONObject(it)) }
        // JSONObject-valued payload only
        json.optJSONObject("payload")?.let { put("payload", it) }
        // the first rich component is preferred, the legacy 'richFeatures' string is the fallback
        val richFeaturesJson: String? = json.optJSONArray("richComponents")
            ?.asInboxRichComponentList()
            ?.firstOrNull()
            ?.richFeaturesJsonOrNull()
            ?: json.optString("richFeatures").nullIfEmpty()
                ?.let { it.richFeaturesJsonOrNull("the legacy richFeatures string") }
        // Only the first rich component is tried. If it is invalid, or the list is absent or
        // empty, the ?: falls through to the legacy "richFeatures" string. Only text that
        // RichFeatures.fromJson parses to non-null is put.
        richFeaturesJson?.let { put("richFeatures", it) }
        // Passed along as a string, as the stored JSON holds it.
        json.optString("propertyBag").nullIfEmpty()?.let { put("propertyBag", it) }
        // region is carried through when it is a JSON object
        json.optString("region").nullIfEmpty()?.let {
            // A region that does not parse as a JSON object is logged and skipped rather than
            // failing the whole mapping. optString returns an object's JSON text, so a stored
            // region object still parses here.
            runCatching { put("region", JSONObject(it)) }
                .onFailure { SdkLogger.Inbox.w(TAG) { "Ignoring a region that is not a JSON object" } }
        }
    })
}

/**
 * Starts from the accessor's JSON and adjusts two keys so notificationMessageFromInboxJson can
 * read it back. The default sound is written as soundName "default", and richFeatures is replaced
 * by the rich features' own toJson result. A failure in either step is only logged.
 */
internal fun notificationMessageToInboxJson(message: NotificationMessage): JSONObject =
    NotificationMessageAccessor.toJson(message).apply {
        // The default sound is persisted explicitly as "default".
        runCatching { if (message.sound == NotificationMessage.Sound.DEFAULT) put("soundName", "default") }
            .onFailure { SdkLogger.Inbox.w(TAG, it) { "Unable to persist the default sound of notificationMessage ${message.id}" } }

        // richFeatures is written back as its JSON string below
        remove("richFeatures")

        // richFeatures was already removed above, so a failure here leaves the stored form with no
        // richFeatures at all.
        runCatching { message.richFeatures?.toJson()?.let { put("richFeatures", it) } }
            .onFailure { SdkLogger.Inbox.w(TAG) { "Unable to persist the richFeatures of notificationMessage ${message.id}; dropped (${it.javaClass.simpleName})" } }
    }

/**
 * The component type is only logged; the payload alone decides whether the component converts.
 */
private fun InboxMessage.InboxRichComponent.richFeaturesJsonOrNull(): String? {
    SdkLogger.Inbox.d(TAG) { "Converting a '$type' rich component into push rich features" }
    return payload.toString().richFeaturesJsonOrNull("a '$type' rich component")
}

/**
 * Returns the string itself when RichFeatures.fromJson parses it to non-null, otherwise null. A
 * thrown exception is logged with its PushException error code when it has one, else the class
 * name, and is treated as false.
 */
private fun String.richFeaturesJsonOrNull(source: String): String? =
    runCatching { RichFeatures.fromJson(this) != null }
        .onFailure { SdkLogger.Inbox.w(TAG) { "Ignoring $source that is not valid rich features (${(it as? PushException)?.errorCode ?: it.javaClass.simpleName})" } }
        .getOrDefault(false).takeIf { it }
        ?.let { this }

/**
 * Writes the keys asInboxAction reads; a null value omits actionAndroid. The default action writes
 * {"actionType":"NONE"}, which reads back as InboxAction("NONE", null).
 */
internal fun InboxMessage.InboxAction.toJson(): JSONObject {
    return JSONObject().apply {
        put("actionType", type)
        value?.let { put("actionAndroid", it) }
    }
}

/**
 * Writes all four keys that asInboxButtonList reads, so a button with empty text still
 * round-trips.
 */
internal fun InboxMessage.InboxButton.toJson(): JSONObject {
    return JSONObject().apply {
        put("id", id)
        put("index", index)
        put("text", text)
        put("action", action.toJson())
    }
}

/**
 * url is always written, even when empty. Media whose url is "" and whose other fields are null
 * therefore reads back through asInboxMedia as null media.
 */
internal fun InboxMessage.InboxMedia.toJson(): JSONObject {
    return JSONObject().apply {
        put("androidUrl", url)
        altText?.let { put("alt", it) }
        mediaType?.let { put("mediaType", it) }
        mimeType?.let { put("mimeType", it) }
    }
}

/**
 * The payload is nested as an object, which asInboxRichComponentList requires on the way back in.
 */
internal fun InboxMessage.InboxRichComponent.toJson(): JSONObject {
    return JSONObject().apply {
        put(KEY_RICH_COMPONENT_TYPE, type)
        put(KEY_RICH_COMPONENT_PAYLOAD, payload)
    }
}

internal fun urlAction(url: String?): InboxMessage.InboxAction {
    return if (url.isNullOrEmpty()) {
        InboxMessage.InboxAction()
    } else {
        InboxMessage.InboxAction("OTHER", url)
    }
}

/**
 * An absent or empty value gives null without calling asUtcDate.
 */
private fun JSONObject.optDate(key: String): Date? = optString(key).nullIfEmpty()?.asUtcDate()

/**
 * An inbox message, read from the stored or fetched message JSON (see [toJson] for the keys) or
 * from the data of an inbox push. read, deleted and dirty are the local state.
 */
class InboxMessage(
    val id: String,
    val messageType: InboxMessageType = InboxMessageType.LEGACY,
    val source: Event.Producer = Event.Producer.MCE_MODULE,
    val requestId: String = "",
    val messageHash: String? = null,
    val subject: String? = null,
    val title: String? = null,
    val alert: String? = null,
    val subtitle: String? = null,
    val inboxMessage: String? = null,
    val inboxSubtitle: String? = null,
    val contentType: String? = null,
    val url: String? = null,
    val action: InboxAction = urlAction(url),
    val buttons: List<InboxButton>? = null,
    val media: InboxMedia? = null,
    val richComponents: List<InboxRichComponent>? = null,
    val startDateUtc: Date? = null,
    val endDateUtc: Date? = null,
    val sendDateUtc: Date? = null,
    val customKeys: Map<String, String> = emptyMap(),
    val custom: String? = null,
    val sound: String? = null,
    val propertyBag: String? = null,
    val region: JSONObject? = null,
    val payload: JSONObject? = null,
    val notificationMessage: NotificationMessage? = null,
    val viewCount: Int = 0,
    deleted: Boolean = false,
) {
    // Starts false; the JSON constructor sets it from "read", and the Bundle constructor leaves it
    // false.
    var read: Boolean = false
        internal set
    // Initialised from the constructor parameter, which the JSON constructor defaults to the
    // stored isDeleted flag.
    var deleted: Boolean = deleted
        internal set
    // Starts false; only the JSON constructor restores it, from "dirty".
    var dirty: Boolean = false
        internal set

    // index is the number stored under calculatedType. fromIndex returns null for unknown values
    // such as the -1 default, and the JSON constructor uses that null as the signal to fall back
    // to source.
    enum class InboxMessageType(val index: Int) {
        LEGACY(0), PCTI(1), ADV(2);

        companion object {
            @JvmStatic
            fun fromIndex(index: Int): InboxMessageType? = entries.find { it.index == index }
        }
    }

    // The defaults match what urlAction and asInboxButtonList use when there is no action.
    data class InboxAction(val type: String = "NONE", val value: String? = null)

    data class InboxButton(val id: String, val index: Int, val text: String, val action: InboxAction)

    data class InboxMedia(val url: String, val altText: String?, val mediaType: String?, val mimeType: String?)

    data class InboxRichComponent(val type: String, val payload: JSONObject)

    /** Reads the stored/fetched form; getString throws when "id" is missing. */
    constructor(json: JSONObject, deleted: Boolean = json.optBoolean(KEY_DELETED)) : this(
        id = json.getString("id"),
        messageType = json.optInt(KEY_CALCULATED_TYPE, -1).let { InboxMessageType.fromIndex(it) }
            ?: json.fallbackInboxMessageType(),
        source = json.optString(KEY_SOURCE).nullIfEmpty()
            ?.let { kotlin.runCatching { Event.Producer.valueOf(it) }.getOrNull() } ?: Event.Producer.MCE_MODULE,
        requestId = json.optString("requestId"),
        messageHash = json.optString(KEY_MESSAGE_HASH).nullIfEmpty(),
        subject = json.optString(KEY_SUBJECT).nullIfEmpty(),
        title = json.optString("title").nullIfEmpty(),
        alert = json.optString("alert").nullIfEmpty(),
        subtitle = json.optString("subtitle").nullIfEmpty(),
        inboxMessage = json.optString(KEY_INBOX_MESSAGE).nullIfEmpty(),
        inboxSubtitle = json.optString(KEY_INBOX_SUBTITLE).nullIfEmpty(),
        contentType = json.optString(KEY_CONTENT_TYPE).nullIfEmpty(),
        url = json.optString("url").nullIfEmpty(),
        action = json.optJSONObject("action")?.asInboxAction() ?: urlAction(json.optString("url").nullIfEmpty()),
        buttons = json.optJSONArray("buttons")?.asInboxButtonList(),
        media = json.optJSONObject("media")?.asInboxMedia(),
        richComponents = json.optJSONArray("richComponents")?.asInboxRichComponentList(),
        startDateUtc = json.optDate(KEY_START_DATE),
        endDateUtc = json.optDate(KEY_END_DATE) ?: json.optDate(KEY_ALERT_END_DATE),
        sendDateUtc = json.optDate(KEY_SEND_DATE),
        customKeys = json.optJSONArray("keys")?.asStringMap().orEmpty(),
        custom = json.optString("custom").nullIfEmpty(),
        sound = json.optString("sound").nullIfEmpty(),
        propertyBag = json.optString(KEY_PROPERTY_BAG).nullIfEmpty(),
        region = json.optJSONObject(KEY_REGION),
        payload = json.optJSONObject(KEY_PAYLOAD),
        notificationMessage = json.optJSONObject(KEY_NOTIFICATION_MESSAGE)
            ?.let { kotlin.runCatching { notificationMessageFromInboxJson(it) }.getOrNull() }
            ?: kotlin.runCatching { notificationMessageFromInboxJson(json) }.getOrNull(),
        viewCount = json.optInt(KEY_VIEW_COUNT, 0),
        deleted = deleted,
    ) {
        // read and dirty are not constructor parameters, so they are set after the primary
        // constructor runs; missing keys give false.
        read = json.optBoolean("read", false)
        dirty = json.optBoolean("dirty", false)
    }

    /** Reads the data of an inbox push; a missing "_m" throws. */
    constructor(bundle: Bundle) : this(
        id = bundle.getString(NOTIF_KEY_ID)?.nullIfEmpty() ?: throw IllegalArgumentException("Inbox push without $NOTIF_KEY_ID"),
        messageType = InboxMessageType.LEGACY,
        source = Event.Producer.MCE_MODULE,
        requestId = bundle.getString(NOTIF_KEY_REQUEST_ID).orEmpty(),
        messageHash = bundle.getString(NOTIF_KEY_MESSAGE_HASH),
        subject = bundle.getString(NOTIF_KEY_TITLE),
        title = bundle.getString(NOTIF_KEY_TITLE),
        alert = bundle.getString(NOTIF_KEY_ALERT),
        subtitle = bundle.getString(NOTIF_KEY_SUB_TITLE),
        inboxMessage = bundle.getString(NOTIF_KEY_INBOX_MESSAGE),
        inboxSubtitle = bundle.getString(NOTIF_KEY_INBOX_SUB_TITLE),
        contentType = bundle.getString(NOTIF_KEY_CONTENT_TYPE),
        url = bundle.getString(NOTIF_KEY_CLOUD_PAGE_URL) ?: bundle.getString(NOTIF_KEY_OPEN_DIRECT_URL),
        media = bundle.getString(NOTIF_KEY_MEDIA_URL)?.nullIfEmpty()
            ?.let { InboxMedia(it, bundle.getString(NOTIF_KEY_MEDIA_ALT), null, null) },
        startDateUtc = (bundle.getString(NOTIF_KEY_MESSAGE_DATE_UTC) ?: bundle.getString(NOTIF_KEY_TIMESTAMP))
            ?.asUtcDate() ?: Date(),
        endDateUtc = bundle.getString(NOTIF_KEY_END_DATE)?.asUtcDate(),
        customKeys = bundle.inboxCustomKeys(),
        sound = bundle.getString(NOTIF_KEY_SOUND),
        propertyBag = bundle.getString(NOTIF_KEY_PB_ID),
        notificationMessage = bundle.inboxNotificationMessage(),
    )

    /** The stored form, the one the JSON constructor reads back. */
    fun toJson(): JSONObject = JSONObject().apply {
        put("id", id)
        // Written as an index under calculatedType, which the JSON constructor reads first. The
        // fallback from "source" therefore applies only to JSON that toJson did not write.
        put(KEY_CALCULATED_TYPE, messageType.index)
        put(KEY_SOURCE, source.name)
        put("requestId", requestId)
        messageHash?.let { put(KEY_MESSAGE_HASH, it) }
        subject?.let { put(KEY_SUBJECT, it) }
        title?.let { put("title", it) }
        alert?.let { put("alert", it) }
        subtitle?.let { put("subtitle", it) }
        inboxMessage?.let { put(KEY_INBOX_MESSAGE, it) }
        inboxSubtitle?.let { put(KEY_INBOX_SUBTITLE, it) }
        contentType?.let { put(KEY_CONTENT_TYPE, it) }
        url?.let { put("url", it) }
        // Always written, so reading it back never falls through to urlAction.
        put("action", action.toJson())
        buttons?.let { list -> put("buttons", JSONArray().apply { list.forEach { put(it.toJson()) } }) }
        media?.let { put("media", it.toJson()) }
        richComponents?.let { list -> put("richComponents", JSONArray().apply { list.forEach { put(it.toJson()) } }) }
        startDateUtc?.let { put(KEY_START_DATE, it.asDateString()) }
        endDateUtc?.let { put(KEY_END_DATE, it.asDateString()) }
        sendDateUtc?.let { put(KEY_SEND_DATE, it.asDateString()) }
        // Empty customKeys are omitted; the JSON constructor restores them as an empty map through
        // orEmpty.
        if (customKeys.isNotEmpty()) put("keys", customKeys.asKeyValueJsonArray())
        custom?.let { put("custom", it) }
        sound?.let { put("sound", it) }
        propertyBag?.let { put(KEY_PROPERTY_BAG, it) }
        region?.let { put(KEY_REGION, it) }
        payload?.let { put(KEY_PAYLOAD, it) }
        // Nested in inbox-JSON form so the JSON constructor can pass it straight to
        // notificationMessageFromInboxJson.
        notificationMessage?.let { put(KEY_NOTIFICATION_MESSAGE, notificationMessageToInboxJson(it)) }
        put(KEY_VIEW_COUNT, viewCount)
        put(KEY_DELETED, deleted)
        put("read", read)
        put("dirty", dirty)
    }

    // Equal when both id and messageHash match, whatever the read or deleted state. hashCode uses
    // only id, which stays consistent because equal messages share an id.
    override fun equals(other: Any?): Boolean = other is InboxMessage && other.id == id && other.messageHash == messageHash

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "InboxMessage(id=$id, subject=$subject, read=$read, deleted=$deleted)"
}
