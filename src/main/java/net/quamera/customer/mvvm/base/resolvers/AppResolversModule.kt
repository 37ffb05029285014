/*
 * Wires app-wide resolvers and legacy data sources into a Dagger graph. Each abstract @Binds
 * method maps an interface to its implementing class, so consumers ask for the interface and
 * Dagger builds the class. The companion's @Provides methods build objects that need arguments or
 * an existing instance. RealCacheResolver backs both BasicCacheResolver and CacheResolver, and
 * that BasicCacheResolver supplies the access token to ConnectionHandlerAsync and itself to
 * AnalyticsHelper. AppCache, ConnectionHandlerAsync and AnalyticsHelper are marked @Singleton, so
 * each is built once per component and then shared.
 */
package net.quamera.customer.mvvm.base.resolvers

import android.app.Application
import android.content.SharedPreferences
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import net.quamera.customer.basic.android.data.cache.AppCache
import net.quamera.customer.basic.android.resolvers.BasicRealFirestoreResolver
import net.quamera.customer.basic.android.utils.analytics.AnalyticsHelper
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.basic.logic.resolvers.BasicFirestoreResolver
import net.quamera.customer.config.impl.data.LegacyConfigDataSource
import net.quamera.customer.customer.api.domain.GetGenderUseCase
import net.quamera.customer.customer.impl.data.LegacyCustomerDataSource
import net.quamera.customer.customer.impl.data.LegacyGenderDataSource
import net.quamera.customer.customer.impl.domain.RealGetGenderUseCase
import net.quamera.customer.features.searchhub.impl.search.data.LegacyRecentSearchesDataSource
import net.quamera.customer.features.searchhub.impl.where.data.LegacyRecentLocationsDataSource
import net.quamera.customer.lib.connection.ConnectionHandlerAsync
import net.quamera.customer.session.impl.data.LegacySessionDataSource
import net.quamera.customer.utils.mvvm.AppCacheLegacyConfigDataSource
import net.quamera.customer.utils.mvvm.AppCacheLegacyCustomerDataSource
import net.quamera.customer.utils.mvvm.AppCacheLegacyGenderDataSource
import net.quamera.customer.utils.mvvm.AppCacheLegacyRecentLocationsDataSource
import net.quamera.customer.utils.mvvm.AppCacheLegacyRecentSearchesDataSource
import net.quamera.customer.utils.mvvm.AppCacheLegacySessionDataSource
import net.quamera.customer.utils.mvvm.RealCacheResolver
import net.quamera.customer.utils.mvvm.RealExternalToolsAppResolver
import net.quamera.shared.resources.config.SharedBuildConfig

@Module
abstract class AppResolversModule {

    @Binds
    abstract fun bindBasicCacheResolver(real: RealCacheResolver): BasicCacheResolver

    @Binds
    abstract fun bindBasicExternalToolsAppResolver(real: RealExternalToolsAppResolver): BasicExternalToolsAppResolver

    @Binds
    abstract fun bindCacheResolver(real: RealCacheResolver): CacheResolver

    @Binds
    abstract fun bindLegacyCustomerDataSource(real: AppCacheLegacyCustomerDataSource): LegacyCustomerDataSource

    /**
     * An internal binding is still visible to Dagger's generated component, but other Kotlin
     * modules cannot call it or depend on it.
     */
    @Binds
    internal abstract fun bindLegacySessionDataSource(real: AppCacheLegacySessionDataSource): LegacySessionDataSource

    @Binds
    abstract fun bindLegacyConfigDataSource(real: AppCacheLegacyConfigDataSource): LegacyConfigDataSource

    @Binds
    abstract fun bindLegacyGenderDataSource(real: AppCacheLegacyGenderDataSource): LegacyGenderDataSource

    @Binds
    abstract fun bindGetGenderUseCase(real: RealGetGenderUseCase): GetGenderUseCase

    @Binds
    internal abstract fun bindLegacyRecentSearchesDataSource(real: AppCacheLegacyRecentSearchesDataSource): LegacyRecentSearchesDataSource

    @Binds
    internal abstract fun bindLegacyRecentLocationsDataSource(real: AppCacheLegacyRecentLocationsDataSource): LegacyRecentLocationsDataSource

    companion object {

        /**
         * Built once per component, so every consumer shares one AppCache over the given
         * SharedPreferences, tagged with the build's version name.
         */
        @Provides
        @Singleton
        fun provideAppCache(
            sharedBuildConfig: SharedBuildConfig,
            sharedPreferences: SharedPreferences,
        ): AppCache {
            return AppCache(
                appVersionName = sharedBuildConfig.versionName,
                sharedPreferences = sharedPreferences,
            )
        }

        @Provides
        @Singleton
        fun provideConnectionHandlerAsync(
            cacheResolver: BasicCacheResolver,
        ): ConnectionHandlerAsync {
            return ConnectionHandlerAsync().apply {
                // The token is read from the cache only once, when this singleton is first
                // created. A token saved later is not pushed into the handler by this method.
                setAccessToken(cacheResolver.accessToken)
            }
        }

        @Provides
        @Singleton
        fun provideAnalyticsHelper(
            application: Application,
            cacheResolver: BasicCacheResolver,
        ): AnalyticsHelper {
            // AnalyticsHelper takes the BasicCacheResolver binding, not CacheResolver, though both
            // resolve to RealCacheResolver.
            return AnalyticsHelper(
                application = application,
                cacheResolver = cacheResolver,
            )
        }

        /**
         * The method is unscoped, but it returns the BasicRealFirestoreResolver object itself.
         * Every consumer therefore receives the same instance.
         */
        @Provides
        fun provideBasicFirestoreResolver(): BasicFirestoreResolver {
            return BasicRealFirestoreResolver
        }
    }
}
