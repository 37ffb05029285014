/*
 * Turns a property map into an Android Bundle, cleaning each key and storing each value by its
 * type.
 */
package net.quamera.shared.analytics.impl.provider

import android.os.Bundle

fun Map<String, Any?>.toBundle() = Bundle().apply {
    forEach { (key, value) ->
        val aKey = key.sanitize()
        // Other types become strings: an ArrayList [1, 2] becomes "1, 2", and null stays a null
        // string.
        when (value) {
            is Int -> putInt(aKey, value)
            is Long -> putLong(aKey, value)
            is Double -> putDouble(aKey, value)
            is Boolean -> putBoolean(aKey, value)
            is ArrayList<*> -> putString(aKey, value.joinToString())
            else -> putString(aKey, value?.toString())
        }
    }
}

/**
 * Keys "a b" and "a.b" both become "a_b"; the later entry overwrites.
 */
private fun String.sanitize(): String = replace(" ", "_").replace(".", "_").replace("&", "_")
