package net.quamera.common.base.utils

import net.quamera.common.base.utils.StringUtils.letNotEmpty

/**
 * Adds given key value if constructed String is not empty
 */
fun MutableMap<String, Any>.putIfNotEmpty(key: String, value: String?) {
    // A null value adds nothing; the emptiness test is left to letNotEmpty.
    value?.letNotEmpty { put(key, it) }
}

/**
 * Adds given key value if the value is not null
 */
fun MutableMap<String, Any>.putIfNotNull(key: String, value: Any?) {
    if (value != null) {
        put(key, value)
    }
}

/**
 * Adds given key value if the value is more than 0
 */
fun MutableMap<String, Any>.putIfMoreThanZero(key: String, value: Int?) {
    // A null value adds nothing; the threshold test is left to letMoreThanZero.
    value?.letMoreThanZero { put(key, it) }
}
