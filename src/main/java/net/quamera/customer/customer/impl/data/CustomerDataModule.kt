/*
 * Hilt module that binds CustomerRepository to FeatureFlaggedCustomerRepository and provides one
 * DataStore holding a nullable CustomerDto, serialized by the shared serializer factory.
 */
package net.quamera.customer.customer.impl.data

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
import net.quamera.customer.customer.api.domain.CustomerRepository
import net.quamera.customer.customer.impl.data.model.CustomerDto
import net.quamera.shared.datastore.DataStoreSerializerFactory

@Module
internal abstract class CustomerDataModule {

    @Binds
    abstract fun bindCustomerRepository(repository: FeatureFlaggedCustomerRepository): CustomerRepository

    companion object {

        /**
         * Renaming this leaves existing stored customer data behind in the old file.
         */
        private const val DATA_STORE_FILE_NAME = "customer.json"

        @Provides
        @Singleton
        fun provideCustomerDataStore(
            @ApplicationContext context: Context,
            serializerFactory: DataStoreSerializerFactory,
        ): DataStore<CustomerDto?> = DataStoreFactory.create(
            serializer = serializerFactory.create(CustomerDto::class.java),
            corruptionHandler = ReplaceFileCorruptionHandler { null },
            produceFile = { context.dataStoreFile(DATA_STORE_FILE_NAME) },
        )
    }
}
