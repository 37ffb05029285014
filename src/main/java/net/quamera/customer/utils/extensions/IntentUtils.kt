@file:JvmName("IntentUtils")

package net.quamera.customer.utils.extensions

import android.content.Intent

import androidx.core.content.IntentCompat

import java.io.Serializable

fun Intent?.clearHistory() {
	// Replaces any existing flags rather than adding to them. Does nothing on null.
	this?.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
}

/**
 * The serializable extra under key, cast to the caller's type; null when the intent or extra is
 * missing.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Serializable> Intent?.getCastedSerializable(key: String): T? =
	this?.let { IntentCompat.getSerializableExtra(it, key, Serializable::class.java) as T? }
