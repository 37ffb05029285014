package net.quamera.common.base.utils.extensions

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import java.io.Serializable

object SerializableUtils {
    /**
     * Type-safe replacement for Bundle.getSerializable, backed by BundleCompat.
     */
    inline fun <reified T : Serializable> Bundle.serializable(key: String): T? {
        // Reified T supplies the class object. Inline reified functions cannot be called from
        // Java, so Java uses the @JvmStatic forms below.
        val value = BundleCompat.getSerializable(this, key, T::class.java)
        return value
    }

    /**
     * Type-safe replacement for Intent.getSerializableExtra, backed by IntentCompat.
     */
    inline fun <reified T : Serializable> Intent.serializable(key: String): T? {
        val value = IntentCompat.getSerializableExtra(this, key, T::class.java)
        return value
    }

    /**
     * Type-safe replacement for Bundle.getParcelable, backed by BundleCompat.
     */
    inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? {
        val value = BundleCompat.getParcelable(this, key, T::class.java)
        return value
    }

    /**
     * Type-safe replacement for Intent.getParcelableExtra, backed by IntentCompat.
     */
    inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? {
        val value = IntentCompat.getParcelableExtra(this, key, T::class.java)
        return value
    }

    /**
     * Reads a Serializable value from a possibly null Bundle via BundleCompat.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : Serializable> Bundle?.getBundleSerializable(key: String): T? {
        // T is erased, so this cast is not checked here; a value of another Serializable type
        // fails only where the caller uses it as T. A null receiver returns null without reading.
        val value = this?.let { BundleCompat.getSerializable(it, key, Serializable::class.java) as T? }
        return value
    }

    /**
     * Reads a Serializable extra from a possibly null Intent via IntentCompat.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : Serializable> Intent?.getIntentSerializable(key: String): T? {
        val value = this?.let { IntentCompat.getSerializableExtra(it, key, Serializable::class.java) as T? }
        return value
    }
}
