package net.quamera.shared.analytics.impl.di

import dagger.Binds
import dagger.BindsOptionalOf
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.Multibinds
import javax.inject.Singleton
import net.quamera.shared.analytics.api.AnalyticsEngine
import net.quamera.shared.analytics.api.IdentifyInterceptor
import net.quamera.shared.analytics.api.TrackFilter
import net.quamera.shared.analytics.api.TrackInterceptor
import net.quamera.shared.analytics.api.TrackScreenInterceptor
import net.quamera.shared.analytics.api.provider.AnalyticsClient
import net.quamera.shared.analytics.api.provider.AnalyticsProvider
import net.quamera.shared.analytics.api.provider.ScreenTrackableAnalyticsClient
import net.quamera.shared.analytics.impl.RealAnalyticsEngine

@Module
@InstallIn(SingletonComponent::class)
internal abstract class AnalyticsModule {

    @Binds
    @Singleton
    abstract fun bindAnalyticsEngine(
        impl: RealAnalyticsEngine
    ): AnalyticsEngine

    /**
     * Resolves to an empty map when no client is contributed; clients are added with IntoMap and
     * AnalyticsProviderKey.
     */
    @Multibinds
    abstract fun bindAnalyticsClients(): Map<AnalyticsProvider, AnalyticsClient>

    /**
     * Declares the map so that it resolves to an empty Map
     * when no [ScreenTrackableAnalyticsClient] implementation is included in the dependency graph.
     *
     * [ScreenTrackableAnalyticsClient] is used while tracking screens. To make an implementation available for tracking of screens, add it
     * into this map using [AnalyticsProviderKey].
     */
    @Multibinds
    abstract fun bindScreenTrackableAnalyticsClients(): Map<AnalyticsProvider, ScreenTrackableAnalyticsClient>


    /**
     * Resolves to an empty set when no filter is contributed.
     */
    @Multibinds
    abstract fun bindTrackFilters(): Set<TrackFilter>

    /**
     * Injected as Optional, which is absent unless some module binds the whole List directly. This
     * is not a multibinding, so separate contributions are not merged.
     */
    @BindsOptionalOf
    abstract fun bindTrackInterceptors(): List<TrackInterceptor>

    @BindsOptionalOf
    abstract fun bindTrackScreenInterceptors(): List<TrackScreenInterceptor>

    @BindsOptionalOf
    abstract fun bindIdentifyInterceptors(): List<IdentifyInterceptor>
}
