/*
 * Reads typed extras from an activity result that is expected to be an Intent. Every getter casts
 * with as?, so a null or non-Intent result gives null for the serializable and string lookups and
 * the caller's default for the boolean and int lookups.
 */
package net.quamera.customer.basic.android.resolvers

import android.content.Intent

import androidx.core.content.IntentCompat

import java.io.Serializable

import net.quamera.common.base.core.android.resolvers.CoreRealLegacyResultResolver
import net.quamera.customer.basic.logic.resolvers.BasicLegacyResultResolver

open class BasicRealLegacyResultResolver : CoreRealLegacyResultResolver(), BasicLegacyResultResolver {

    override fun getSerializable(result: Any?, key: String): Serializable? {
        // IntentCompat gives a typed lookup that works across Android versions; a stored value
        // that is not Serializable is not returned.
        return (result as? Intent)
                ?.let { intent -> IntentCompat.getSerializableExtra(intent, key, Serializable::class.java) }
    }

    override fun getString(result: Any?, key: String): String? {
        return (result as? Intent)?.getStringExtra(key)
    }

    override fun getBoolean(result: Any?, key: String, defaultValue: Boolean): Boolean {
        // The elvis covers a non-Intent result; a missing key is covered by getBooleanExtra's own
        // default, so both cases return defaultValue.
        return (result as? Intent)?.getBooleanExtra(key, defaultValue) ?: defaultValue
    }

    override fun getInt(result: Any?, key: String, defaultValue: Int): Int {
        return (result as? Intent)?.getIntExtra(key, defaultValue) ?: defaultValue
    }
}
