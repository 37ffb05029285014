/*
 * Converts one registration between three forms. The JSON constructor rebuilds it from the stored
 * toJson() form, toPayload() shapes the request body, and hash fingerprints the payload without id
 * and timestamp. Both outputs come from fields() and differ only in how attributes are written, so
 * a key added there reaches both. Because org.json keeps insertion order and the payload
 * attributes are sorted, the same content always prints the same way for hashing.
 */
package com.salesforce.marketingcloud.mobileappmessaging.registration

import com.salesforce.marketingcloud.sfmcsdk.util.SFMCExtension.asKeyValueJsonArray
import com.salesforce.marketingcloud.sfmcsdk.util.SFMCExtension.sdkSha256
import org.json.JSONException
import org.json.JSONObject

/**
 * One registration of this installation: device, push and app details plus the user's party
 * identification and attributes. [toJson] is the stored form; [toPayload] is the request body.
 */
data class Registration(
    val id: String,
    val deviceId: String,
    val registrationId: String,
    val timestamp: String,
    val deviceSystemToken: String?,
    val pushEnabled: Boolean,
    val timeZone: String,
    val deviceModel: String,
    val platform: String,
    val platformVersion: String,
    val sdkVersion: String,
    val appId: String,
    val appName: String,
    val appVersion: String,
    val locale: String,
    val attributes: Map<String, String>,
    val partyIdentificationNumber: String?,
    val partyIdentificationType: String?,
    val partyIdentificationName: String?,
) {
    /**
     * Required strings use getString and throw JSONException when absent. A missing pushEnabled
     * reads as false. The nullable fields read both a missing key and JSON null as null, and a
     * missing attributes object gives an empty map.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(
        id = json.getString(KEY_ID),
        deviceId = json.getString(KEY_DEVICE_ID),
        registrationId = json.getString(KEY_REGISTRATION_ID),
        timestamp = json.getString(KEY_TIMESTAMP),
        deviceSystemToken = json.optStringOrNull(KEY_SYSTEM_TOKEN),
        pushEnabled = json.optBoolean(KEY_PUSH_ENABLED),
        timeZone = json.getString(KEY_TIME_ZONE),
        deviceModel = json.getString(KEY_DEVICE_MODEL),
        platform = json.getString(KEY_PLATFORM),
        platformVersion = json.getString(KEY_PLATFORM_VERSION),
        sdkVersion = json.getString(KEY_SDK_VERSION),
        appId = json.getString(KEY_APP_ID),
        appName = json.getString(KEY_APP_NAME),
        appVersion = json.getString(KEY_APP_VERSION),
        locale = json.getString(KEY_LOCALE),
        attributes = json.optJSONObject(KEY_ATTRIBUTES)?.let { attrs -> attrs.keys().asSequence().associateWith { attrs.getString(it) } }.orEmpty(),
        partyIdentificationNumber = json.optStringOrNull(KEY_PARTY_ID_NUMBER),
        partyIdentificationType = json.optStringOrNull(KEY_PARTY_ID_TYPE),
        partyIdentificationName = json.optStringOrNull(KEY_PARTY_ID_NAME),
    )

    /**
     * Hash of the content that the server sees change: the id and timestamp, new on every build,
     * are left out, so an unchanged registration is not sent twice.
     */
    val hash: String
        get() = toPayload().apply {
            // Removes the keys only from the freshly built payload, not from the registration. Two
            // builds that differ only in id or timestamp therefore hash the same.
            remove(KEY_ID)
            remove(KEY_TIMESTAMP)
        }.toString().sdkSha256()

    /**
     * The stored form keeps attributes as a plain JSON object, which the constructor reads back
     * key by key.
     */
    fun toJson(): JSONObject = fields().put(KEY_ATTRIBUTES, JSONObject(attributes))

    /** Attributes go out as a [{"key": .., "value": ..}] array. */
    fun toPayload(): JSONObject = fields().put(KEY_ATTRIBUTES, attributes.toSortedMap().asKeyValueJsonArray())

    /**
     * On Android, put with a null value removes the key. A null token or party field is therefore
     * absent from both outputs rather than written as JSON null, and the constructor reads that
     * absence back as null.
     */
    private fun fields(): JSONObject = JSONObject().apply {
        put(KEY_ID, id)
        put(KEY_DEVICE_ID, deviceId)
        put(KEY_REGISTRATION_ID, registrationId)
        put(KEY_TIMESTAMP, timestamp)
        put(KEY_SYSTEM_TOKEN, deviceSystemToken)
        put(KEY_PUSH_ENABLED, pushEnabled)
        put(KEY_TIME_ZONE, timeZone)
        put(KEY_DEVICE_MODEL, deviceModel)
        put(KEY_PLATFORM, platform)
        put(KEY_PLATFORM_VERSION, platformVersion)
        put(KEY_SDK_VERSION, sdkVersion)
        put(KEY_APP_ID, appId)
        put(KEY_APP_NAME, appName)
        put(KEY_APP_VERSION, appVersion)
        put(KEY_LOCALE, locale)
        put(KEY_PARTY_ID_NUMBER, partyIdentificationNumber)
        put(KEY_PARTY_ID_TYPE, partyIdentificationType)
        put(KEY_PARTY_ID_NAME, partyIdentificationName)
    }

    /**
     * These keys are shared by the stored form, the payload and the hash, so renaming one changes
     * all three.
     */
    companion object {
        private const val KEY_ID = "id"
        private const val KEY_DEVICE_ID = "deviceId"
        private const val KEY_REGISTRATION_ID = "registrationId"
        private const val KEY_TIMESTAMP = "timestamp"
        private const val KEY_SYSTEM_TOKEN = "systemToken"
        private const val KEY_PUSH_ENABLED = "pushEnabled"
        private const val KEY_TIME_ZONE = "timeZone"
        private const val KEY_DEVICE_MODEL = "deviceModel"
        private const val KEY_PLATFORM = "platform"
        private const val KEY_PLATFORM_VERSION = "platformVersion"
        private const val KEY_SDK_VERSION = "sdkVersion"
        private const val KEY_APP_ID = "appId"
        private const val KEY_APP_NAME = "appName"
        private const val KEY_APP_VERSION = "appVersion"
        private const val KEY_LOCALE = "locale"
        private const val KEY_ATTRIBUTES = "attributes"
        private const val KEY_PARTY_ID_NUMBER = "partyIdentificationNumber"
        private const val KEY_PARTY_ID_TYPE = "partyIdentificationType"
        private const val KEY_PARTY_ID_NAME = "partyIdentificationName"

        /**
         * isNull is true both for a missing key and for JSON null, so both give null. optString
         * alone would return an empty string for a missing key.
         */
        private fun JSONObject.optStringOrNull(name: String): String? = if (isNull(name)) null else optString(name)
    }
}
