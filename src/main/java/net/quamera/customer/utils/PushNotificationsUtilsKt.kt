/*
 * Treats null, empty and the literal string "null" as absent. The contract lets callers smart-cast
 * to non-null after a true result.
 */
@file:JvmName("PushNotificationsUtilsKt")

package net.quamera.customer.utils

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

@OptIn(ExperimentalContracts::class)
fun String?.isNotNullIncludingValue(): Boolean {
    contract { returns(true) implies (this@isNotNullIncludingValue != null) }
    return if (this == null || length == 0 || this == "null") false else true
}

fun String?.letNotNullIncludingValue(block: (string: String) -> Unit) {
    if (isNotNullIncludingValue()) {
        block(this!!)
    }
}
