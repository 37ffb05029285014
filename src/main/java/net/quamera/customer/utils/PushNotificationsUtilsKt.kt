@file:JvmName("PushNotificationsUtilsKt")

package net.quamera.customer.utils

/**
 * Null, an empty string and the literal "null" all count as absent.
 */
fun String?.isNotNullIncludingValue(): Boolean =
    if (this == null || length == 0 || this == "null") false else true

fun String?.letNotNullIncludingValue(block: (string: String) -> Unit) {
    if (isNotNullIncludingValue()) {
        block(this!!)
    }
}
