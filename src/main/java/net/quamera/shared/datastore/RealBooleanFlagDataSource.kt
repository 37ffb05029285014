package net.quamera.shared.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * One boolean flag in the shared preferences data store; [defaultValue] until it is set or after it
 * is cleared.
 */
internal class RealBooleanFlagDataSource(
    private val dataStore: DataStore<Preferences>,
    private val key: Preferences.Key<Boolean>,
    private val defaultValue: Boolean,
) : BooleanFlagDataSource {

    override val value: Flow<Boolean> = dataStore.data
        .map { preferences -> preferences[key] ?: defaultValue }
        .distinctUntilChanged()

    override suspend fun set(value: Boolean) {
        dataStore.edit { preferences -> preferences[key] = value }
    }

    override suspend fun clear() {
        dataStore.edit { preferences -> preferences.remove(key) }
    }
}
