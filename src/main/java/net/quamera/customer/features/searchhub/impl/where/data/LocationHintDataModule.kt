/*
 * Wires the location-hint data layer into Dagger. It binds the real repositories to their domain
 * interfaces. It also provides two singletons: the Retrofit service and a file-backed DataStore of
 * recent locations. The DataStore holds a nullable DTO. Its corruption handler replaces an
 * unreadable file with null, so a corrupt file does not fail reads.
 */
package net.quamera.customer.features.searchhub.impl.where.data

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
import net.quamera.customer.features.searchhub.api.where.domain.LocationHintRepository
import net.quamera.customer.features.searchhub.api.where.domain.RecentLocationsRepository
import net.quamera.customer.features.searchhub.impl.where.data.model.recent.RecentLocationsDto
import net.quamera.shared.datastore.DataStoreSerializerFactory
import retrofit2.Retrofit

@Module
internal abstract class LocationHintDataModule {

    @Binds
    abstract fun bindLocationHintRepository(
        repository: RealLocationHintRepository,
    ): LocationHintRepository

    @Binds
    abstract fun bindRecentLocationsRepository(
        repository: RealRecentLocationsRepository,
    ): RecentLocationsRepository

    companion object {

        /**
         * Resolved inside the app's datastore directory by dataStoreFile. Renaming it leaves data
         * saved under the old name unread.
         */
        private const val RECENT_LOCATIONS_DATA_STORE_FILE_NAME = "recent_locations.json"

        @Provides
        @Singleton
        fun provideLocationHintService(retrofit: Retrofit): LocationHintService {
            // Retrofit builds the implementation from the annotated interface. Because of
            // @Singleton, one instance serves every injection in this component.
            return retrofit.create(LocationHintService::class.java)
        }

        @Provides
        @Singleton
        fun provideRecentLocationsDataStore(
            @ApplicationContext context: Context,
            serializerFactory: DataStoreSerializerFactory,
        ): DataStore<RecentLocationsDto?> {
            // DataStore allows only one active instance per file, and @Singleton keeps it to one
            // within this component. The serializer comes from the shared factory for the DTO
            // class.
            return DataStoreFactory.create(
                serializer = serializerFactory.create(RecentLocationsDto::class.java),
                corruptionHandler = ReplaceFileCorruptionHandler { null },
                produceFile = {
                    context.dataStoreFile(
                        fileName = RECENT_LOCATIONS_DATA_STORE_FILE_NAME,
                    )
                },
            )
        }
    }
}
