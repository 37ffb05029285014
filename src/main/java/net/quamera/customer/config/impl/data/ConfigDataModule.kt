/*
 * Hilt module that resolves ConfigRepository to FeatureFlaggedConfigRepository and builds one
 * shared DataStore of nullable ConfigDto, backed by a file in app storage.
 */
package net.quamera.customer.config.impl.data

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStoreFile

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

import net.quamera.customer.config.api.domain.ConfigRepository
import net.quamera.customer.config.impl.data.model.ConfigDto
import net.quamera.shared.datastore.DataStoreSerializerFactory

@Module
abstract class ConfigDataModule {

    /**
     * Code that injects ConfigRepository gets the flag-choosing wrapper, not RealConfigRepository
     * directly.
     */
    @Binds
    abstract fun bindConfigRepository(
        repository: FeatureFlaggedConfigRepository,
    ): ConfigRepository

    companion object {
        /**
         * Singleton because DataStore allows only one active instance per file in a process.
         */
        @Provides
        @Singleton
        fun provideConfigDataStore(
            @ApplicationContext context: Context,
            serializerFactory: DataStoreSerializerFactory,
        ): DataStore<ConfigDto?> {
            return DataStoreFactory.create(
                serializer = serializerFactory.create(type = ConfigDto::class.java),
                corruptionHandler = ReplaceFileCorruptionHandler { null },
                produceFile = { context.dataStoreFile(DATA_STORE_FILE_NAME) },
            )
        }

        private const val DATA_STORE_FILE_NAME = "config.json"
    }
}
