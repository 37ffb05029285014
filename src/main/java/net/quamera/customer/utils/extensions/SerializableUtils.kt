/*
 * Extension functions that read Serializable and Parcelable values out of a Bundle or Intent
 * through the BundleCompat and IntentCompat helpers. The nullable-receiver pair returns null for a
 * null receiver and otherwise casts a plain Serializable lookup to T, while the reified versions
 * pass T's class to the lookup.
 */
package net.quamera.customer.utils.extensions

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat

import java.io.Serializable

/**
 * The unchecked cast is not checked here, so a stored value of another Serializable type only
 * fails later, where the result is used as T.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Serializable> Bundle?.getBundleSerializable(key: String): T? {
    if (this != null) {
        return BundleCompat.getSerializable(this, key, Serializable::class.java) as T?
    } else {
        return null
    }
}

@Suppress("UNCHECKED_CAST")
fun <T : Serializable> Intent?.getIntentSerializable(key: String): T? {
    if (this != null) {
        return IntentCompat.getSerializableExtra(this, key, Serializable::class.java) as T?
    } else {
        return null
    }
}

/**
 * Reified T supplies the runtime class to the lookup, so no cast is needed afterwards.
 */
inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? =
    BundleCompat.getParcelable(this, key, T::class.java)

inline fun <reified T : Serializable> Bundle.serializable(key: String): T? =
    BundleCompat.getSerializable(this, key, T::class.java)

inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? =
    IntentCompat.getParcelableExtra(this, key, T::class.java)

inline fun <reified T : Serializable> Intent.serializable(key: String): T? =
    IntentCompat.getSerializableExtra(this, key, T::class.java)
