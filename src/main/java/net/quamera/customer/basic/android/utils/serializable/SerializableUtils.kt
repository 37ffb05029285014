/*
 * Extension helpers read Serializable or Parcelable values out of a Bundle or Intent through the
 * BundleCompat and IntentCompat wrappers, with the reified type argument supplying the class the
 * value is looked up as.
 */
package net.quamera.customer.basic.android.utils.serializable

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import java.io.Serializable

inline fun <reified T : Serializable> Bundle.serializable(key: String) = BundleCompat.getSerializable(this, key, T::class.java)

inline fun <reified T : Serializable> Intent.serializable(key: String) = IntentCompat.getSerializableExtra(this, key, T::class.java)

inline fun <reified T : Parcelable> Bundle.parcelable(key: String) = BundleCompat.getParcelable(this, key, T::class.java)

inline fun <reified T : Parcelable> Intent.parcelable(key: String) = IntentCompat.getParcelableExtra(this, key, T::class.java)

/**
 * A null receiver yields null; otherwise the value is fetched as plain Serializable and the cast
 * to T is unchecked, so a mismatched T is not caught at this point.
 */
fun <T : Serializable?> Bundle?.getBundleSerializable(key: String) =
    this?.let { BundleCompat.getSerializable(it, key, Serializable::class.java) } as T?

fun <T : Serializable?> Intent?.getIntentSerializable(key: String) =
    this?.let { IntentCompat.getSerializableExtra(it, key, Serializable::class.java) } as T?
