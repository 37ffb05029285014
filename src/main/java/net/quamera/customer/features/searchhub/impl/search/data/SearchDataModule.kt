/*
 * Wires the search data layer: binds the real search and recent-search repositories to their
 * interfaces and provides singleton instances of the Retrofit search service and the
 * recent-searches DataStore. Keeping the DataStore a singleton matters because DataStore allows
 * only one active instance per file.
 */
package net.quamera.customer.features.searchhub.impl.search.data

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
import net.quamera.customer.features.searchhub.api.search.domain.RecentSearchesRepository
import net.quamera.customer.features.searchhub.api.search.domain.SearchRepository
import net.quamera.customer.features.searchhub.impl.search.data.model.recent.RecentSearchesDto
import net.quamera.shared.datastore.DataStoreSerializerFactory
import retrofit2.Retrofit

@Module
internal abstract class SearchDataModule {

    @Binds
    abstract fun bindSearchRepository(
        repository: RealSearchRepository
    ): SearchRepository

    @Binds
    abstract fun bindRecentSearchesRepository(
        repository: RealRecentSearchesRepository
    ): RecentSearchesRepository

    companion object {
        /**
         * dataStoreFile places this name under the app's files directory. Renaming it orphans
         * existing saved searches instead of migrating them.
         */
        private const val RECENT_SEARCHES_DATA_STORE_FILE_NAME = "recent_searches.json"

        /**
         * Retrofit builds the implementation from the SearchService interface, and the singleton
         * scope keeps that from repeating on every injection.
         */
        @Provides
        @Singleton
        fun provideSearchService(
            retrofit: Retrofit
        ): SearchService = retrofit.create(SearchService::class.java)

        /**
         * A file the serializer cannot read is replaced with null data. Corrupt history therefore
         * reaches RecentSearchesLocalDataSource as null instead of making reads fail.
         */
        @Provides
        @Singleton
        fun provideRecentSearchesDataStore(
            @ApplicationContext context: Context,
            serializerFactory: DataStoreSerializerFactory
        ): DataStore<RecentSearchesDto?> =
            DataStoreFactory.create(
                serializer = serializerFactory.create(RecentSearchesDto::class.java),
                corruptionHandler = ReplaceFileCorruptionHandler { null },
                produceFile = {
                    context.dataStoreFile(fileName = RECENT_SEARCHES_DATA_STORE_FILE_NAME)
                }
            )
    }
}
