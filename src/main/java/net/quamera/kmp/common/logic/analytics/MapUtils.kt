/*
 * Extension helpers that add an entry to a string-keyed map only when the value is non-null.
 * putIfNotEmpty also skips empty strings.
 */
package net.quamera.kmp.common.logic.analytics

object MapUtils {
    fun MutableMap<String, Any>.putIfNotNull(key: String, value: Any?) {
        value?.let { this[key] = it }
    }

    fun MutableMap<String, Any>.putIfNotEmpty(key: String, value: String?) {
        value?.letNotEmpty { this[key] = it }
    }

    // Internals

    private fun <R> String.letNotEmpty(block: (String) -> R): R? {
        return if (isNotEmpty()) block(this) else null
    }
}
