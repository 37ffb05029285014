/*
 * Guards reads from an Intent, so bad or missing data gives null plus one log line instead of an
 * exception. Every read goes through readOrNull, which turns a null result or a RuntimeException
 * into null and logs "<label> rejected: <reason>" through the caller's IntentLog. isForPackage
 * accepts an intent only when its explicit package equals the application's package name.
 */
package com.salesforce.marketingcloud.internal.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.IntentCompat
import kotlin.jvm.JvmStatic

object IntentUtils {

    private const val MISSING = "missing"

    @JvmStatic
    fun isForPackage(context: Context, intent: Intent, log: IntentLog): Boolean {
        // toString() turns a null action into the text "null", so the log label is never null.
        val action = intent.action.toString()
        val targetPackage = intent.`package`
        if (targetPackage == null) {
            logRejected(log, action, MISSING)
            return false
        }
        if (targetPackage != context.applicationContext.packageName) {
            logRejected(log, action, "package mismatch")
            return false
        }
        return true
    }

    @JvmStatic
    fun getExtrasOrNull(intent: Intent, log: IntentLog): Bundle? {
        // size() forces the extras to unparcel, so malformed data throws inside the guarded read
        val action = intent.action.toString()
        return readOrNull(action, log) { intent.extras?.also { it.size() } }
    }

    /**
     * Missing extras become an empty Bundle, so null here only means the read threw.
     */
    @JvmStatic
    fun getExtrasOrEmpty(intent: Intent, log: IntentLog): Bundle? =
        readOrNull(intent.action.toString(), log) { (intent.extras ?: Bundle()).also { it.size() } }

    @JvmStatic
    fun getBundleExtraOrNull(intent: Intent, key: String, log: IntentLog): Bundle? =
        readOrNull(key, log) { intent.getBundleExtra(key)?.also { it.size() } }

    @JvmStatic
    fun <T : Parcelable> getParcelableExtraOrNull(intent: Intent, key: String, clazz: Class<T>, log: IntentLog): T? =
        readOrNull(key, log) { IntentCompat.getParcelableExtra(intent, key, clazz) }

    // logs "<label> rejected: <reason>" — same format for missing or throwing reads.
    private fun logRejected(log: IntentLog, label: String, reason: String) {
        log.log("$label rejected: $reason")
    }

    /**
     * For a missing value the reason is "missing", and for a thrown RuntimeException it is only
     * the exception's simple class name.
     */
    private inline fun <T : Any> readOrNull(label: String, log: IntentLog, read: () -> T?): T? =
        try {
            read() ?: run {
                logRejected(log, label, MISSING)
                null
            }
        } catch (e: RuntimeException) {
            logRejected(log, label, e.javaClass.simpleName)
            null
        }
}
