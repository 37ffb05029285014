package com.salesforce.marketingcloud.sfmcsdk.util

import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import java.math.BigInteger
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object SFMCExtension {

    const val TAG = "SFMCExtension"

    val UTF_8: Charset = Charset.forName("UTF-8")

    /**
     * Removes leading and trailing whitespace from the input string.
     * If the resulting string is not empty, it is returned as non-nullable `String`.
     * If the string becomes empty after trimming, the function returns `null`.
     *
     * This function is useful when dealing with user input validations where strings
     * should not contain only whitespace.
     *
     * @param value The input string.
     * @return A non-nullable `String` if the trimmed string is not empty, otherwise `null`.
     */
    @JvmStatic
    fun validateIdentityValue(value: String): String? {
        // Whitespace-only input ends up as null, not as an empty string.
        val trimmed = value.trim()
        return trimmed.ifEmpty { null } // Returns `null` if empty, otherwise the trimmed string
    }

    /**
     * Converts a `Map<String, String>` into a `JSONArray` where each entry is represented as a JSON object
     * with keys `"key"` and `"value"`.
     *
     * Example:
     * ```
     * val map = mapOf("name" to "John", "age" to "30")
     * val jsonArray = map.asKeyValueJsonArray()
     * ```
     * This will produce:
     * ```
     * [{"key":"name","value":"John"},{"key":"age","value":"30"}]
     * ```
     *
     * @return A `JSONArray` where each map entry is formatted as a JSON object.
     *
     */
    fun Map<out String?, String?>.asKeyValueJsonArray(): JSONArray {
        val jsonObjects = this.map { (key, value) ->
            JSONObject().apply {
                put("key", key)
                // With org.json, putting a null value removes the name, so an entry with a null
                // value yields an object without "value".
                put("value", value)
            }
        }
        return JSONArray(jsonObjects)
    }

    /**
     * Reads every item of this [JSONArray] with the getter matching [T].
     */
    inline fun <reified T : Any> JSONArray.asList(): List<T> = (0 until length()).map {
        // Each typed getter throws JSONException when an item cannot be read as that type; any
        // other T gets the raw item unconverted.
        when (T::class) {
            JSONObject::class -> getJSONObject(it)
            Int::class -> getInt(it)
            Double::class -> getDouble(it)
            Long::class -> getLong(it)
            Boolean::class -> getBoolean(it)
            String::class -> getString(it)
            else -> get(it)
        }
    } as List<T>

    /**
     * Converts a `JSONArray` where each item is a JSON object with "key" and "value" fields
     * into a `Map<String, String>`.
     *
     * Example:
     * ```
     * [{"key": "user_id", "value": "uxgsdhasjdh11"}]
     * ```
     * will be converted to:
     * ```
     * mapOf("user_id" to "uxgsdhasjdh11")
     * ```
     */
    fun JSONArray.asStringMap(): Map<String, String> {
        // An item that is not an object throws; a missing "key" or "value" becomes an empty
        // string, and a repeated key keeps the last item's value.
        return this.asList<JSONObject>()
            .associate { it.optString("key") to it.optString("value") }
    }


    /**
     * Returns the string value associated with the given key in this [JSONObject],
     * or `null` if the key is `null` or missing, or an exception occurs.
     *
     * This is a safe alternative to [getString], which throws an exception if the key is missing.
     *
     * @param name The key whose associated value is to be returned.
     * @return The string value associated with the key, or `null` if the key is missing.
     */
    fun JSONObject.getStringOrNull(name: String?): String? {
       if (name == null) return null
       return try {
           // A missing key throws JSONException here, which is turned into null.
           this.getString(name)
       } catch (t: JSONException) {
           null
       }
    }


    /**
     * Converts an empty string to `null`. Otherwise, returns the original string.
     *
     * This is useful when handling JSON parsing where certain string fields may be empty.
     *
     * @return `null` if the string is empty, otherwise the string as-is.
     */
    fun String.nullIfEmpty(): String? =
        this.ifEmpty { null } // Returns null for empty strings, otherwise returns the original string

    /** [nullIfEmpty] for a value that may itself be null. */
    @JvmName("nullIfEmptyValue")
    fun nullIfEmpty(value: String?): String? = value?.nullIfEmpty()


    /**
     * Converts this `Map<String, Any>` to a JSON string representation.
     *
     * - If the map is `null`, returns `null`.
     * - Attempts to create a [JSONObject] from the map and convert it to a JSON string.
     * - On failure, logs a warning and returns `"{}"`.
     *
     * @return The JSON string representation of the map, `"{}"` if conversion fails, or `null` if the map is `null`.
     */
    fun Map<String, Any?>?.toJsonString(): String? {
        // A null map gives null, while a conversion failure gives "{}", which looks the same as an
        // empty map.
        return this?.let { it ->
            try {
                val jsonObject = JSONObject().apply {  // Creates a new JSONObject and applies the block to it
                    it.forEach { (key, value) ->
                        when (value) {
                            is String, is Int, is Long, is Boolean, is Double -> put(key, value)
                            is Map<*, *> -> put(key, JSONObject(value))
                            is List<*> -> put(
                                key,
                                JSONArray().apply { value.filterNotNull().forEach { put(it) } })
                            is Array<*> -> put(
                                key,
                                JSONArray().apply { value.filterNotNull().forEach { put(it) } })
                            else -> put(key, value.toString()) // Fallback: store as string
                        }
                    }
                }
                jsonObject.toString()
            } catch (t: Exception) {
                SdkLogger.Unified.w(TAG) { "Failed to convert Map to JSON string: ${t.message}" }
                "{}"
            }
        }
    }


    fun JSONObject.toMap(): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()

        // Only the top level and nested objects are converted; arrays become lists whose items
        // keep their JSON types, nested objects included.
        keys().forEach { key ->
            val value = get(key)

            when (value) {
                is JSONObject -> map[key] = value.toMap() // Recursively convert JSONObject
                is JSONArray -> map[key] = (0 until value.length()).map { value[it] } // Convert JSONArray to List
                else -> map[key] = value
            }
        }
        return map
    }

    /**
     * Creates a SHA-256 hash of the string
     *
     * @return The hex-encoded hash, padded up to 64 chars, or an empty string on failure
     */
    fun String.sdkSha256(): String = try {
        val sdkSha256 = MessageDigest.getInstance("SHA-256")
        val byteHash = sdkSha256.digest(this.toByteArray(StandardCharsets.UTF_8))
        // Signum 1 makes the digest read as a positive number, so the hex has no minus sign even
        // when the first byte is 0x80 or above.
        val sb = StringBuilder(BigInteger(1, byteHash).toString(16))
        while (sb.length < 64) {
            // BigInteger.toString(16) drops leading zero nibbles, so a digest starting with byte
            // 0x0a gives 63 hex chars and one '0' is prepended to restore the fixed 64 (32 bytes
            // times 2).
            sb.insert(0, '0')
        }
        sb.toString()
    } catch (t: Throwable) {
        SdkLogger.Unified.e("SFMCSdkStorage", t) { "sha-256 failed" }
        ""
    }
}
