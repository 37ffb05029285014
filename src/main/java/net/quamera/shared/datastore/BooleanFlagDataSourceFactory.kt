/*
 * Builds boolean flag sources that all share one preferences DataStore file, which is created once
 * when this singleton is constructed. On every call, create wraps a new preferences key and
 * default around that shared store. The store's own coroutine scope runs on the injected
 * dispatcher.
 */
package net.quamera.shared.datastore

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * We must ensure that for each data source in data store there is one instance only,
 * so use this factory to create / reuse [BooleanFlagDataSource]
 */
@Singleton
public class BooleanFlagDataSourceFactory @Inject constructor(
    @ApplicationContext private val context: Context,
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * DataStore allows only one active instance per file, so the store lives in this singleton
     * rather than in each data source.
     */
    private val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create(
        corruptionHandler = ReplaceFileCorruptionHandler {
            // An unreadable file is replaced by empty preferences, so all stored flags are lost
            // instead of reads failing.
            emptyPreferences()
        },
        scope = CoroutineScope(SupervisorJob() + dispatcher),
        produceFile = { context.preferencesDataStoreFile(DATA_STORE_NAME) },
    )

    public fun create(key: String, defaultValue: Boolean): BooleanFlagDataSource = RealBooleanFlagDataSource(
        dataStore = dataStore,
        key = booleanPreferencesKey(key),
        defaultValue = defaultValue,
    )

    private companion object {
        const val DATA_STORE_NAME = "boolean_flags"
    }
}
