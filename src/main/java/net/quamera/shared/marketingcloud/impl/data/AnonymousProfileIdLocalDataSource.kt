/*
 * Stores an anonymous profile id in DataStore preferences, where the first non-empty value written
 * is kept.
 */
package net.quamera.shared.marketingcloud.impl.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import javax.inject.Inject

internal class AnonymousProfileIdLocalDataSource @Inject constructor(
    private val dataStore: DataStore<Preferences>,
) {
    /**
     * Returns the stored id after the edit. If a non-empty id is already stored, the argument is
     * ignored. An empty argument with nothing stored returns an empty string.
     */
    suspend fun setIfAbsent(profileId: String): String {
        val preferences = dataStore.edit { prefs ->
            if (prefs[KEY].isNullOrEmpty()) {
                prefs[KEY] = profileId
            }
        }
        return preferences[KEY].orEmpty()
    }

    private companion object {
        val KEY = stringPreferencesKey("anonymous_profile_id")
    }
}
