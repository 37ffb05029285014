/*
 * Hilt module for the reviews data layer. The companion supplies the Retrofit services and the
 * pending-reviews DataStore, and the abstract binds map both repository interfaces to their real
 * implementations.
 */
package net.quamera.customer.features.userreviews.impl.data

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

import net.quamera.customer.features.userreviews.api.domain.PendingReviewsRepository
import net.quamera.customer.features.userreviews.impl.data.model.PendingReviewsDto
import net.quamera.customer.features.userreviews.impl.domain.UserReviewsRepository
import net.quamera.shared.datastore.DataStoreSerializerFactory

import retrofit2.Retrofit

@Module
abstract class UserReviewsDataModule {
    companion object {
        private const val PENDING_REVIEWS_DATA_STORE_FILE_NAME = "pending_reviews.json"

        /**
         * Neither service provider is scoped, so each injection calls retrofit.create again.
         */
        @Provides
        fun providesUserReviewsService(retrofit: Retrofit): UserReviewsService {
            return retrofit.create(UserReviewsService::class.java)
        }

        @Provides
        fun providesPendingReviewsService(retrofit: Retrofit): PendingReviewsService {
            return retrofit.create(PendingReviewsService::class.java)
        }

        /**
         * Singleton because DataStore allows only one active instance per file in a process; a
         * second instance on pending_reviews.json would fail.
         */
        @Provides
        @Singleton
        fun providePendingReviewsDataStore(
            @ApplicationContext context: Context,
            serializerFactory: DataStoreSerializerFactory,
        ): DataStore<PendingReviewsDto?> {
            // A corrupted file is replaced with null, so readers then see no stored state rather
            // than an error.
            return DataStoreFactory.create(
                serializer = serializerFactory.create(PendingReviewsDto::class.java),
                corruptionHandler = ReplaceFileCorruptionHandler { null },
                produceFile = { context.dataStoreFile(PENDING_REVIEWS_DATA_STORE_FILE_NAME) },
            )
        }
    }

    @Binds
    abstract fun bindUserReviewsRepository(real: RealUserReviewsRepository): UserReviewsRepository

    /**
     * Lets code that depends on the api package's PendingReviewsRepository receive
     * RealPendingReviewsRepository.
     */
    @Binds
    abstract fun bindPendingReviewsRepository(
        real: RealPendingReviewsRepository
    ): PendingReviewsRepository
}
