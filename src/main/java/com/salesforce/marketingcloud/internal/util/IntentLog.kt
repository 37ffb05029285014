/*
 * Receives the rejection lines IntentUtils logs when a check or read fails.
 */
package com.salesforce.marketingcloud.internal.util

fun interface IntentLog {
    fun log(message: String)
}
