/*
 * Turns a property map into a Segment JsonObject, keeping JSON types only for strings, booleans
 * and numbers.
 */
package net.quamera.shared.analytics.impl.provider.segment

import com.segment.analytics.kotlin.core.compat.Builders
import kotlinx.serialization.json.JsonObject

internal fun Map<String, Any?>.toJsonObject(): JsonObject = Builders.buildJsonObject {
    // Float widens to Double; a list becomes one string such as "1, 2"; other values, null
    // included, go through toString, so null becomes "null".
    forEach { (key, value) ->
        when (value) {
            is String -> it.put(key, value)
            is Int, is Long, is Double -> it.put(key, value as Number)
            is Float -> it.put(key, value.toDouble())
            is Boolean -> it.put(key, value)
            is List<*> -> it.put(key, value.joinToString())
            else -> it.put(key, value.toString())
        }
    }
}
