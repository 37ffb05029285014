/*
 * Wires the session data layer into Hilt. Callers that ask for SessionRepository get the
 * feature-flagged repository, and one DataStore of nullable AccessTokenDto is created over a JSON
 * file in app storage.
 */
package net.quamera.customer.session.impl.data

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

import net.quamera.customer.session.api.domain.SessionRepository
import net.quamera.customer.session.impl.data.model.AccessTokenDto
import net.quamera.shared.datastore.DataStoreSerializerFactory

/**
 * Hilt module for the session feature's data layer.
 *
 * The [ReplaceFileCorruptionHandler] replaces a corrupt file's content with `null`.
 */
@Module
internal abstract class SessionDataModule {
    /**
     * Every SessionRepository injection resolves to the flag-gated wrapper rather than to
     * RealSessionRepository or the no-op directly.
     */
    @Binds
    abstract fun bindSessionRepository(repository: FeatureFlaggedSessionRepository): SessionRepository

    companion object {
        private const val DATA_STORE_FILE_NAME = "session.json"

        /**
         * The singleton scope matters because DataStore allows only one active instance per file.
         * Creating a second one over session.json would fail at runtime.
         */
        @Provides
        @Singleton
        fun provideSessionDataStore(
            @ApplicationContext context: Context,
            serializerFactory: DataStoreSerializerFactory,
        ): DataStore<AccessTokenDto?> =
            DataStoreFactory.create(
                serializer = serializerFactory.create(AccessTokenDto::class.java),
                corruptionHandler = ReplaceFileCorruptionHandler<AccessTokenDto?> { null },
                produceFile = { context.dataStoreFile(DATA_STORE_FILE_NAME) },
            )
    }
}
