/*
 * Keeps SDK state in SharedPreferences as JSON text, one key per value. Generic values go through
 * TalsanoSerializer, and contact actions through their own list serializer. A value that fails to
 * decode is logged and treated as missing. A separate store keeps the synchronization state under
 * a single key and rewrites it on each save.
 */
package com.talsano.surveys.infrastructure.storage

import android.content.SharedPreferences
import com.talsano.surveys.core.logging.SdkLogger
import com.talsano.surveys.entities.models.ContactAction
import com.talsano.surveys.infrastructure.serialization.TalsanoSerializer
import com.talsano.surveys.infrastructure.storage.contacts.ContactActionSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Values kept across app starts, each under its own key.
 */
internal interface TalsanoStore {
    /**
     * Returns null both when the key is absent and when its stored text no longer decodes.
     */
    fun <T> load(key: String, serializer: KSerializer<T>): T?
    fun <T> save(key: String, serializer: KSerializer<T>, value: T)
    fun loadContactActions(): List<ContactAction>
    fun saveContactActions(actions: List<ContactAction>)
    fun remove(vararg keys: String)
}

/**
 * Stores each value as JSON text in the shared preferences. A value that no longer decodes is
 * dropped and reads as missing.
 */
internal class SerializedSharedPrefsTalsanoStore(
    private val sharedPreferences: SharedPreferences,
    private val serializer: TalsanoSerializer,
    private val contactActionSerializer: ContactActionSerializer,
    private val logger: SdkLogger,
) : TalsanoStore {
    /**
     * The KSerializer parameter shadows the serializer property, hence the this.serializer below
     * for the TalsanoSerializer.
     */
    override fun <T> load(key: String, serializer: KSerializer<T>): T? {
        val raw = sharedPreferences.getString(key, null) ?: return null
        return try {
            this.serializer.deserialize(serializer, raw)
        } catch (e: Exception) {
            logger.error(TAG, "Dropping unreadable value of $key", e)
            // Removing the key means the next load returns null without logging the same failure
            // again.
            remove(key)
            null
        }
    }

    override fun <T> save(key: String, serializer: KSerializer<T>, value: T) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        sharedPreferences.edit().putString(key, this.serializer.serialize(serializer, value)).apply()
    }

    override fun loadContactActions(): List<ContactAction> {
        // An absent key reads as an empty list, the same result as a list that fails to decode.
        val raw = sharedPreferences.getString(CONTACT_ACTIONS_KEY, null) ?: return emptyList()
        return try {
            contactActionSerializer.deserialize(raw)
        } catch (e: Exception) {
            logger.error(TAG, "Dropping unreadable contact actions", e)
            remove(CONTACT_ACTIONS_KEY)
            emptyList()
        }
    }

    override fun saveContactActions(actions: List<ContactAction>) {
        sharedPreferences.edit().putString(CONTACT_ACTIONS_KEY, contactActionSerializer.serialize(actions)).apply()
    }

    /**
     * All keys go through one editor, so they are removed in a single apply.
     */
    override fun remove(vararg keys: String) {
        val editor = sharedPreferences.edit()
        keys.forEach { editor.remove(it) }
        editor.apply()
    }

    private companion object {
        const val TAG = "Storage"
        const val CONTACT_ACTIONS_KEY = "contact_actions"
    }
}

/**
 * What was last reported to the backend, so it is reported again only when it changes.
 */
internal interface TalsanoSynchronizationStore {
    fun loadInstalledVersion(): String?
    fun saveInstalledVersion(version: String)
}

/**
 * With its default of null, a stored {} decodes to an empty state.
 */
@Serializable
private data class SynchronizationState(val installedVersion: String? = null)

internal class SerializedSharedPrefsTalsanoSynchronizationStore(
    private val sharedPreferences: SharedPreferences,
    private val serializer: TalsanoSerializer,
    private val logger: SdkLogger,
) : TalsanoSynchronizationStore {
    override fun loadInstalledVersion(): String? = loadState().installedVersion

    /**
     * Read, modify, write: reloading the state first keeps any other field it holds when the
     * version changes.
     */
    override fun saveInstalledVersion(version: String) {
        val state = loadState().copy(installedVersion = version)
        sharedPreferences.edit().putString(KEY, serializer.serialize(SynchronizationState.serializer(), state)).apply()
    }

    /**
     * An unreadable state is logged and replaced by an empty one without removing the key. The
     * next save overwrites it.
     */
    private fun loadState(): SynchronizationState {
        val raw = sharedPreferences.getString(KEY, null) ?: return SynchronizationState()
        return try {
            serializer.deserialize(SynchronizationState.serializer(), raw)
        } catch (e: Exception) {
            logger.error("Storage", "Dropping unreadable synchronization state", e)
            SynchronizationState()
        }
    }

    private companion object {
        const val KEY = "synchronization"
    }
}
