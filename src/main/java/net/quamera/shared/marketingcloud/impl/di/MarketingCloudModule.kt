/*
 * Binds the marketing-cloud client interfaces to their real implementations and provides the
 * shared singletons the implementations inject. These singletons are a Preferences DataStore
 * backed by its own file, and the SDK handles that MarketingCloudSdkProvider exposes as
 * DeferredValue wrappers. Consumers get those SDK pieces only as deferred values read from one
 * provider instance.
 */
package net.quamera.shared.marketingcloud.impl.di

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile

import com.salesforce.marketingcloud.cdp.CdpSdk
import com.salesforce.marketingcloud.mobileappmessaging.MobileAppMessaging
import com.salesforce.marketingcloud.pushfeature.PushFeature
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

import net.quamera.shared.coroutines.deferred.DeferredValue
import net.quamera.shared.marketingcloud.api.MarketingCloudClient
import net.quamera.shared.marketingcloud.api.MarketingInAppClient
import net.quamera.shared.marketingcloud.api.MarketingInAppIterableClient
import net.quamera.shared.marketingcloud.impl.RealMarketingCloudClient
import net.quamera.shared.marketingcloud.impl.data.MarketingCloudSdkProvider
import net.quamera.shared.marketingcloud.impl.inapp.RealMarketingInAppClient

@Module
internal abstract class MarketingCloudModule {

    @Binds
    @Singleton
    abstract fun bindMarketingCloudClient(
        real: RealMarketingCloudClient,
    ): MarketingCloudClient

    @Binds
    @Singleton
    abstract fun bindMarketingInAppClient(
        real: RealMarketingInAppClient,
    ): MarketingInAppClient

    @Binds
    @Singleton
    abstract fun bindMarketingInAppIterableClient(
        real: RealMarketingInAppClient,
    ): MarketingInAppIterableClient

    companion object {
        /**
         * The file is resolved inside the app's datastore directory. Renaming it leaves earlier
         * stored data unread.
         */
        private const val IDENTITY_DATA_STORE_NAME = "marketing_cloud_identity"

        @Provides
        @Singleton
        fun provideAnonymousProfileIdDataStore(
            @ApplicationContext context: Context,
            dispatcher: CoroutineDispatcher,
        ): DataStore<Preferences> = PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
            scope = CoroutineScope(SupervisorJob() + dispatcher),
            produceFile = {
                context.preferencesDataStoreFile(IDENTITY_DATA_STORE_NAME)
            },
        )

        /**
         * These providers only read properties of the injected provider and start no loading
         * themselves, so callers await whatever state the provider holds.
         */
        @Provides
        @Singleton
        fun provideSdk(provider: MarketingCloudSdkProvider): DeferredValue<SFMCSdk> = provider.sdk

        @Provides
        @Singleton
        fun provideMessaging(provider: MarketingCloudSdkProvider): DeferredValue<MobileAppMessaging> =
            provider.messaging

        @Provides
        @Singleton
        fun providePush(provider: MarketingCloudSdkProvider): DeferredValue<PushFeature> =
            provider.push

        @Provides
        @Singleton
        fun provideCdpSdk(provider: MarketingCloudSdkProvider): DeferredValue<CdpSdk> =
            provider.cdp
    }
}
