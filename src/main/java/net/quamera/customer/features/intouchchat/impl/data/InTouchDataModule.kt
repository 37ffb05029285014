/*
 * Wires the InTouch chat data layer into Dagger with interface bindings and singleton providers
 * for the Retrofit services, the cached config store and two persisted boolean flags. The services
 * come from the shared Retrofit instance, so base URL, converters and interceptors are set
 * wherever that instance is built. The config DataStore is a singleton because DataStore allows
 * only one active instance per file, and a second one on the same file would fail at runtime. Both
 * flags have the same type and come from the same factory, so only the qualifiers let the local
 * data source receive the right one.
 */
package net.quamera.customer.features.intouchchat.impl.data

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

import net.quamera.customer.features.intouchchat.api.domain.InTouchRepository
import net.quamera.customer.features.intouchchat.impl.data.model.InTouchConfigDto
import net.quamera.customer.features.intouchchat.impl.domain.InTouchInternalRepository
import net.quamera.customer.features.intouchchat.impl.pushnotification.navigation.InTouchPushNotificationNavigator
import net.quamera.customer.features.intouchchat.impl.pushnotification.navigation.RealInTouchPushNotificationNavigator
import net.quamera.customer.features.intouchchat.impl.stream.RealStreamEngine
import net.quamera.customer.features.intouchchat.impl.stream.StreamEngine
import net.quamera.shared.datastore.BooleanFlagDataSource
import net.quamera.shared.datastore.BooleanFlagDataSourceFactory
import net.quamera.shared.datastore.DataStoreSerializerFactory

import retrofit2.Retrofit
import retrofit2.create

@Module
internal abstract class InTouchDataModule {

    @Binds
    abstract fun bindInTouchRepository(repository: RealInTouchRepository): InTouchRepository

    @Binds
    abstract fun bindInTouchInternalRepository(
        repository: RealInTouchInternalRepository,
    ): InTouchInternalRepository

    @Binds
    abstract fun bindStreamEngine(engine: RealStreamEngine): StreamEngine

    @Binds
    abstract fun bindInTouchPushNotificationNavigator(
        navigator: RealInTouchPushNotificationNavigator,
    ): InTouchPushNotificationNavigator

    companion object {

        /**
         * Resolved by dataStoreFile inside the app's private datastore directory. Renaming it
         * leaves the old cached config behind unread.
         */
        private const val IN_TOUCH_CONFIG_DATA_STORE_FILE_NAME = "in_touch_config.json"

        /**
         * Changing either key makes existing installs read that flag as a new, unset entry.
         */
        private const val HAS_EVER_CONNECTED_USER_FLAG_KEY = "has_ever_connected_user"
        private const val HAS_EVER_SEEN_ONBOARDING_FLAG_KEY = "has_ever_seen_onboarding"

        @Provides
        @Singleton
        fun provideInTouchService(retrofit: Retrofit): InTouchService {
            // The reified create extension infers the service interface from the declared return
            // type.
            return retrofit.create()
        }

        @Provides
        @Singleton
        fun provideInTouchDirectMessagingService(retrofit: Retrofit): InTouchDirectMessagingService {
            return retrofit.create()
        }

        @Provides
        @Singleton
        fun provideInTouchConfigDataStore(
            @ApplicationContext context: Context,
            serializerFactory: DataStoreSerializerFactory,
        ): DataStore<InTouchConfigDto?> {
            // The stored type is nullable, so null means no cached config.
            return DataStoreFactory.create<InTouchConfigDto?>(
                serializer = serializerFactory.create(InTouchConfigDto::class.java),
                corruptionHandler = ReplaceFileCorruptionHandler {
                    // If the file cannot be parsed, its content is replaced with null. A read then
                    // yields no config instead of throwing a CorruptionException.
                    null
                },
                produceFile = {
                    context.dataStoreFile(IN_TOUCH_CONFIG_DATA_STORE_FILE_NAME)
                },
            )
        }

        @Provides
        @Singleton
        @HasEverConnectedUser
        fun provideHasEverConnectedUserFlag(
            factory: BooleanFlagDataSourceFactory,
        ): BooleanFlagDataSource {
            // The default of false is passed to the shared factory together with the key.
            return factory.create(
                key = HAS_EVER_CONNECTED_USER_FLAG_KEY,
                defaultValue = false,
            )
        }

        @Provides
        @Singleton
        @HasEverSeenOnboardingFlag
        fun provideHasEverSeenOnboardingFlag(
            factory: BooleanFlagDataSourceFactory,
        ): BooleanFlagDataSource {
            return factory.create(
                key = HAS_EVER_SEEN_ONBOARDING_FLAG_KEY,
                defaultValue = false,
            )
        }
    }
}
