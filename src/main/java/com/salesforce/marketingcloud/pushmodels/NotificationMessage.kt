/*
 * Models a marketing push message and turns it into analytics events. NotificationMessage is built
 * either from raw push data or from its own JSON form. Its Parcelable side writes and reads that
 * same JSON, so toJson and fromJson must stay in step. The as*Event helpers all go through
 * toNotificationEvent, which splits the message's base64 context into source, destination and
 * business-unit values before the matching event type wraps the result. Context parsing never
 * throws: any bad input falls back to zeros and a null business unit.
 */
package com.salesforce.marketingcloud.pushmodels

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import com.salesforce.marketingcloud.pushmodels.exceptions.InvalidJsonException
import com.salesforce.marketingcloud.pushmodels.exceptions.MissingFieldException
import com.salesforce.marketingcloud.pushmodels.rich.RichFeatures
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import org.json.JSONException
import org.json.JSONObject

private const val TAG = "NotificationMessage"

/**
 * Each as*Event helper first builds the shared NotificationEvent and then hands it to the matching
 * converter. By default they use the message's own context and the current time.
 */
internal fun NotificationMessage.asNotificationOpenEvent(
    base64EncodedData: String? = this.context,
    receivedTimestamp: Long = System.currentTimeMillis(),
    sentTimestamp: Long = System.currentTimeMillis(),
    userId: String? = null
): NotificationOpenEvent {
    val pushEvent = this.toNotificationEvent(
        base64EncodedData = base64EncodedData,
        receivedTimestamp = receivedTimestamp,
        sentTimestamp = sentTimestamp,
        userId = userId
    )
    return pushEvent.toNotificationOpenEvent(userId)
}

internal fun NotificationMessage.asNotificationDisplayedEvent(
    base64EncodedData: String? = this.context,
    receivedTimestamp: Long = System.currentTimeMillis(),
    sentTimestamp: Long = System.currentTimeMillis(),
    userId: String? = null
) : NotificationDisplayedEvent {
    val pushEvent = this.toNotificationEvent(
        base64EncodedData = base64EncodedData,
        receivedTimestamp = receivedTimestamp,
        sentTimestamp = sentTimestamp,
        userId = userId
    )
    return pushEvent.toNotificationDisplayedEvent(userId)
}

internal fun NotificationMessage.asPushReceivedEvent(
    base64EncodedData: String? = this.context,
    receivedTimestamp: Long = System.currentTimeMillis(),
    sentTimestamp: Long = System.currentTimeMillis(),
    messageType: String?,
    pushData: Map<String, String>?,
    userId: String? = null
) : PushReceivedEvent {
    val pushEvent = this.toNotificationEvent(
        base64EncodedData = base64EncodedData,
        receivedTimestamp = receivedTimestamp,
        sentTimestamp = sentTimestamp,
        userId = userId
    )
    // The timestamps, message type and raw push data are passed only to the received-event
    // converter; the base NotificationEvent built above does not keep them.
    return pushEvent.toPushReceivedEvent(
        receivedTimestamp,
        sentTimestamp,
        messageType,
        pushData,
        userId
    )
}

internal fun NotificationMessage.asNotificationClickEvent(
    base64EncodedData: String? = this.context,
    receivedTimestamp: Long = System.currentTimeMillis(),
    sentTimestamp: Long = System.currentTimeMillis(),
    actionType: String,
    actionItemId: String,
    title: String?,
    userId: String? = null
): NotificationClickEvent {
    val pushEvent = this.toNotificationEvent(
        base64EncodedData = base64EncodedData,
        receivedTimestamp = receivedTimestamp,
        sentTimestamp = sentTimestamp,
        userId = userId
    )
    return pushEvent.toNotificationClickEvent(
        actionType,
        actionItemId,
        title,
        userId
    )
}

/**
 * The business unit comes from the context when parsing yields one. For a null, blank or malformed
 * context it is null, so the message id is used instead. Example: a context that decodes to
 * "3:5:77" gives source 3, destinations 5 and buId "77".
 */
fun NotificationMessage.toNotificationEvent(
    base64EncodedData: String? = this.context,
    receivedTimestamp: Long = System.currentTimeMillis(),
    sentTimestamp: Long = System.currentTimeMillis(),
    userId: String? = null
): NotificationEvent {
    val parsedData = parseBase64EncodedData(base64EncodedData)
    return NotificationEvent(
        source = parsedData.source,
        destinations = parsedData.destinations,
        buId = parsedData.buId ?: this.id,
        notificationMessage = this,
        userId = userId
    )
}

/**
 * Never throws. Blank input and every failure, such as bad base64 or the wrong part count, are
 * logged and return ParsedData(0, 0, null).
 */
fun parseBase64EncodedData(base64EncodedData: String?): ParsedData {
    try {
        if (base64EncodedData.isNullOrBlank()) {
            SdkLogger.Push.d(TAG) { "Context Null or Blank" }
            return ParsedData(0, 0, null)
        }

        val decodedBytes = Base64.decode(base64EncodedData, Base64.DEFAULT)
        val decodedString = String(decodedBytes, Charsets.UTF_8)

        // Decoded context is "source:destinations:buId"
        val parts = decodedString.split(":")

        // Exactly three parts are needed. Both "1:2" and "1:2:3:4" throw here and land in the
        // catch below, which gives the zero result; so does a buId that itself contains a colon.
        if (parts.size != 3) {
            throw IllegalArgumentException("Invalid Context format: expected 3 parts separated by colons, got ${parts.size}")
        }

        // A non-numeric number part becomes 0 without failing the whole parse, so "x:4:77" gives
        // (0, 4, "77"). The third part is kept as text, so an empty one gives an empty, not null,
        // buId and no fallback to the message id.
        val source = parts[0].toIntOrNull() ?: 0
        val destinations = parts[1].toIntOrNull() ?: 0
        val buId = parts[2]

        return ParsedData(source, destinations, buId)
    } catch (e: Exception) {
        SdkLogger.Push.e(TAG, e) { "Error while parseBase64EncodedData" }
        return ParsedData(0, 0, null)
    }
}

/** The three parts of a push's base64 context: source and destination masks and the business unit. */
data class ParsedData(val source: Int, val destinations: Int, val buId: String?)

/**
 * A marketing push message, read from the push data ([fromPushData]) or from its stored JSON form
 * ([fromJson], [toJson]).
 */
class NotificationMessage internal constructor(
    val id: String,
    val requestId: String?,
    val alert: String,
    val title: String?,
    val subtitle: String?,
    val sound: Sound,
    val soundName: String?,
    val type: Type,
    val trigger: Trigger,
    val url: String?,
    val mediaUrl: String?,
    val mediaAltText: String?,
    val customKeys: Map<String, String>,
    val custom: String?,
    val payload: JSONObject?,
    val richFeatures: RichFeatures?,
    val propertyBag: String?,
    val region: JSONObject?,
    val context: String?,
) : Parcelable {

    /** The id the notification was posted under, -1 until it is shown. */
    var notificationId: Int = -1
        /**
         * Only this module can set it. toJson writes it and fromJson restores it, so the value
         * survives parceling.
         */
        internal set

    /**
     * soundOf derives this from the sound name; when built by fromPushData or fromJson, CUSTOM
     * always comes with a non-empty soundName.
     */
    enum class Sound { DEFAULT, CUSTOM, NONE }

    enum class Type { OTHER, CLOUD_PAGE, OPEN_DIRECT }

    enum class Trigger { PUSH, DOWNLOAD }

    /**
     * Optional fields are written only when non-null. This matches fromJson, which reads a missing
     * string as "" and then turns it into null.
     */
    internal fun toJson(): JSONObject = JSONObject().apply {
        put("id", id)
        requestId?.let { put("requestId", it) }
        put("alert", alert)
        title?.let { put("title", it) }
        subtitle?.let { put("subtitle", it) }
        // The sound is encoded in soundName alone: DEFAULT omits it, NONE writes "", and CUSTOM
        // writes the name. soundOf maps each back, so a push sound of "none" returns as NONE with
        // soundName "".
        when (sound) {
            Sound.CUSTOM -> put("soundName", soundName)
            Sound.NONE -> put("soundName", "")
            Sound.DEFAULT -> Unit
        }
        put("type", type.name)
        put("trigger", trigger.name)
        url?.let { put("url", it) }
        // Media is nested under one object, written only if either part exists.
        if (mediaUrl != null || mediaAltText != null) {
            put("media", JSONObject().apply {
                mediaUrl?.let { put("url", it) }
                mediaAltText?.let { put("altText", it) }
            })
        }
        if (customKeys.isNotEmpty()) put("customKeys", JSONObject(customKeys))
        custom?.let { put("custom", it) }
        payload?.let { put("payload", it) }
        // fromJson accepts rich features both as this nested object and as a plain string.
        richFeatures?.let { put("richFeatures", JSONObject(it.toJson())) }
        propertyBag?.let { put("propertyBag", it) }
        region?.let { put("region", it) }
        context?.let { put("context", it) }
        // Always written, so the unshown value -1 round-trips as well.
        put("notificationId", notificationId)
    }

    /**
     * Shows only id, alert and type.
     */
    override fun toString(): String = "NotificationMessage(id=$id, alert=$alert, type=$type)"

    override fun describeContents(): Int = 0

    /**
     * The whole message travels as one JSON string. CREATOR reads it back through fromJson, so any
     * field that toJson leaves out is lost across a parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(toJson().toString())
    }

    companion object {
        /**
         * Keys read from the incoming push data map.
         */
        private const val KEY_ID = "_m"
        private const val KEY_REQUEST_ID = "_r"
        private const val KEY_PROPERTY_BAG = "_pb"
        private const val KEY_CLOUD_PAGE_URL = "_x"
        private const val KEY_OPEN_DIRECT_URL = "_od"
        private const val KEY_MEDIA_URL = "_mediaUrl"
        private const val KEY_MEDIA_ALT = "_mediaAlt"
        private const val KEY_RICH_FEATURES = "_rf"
        private const val KEY_CONTEXT = "context"

        /** Push keys that are the message's own fields; every other key is a custom key. */
        private val KNOWN_PUSH_KEYS = setOf(
            KEY_ID, KEY_REQUEST_ID, KEY_PROPERTY_BAG, KEY_CLOUD_PAGE_URL, KEY_OPEN_DIRECT_URL, KEY_MEDIA_URL,
            KEY_MEDIA_ALT, KEY_RICH_FEATURES, KEY_CONTEXT, "alert", "title", "subtitle", "sound",
        )

        /**
         * The null test runs first so isEmpty is safe. null or "default" give DEFAULT, "" or
         * "none" give NONE, and anything else gives CUSTOM.
         */
        private fun soundOf(name: String?): Sound = when {
            name == null || name == "default" -> Sound.DEFAULT
            name.isEmpty() || name == "none" -> Sound.NONE
            else -> Sound.CUSTOM
        }

        @Throws(MissingFieldException::class, InvalidJsonException::class)
        internal fun fromPushData(data: Map<String, String>): NotificationMessage {
            // Empty values count as absent here and below. The id is the only required field, and
            // a missing or empty id throws.
            val id = data[KEY_ID]?.ifEmpty { null } ?: throw MissingFieldException(KEY_ID)
            val cloudPageUrl = data[KEY_CLOUD_PAGE_URL]?.ifEmpty { null }
            val openDirectUrl = data[KEY_OPEN_DIRECT_URL]?.ifEmpty { null }
            val soundName = data["sound"]
            // Every key not in KNOWN_PUSH_KEYS and not starting with "google." becomes a custom
            // key. The trigger is always PUSH, and custom, payload and region stay null.
            return NotificationMessage(
                id = id,
                requestId = data[KEY_REQUEST_ID],
                alert = data["alert"].orEmpty(),
                title = data["title"],
                subtitle = data["subtitle"],
                sound = soundOf(soundName),
                soundName = soundName,
                type = when {
                    // When both URL keys are present the cloud page wins, and url takes the same
                    // value, so type and url agree.
                    cloudPageUrl != null -> Type.CLOUD_PAGE
                    openDirectUrl != null -> Type.OPEN_DIRECT
                    else -> Type.OTHER
                },
                trigger = Trigger.PUSH,
                url = cloudPageUrl ?: openDirectUrl,
                mediaUrl = data[KEY_MEDIA_URL]?.ifEmpty { null },
                mediaAltText = data[KEY_MEDIA_ALT]?.ifEmpty { null },
                customKeys = data.filterKeys { it !in KNOWN_PUSH_KEYS && !it.startsWith("google.") },
                custom = null,
                payload = null,
                richFeatures = RichFeatures.fromJson(data[KEY_RICH_FEATURES]),
                propertyBag = data[KEY_PROPERTY_BAG],
                region = null,
                context = data[KEY_CONTEXT],
            )
        }

        /** Reads the [toJson] form; a missing "id" throws [MissingFieldException]. */
        @Throws(MissingFieldException::class, InvalidJsonException::class)
        internal fun fromJson(json: JSONObject): NotificationMessage {
            // optString gives "" for a missing key, so ifEmpty turns absent strings into null
            // throughout.
            val id = json.optString("id").ifEmpty { null } ?: throw MissingFieldException("id")
            // has is checked so that an empty stored name (NONE) stays distinct from a missing one
            // (DEFAULT).
            val soundName = if (json.has("soundName")) json.optString("soundName") else null
            val media = json.optJSONObject("media")
            val customKeys = json.optJSONObject("customKeys")?.let { keys ->
                keys.keys().asSequence().associateWith { keys.optString(it) }
            }.orEmpty()
            // Rich features may be a nested object or a string; either is turned into text for
            // RichFeatures.fromJson.
            val richFeatures = json.optJSONObject("richFeatures")?.toString() ?: json.optString("richFeatures").ifEmpty { null }
            // An unknown or missing type or trigger name makes valueOf throw, and runCatching
            // turns that into OTHER or PUSH. notificationId defaults to -1.
            return NotificationMessage(
                id = id,
                requestId = json.optString("requestId").ifEmpty { null },
                alert = json.optString("alert"),
                title = json.optString("title").ifEmpty { null },
                subtitle = json.optString("subtitle").ifEmpty { null },
                sound = soundOf(soundName),
                soundName = soundName,
                type = runCatching { Type.valueOf(json.optString("type")) }.getOrDefault(Type.OTHER),
                trigger = runCatching { Trigger.valueOf(json.optString("trigger")) }.getOrDefault(Trigger.PUSH),
                url = json.optString("url").ifEmpty { null },
                mediaUrl = media?.optString("url")?.ifEmpty { null },
                mediaAltText = media?.optString("altText")?.ifEmpty { null },
                customKeys = customKeys,
                custom = json.optString("custom").ifEmpty { null },
                payload = json.optJSONObject("payload"),
                richFeatures = RichFeatures.fromJson(richFeatures),
                propertyBag = json.optString("propertyBag").ifEmpty { null },
                region = json.optJSONObject("region"),
                context = json.optString("context").ifEmpty { null },
            ).also { it.notificationId = json.optInt("notificationId", -1) }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<NotificationMessage> = object : Parcelable.Creator<NotificationMessage> {
            // A malformed JSON string is rethrown as IllegalStateException.
            override fun createFromParcel(parcel: Parcel): NotificationMessage = try {
                fromJson(JSONObject(parcel.readString()!!))
            } catch (e: JSONException) {
                throw IllegalStateException(e)
            }

            override fun newArray(size: Int): Array<NotificationMessage?> = arrayOfNulls(size)
        }
    }
}
