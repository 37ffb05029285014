/*
 * Stores feature toggle overrides for one module as enum names in secure shared preferences, and
 * resolves them against a configuration default. Each key combines a fixed prefix, the module
 * application id and the toggle name, so modules sharing the preferences file keep separate
 * entries. Reads and writes are serialized on one lock. isFeatureEnabled reads through
 * getFeatureState, and a stored override only wins when it is ENABLED or DISABLED.
 */
package com.salesforce.marketingcloud.sfmcsdk.components.toggles

import android.content.SharedPreferences
import androidx.core.content.edit

import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import com.salesforce.marketingcloud.sfmcsdk.components.storage.ComponentStorageManager

/**
 * Implementation of RuntimeToggleManager with secure storage.
 */
internal class RuntimeToggleManagerImpl(
    private val storageManager: ComponentStorageManager,
    override val moduleApplicationId: String
) : RuntimeToggleManager {

    private companion object {
        private const val PREFS_NAME = "runtime_toggles"
        private const val KEY_PREFIX = "RuntimeToggle_"
        private const val MODULE_SEPARATOR = "_"
    }

    private val lock = Any()

    /**
     * The secure prefs are fetched on first use, not at construction. The default lazy mode
     * synchronizes that first access.
     */
    private val preferences: SharedPreferences by lazy {
        storageManager.getSecurePrefs(PREFS_NAME)
    }

    private fun getKeyForFeature(toggleName: String): String {
        // For example, module id "abc" and toggle "push" give the key "RuntimeToggle_abc_push".
        return "$KEY_PREFIX${moduleApplicationId}${MODULE_SEPARATOR}$toggleName"
    }

    override fun enableFeature(toggleName: String) {
        synchronized(lock) {
            // edit {} applies asynchronously by default (commit = false). The value is visible to
            // reads at once but may not be on disk yet.
            preferences.edit {
                putString(getKeyForFeature(toggleName), ToggleState.ENABLED.name)
            }
        }
    }

    override fun disableFeature(toggleName: String) {
        synchronized(lock) {
            preferences.edit {
                putString(getKeyForFeature(toggleName), ToggleState.DISABLED.name)
            }
        }
    }

    override fun getFeatureState(toggleName: String): ToggleState = synchronized(lock) {
        // A missing key and an unparseable stored string both map to UNKNOWN. A corrupt value is
        // logged but left in place.
        val rawValue = preferences.getString(getKeyForFeature(toggleName), null)
        if (rawValue != null) {
            try {
                ToggleState.valueOf(rawValue)
            } catch (e: IllegalArgumentException) {
                SdkLogger.Unified.e("RuntimeToggleManager") { "Corrupt toggle detected for $toggleName. Defaulting to UNKNOWN." }
                ToggleState.UNKNOWN
            }
        } else {
            ToggleState.UNKNOWN
        }
    }

    override fun isFeatureEnabled(
        toggleName: String,
        configurationEnabled: Boolean
    ): Boolean {
        // UNKNOWN, including after clearFeatureToggle, falls back to configurationEnabled. For
        // example, with no stored value and configurationEnabled = true, the result is true.
        return when (getFeatureState(toggleName)) {
            ToggleState.ENABLED -> true
            ToggleState.DISABLED -> false
            ToggleState.UNKNOWN -> configurationEnabled
        }
    }

    override fun clearFeatureToggle(toggleName: String) {
        synchronized(lock) {
            preferences.edit { remove(getKeyForFeature(toggleName)) }
        }
    }
}
