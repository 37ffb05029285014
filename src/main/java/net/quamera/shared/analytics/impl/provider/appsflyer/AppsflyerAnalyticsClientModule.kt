/*
 * Registers AppsflyerAnalyticsClient in the multibound AnalyticsProvider-to-AnalyticsClient map
 * under Appsflyer, and supplies the AppsFlyerLib instance it is constructed with.
 */
package net.quamera.shared.analytics.impl.provider.appsflyer

import com.appsflyer.AppsFlyerLib
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap
import javax.inject.Singleton
import net.quamera.shared.analytics.api.provider.AnalyticsClient
import net.quamera.shared.analytics.api.provider.AnalyticsProvider
import net.quamera.shared.analytics.impl.di.AnalyticsProviderKey

@Module
@InstallIn(SingletonComponent::class)
internal abstract class AppsflyerAnalyticsClientModule {

    @Binds
    @IntoMap
    @AnalyticsProviderKey(value = AnalyticsProvider.Appsflyer)
    abstract fun bindAppsflyerClient(
        impl: AppsflyerAnalyticsClient
    ): AnalyticsClient

    companion object {
        @Provides
        @Singleton
        fun provideAppsFlyerLib(): AppsFlyerLib = AppsFlyerLib.getInstance()
    }
}
