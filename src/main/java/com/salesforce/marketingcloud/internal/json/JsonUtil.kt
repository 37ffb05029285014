package com.salesforce.marketingcloud.internal.json

import org.json.JSONObject

/**
 * Returns the int value stored under [key], coercing from [Number] or parsing a [String].
 */
fun JSONObject.optIntCoerce(key: String, defaultValue: Int): Int {
    // opt returns null only for an absent key. An explicit JSON null comes back as the
    // JSONObject.NULL sentinel, which the next line checks.
    val valueCheck = opt(key) ?: return defaultValue
    if (valueCheck == JSONObject.NULL) return defaultValue
    // Numbers are truncated, so 3.9 gives 3. The string "3.9" fails toIntOrNull and gives
    // defaultValue.
    return when (valueCheck) {
        is Number -> valueCheck.toInt()
        is String -> valueCheck.toIntOrNull() ?: defaultValue
        else      -> return defaultValue
    }.coerceIn(Int.MIN_VALUE, Int.MAX_VALUE)
}

/** Returns the long value stored under [key], coercing from [Number] or parsing a [String]. */
fun JSONObject.optLongCoerce(key: String, defaultValue: Long): Long {
    val valueCheck = opt(key) ?: return defaultValue
    if (valueCheck == JSONObject.NULL) return defaultValue
    // Same rules as optIntCoerce: a Double becomes a whole Long, and an unparsable string gives
    // defaultValue.
    return when (valueCheck) {
        is Number -> valueCheck.toLong()
        is String -> valueCheck.toLongOrNull() ?: return defaultValue
        else -> return defaultValue
    }
}

/**
 * Returns the enum constant of [T] whose [Enum.name] matches the string stored under [name],
 * or [default] if the key is absent or the value does not match any constant.
 */
// T must be reified so enumValueOf<T>(name) can resolve the enum class at runtime
inline fun <reified T : Enum<T>> JSONObject.optEnum(name: String, default: T): T =
    optString(name)
        .takeIf { it.isNotEmpty() }
        ?.let {
            // enumValueOf is case-sensitive, so "red" does not match RED. optString returns "" for
            // a missing key, and the empty check drops it first.
            try { enumValueOf<T>(it) } catch (e: IllegalArgumentException) { default }
        } ?: default

/**
 * Returns the enum constant of [T] whose [Enum.name] matches the string stored under [name],
 * or `null` if the key is absent, the value is empty, or the value does not match any constant.
 *
 * Usage: `jsonObject.optEnumOrNull<MyEnum>("field_name")`
 */
inline fun <reified T : Enum<T>> JSONObject.optEnumOrNull(name: String): T? =
    optString(name).takeIf { it.isNotEmpty() }?.let {
        try { enumValueOf<T>(it) } catch (e: IllegalArgumentException) { null }
    }
