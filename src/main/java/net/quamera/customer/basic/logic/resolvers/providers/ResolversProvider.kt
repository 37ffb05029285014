/*
 * Supplies resolver instances to the basic layer. Some default methods build the real
 * Android-backed implementations directly, while others pass a constructor lambda to abstract
 * generic providers, so the implementer decides which dependency (connection handler, analytics
 * helper, external tools app resolver or services provider) each factory receives. Implementers
 * must supply the cache resolver, the external tools app resolver and the four generic factory
 * methods. The generic return type hands back the exact subtype the lambda built.
 */
package net.quamera.customer.basic.logic.resolvers.providers

import net.quamera.customer.basic.android.activities.BasicActivity
import net.quamera.customer.basic.android.resolvers.BasicRealExternalToolsResolver
import net.quamera.customer.basic.android.resolvers.BasicRealFirestoreResolver
import net.quamera.customer.basic.android.resolvers.BasicRealLegacyResultResolver
import net.quamera.customer.basic.android.resolvers.BasicRealLocalizationHelperResolver
import net.quamera.customer.basic.android.resolvers.BasicRealRequestsResolver
import net.quamera.customer.basic.android.resolvers.BasicRealResourcesResolver
import net.quamera.customer.basic.android.utils.analytics.AnalyticsHelper
import net.quamera.customer.basic.logic.resolvers.BasicAnalyticsResolver
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsResolver
import net.quamera.customer.basic.logic.resolvers.BasicFirestoreResolver
import net.quamera.customer.basic.logic.resolvers.BasicLegacyResultResolver
import net.quamera.customer.basic.logic.resolvers.BasicLocalizationHelperResolver
import net.quamera.customer.basic.logic.resolvers.BasicRequestsResolver
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.basic.logic.resolvers.BasicUtilsResolver
import net.quamera.customer.basic.logic.services.ServicesProvider
import net.quamera.customer.lib.connection.ConnectionHandlerAsync

interface ResolversProvider {

    /**
     * Builds the real requests resolver from whatever connection handler provideRequestResolver
     * passes to the lambda, so overriding that method changes this result too.
     */
    fun provideBasicRequestsResolver(): BasicRequestsResolver {
        return provideRequestResolver { BasicRealRequestsResolver(it) }
    }

    /**
     * Creates a new resolver bound to the given activity on each call; the localization helper
     * below works the same way.
     */
    fun provideBasicResourcesResolver(activity: BasicActivity): BasicResourcesResolver {
        return BasicRealResourcesResolver(activity)
    }

    fun provideBasicLegacyResultResolver(): BasicLegacyResultResolver {
        return BasicRealLegacyResultResolver()
    }

    fun provideBasicLocalizationHelperResolver(activity: BasicActivity): BasicLocalizationHelperResolver {
        return BasicRealLocalizationHelperResolver(activity)
    }

    fun provideBasicExternalToolsResolver(activity: BasicActivity): BasicExternalToolsResolver {
        // The real resolver is built from the app resolver that provideExternalToolsResolver
        // passes to the lambda.
        return provideExternalToolsResolver { BasicRealExternalToolsResolver(it) }
    }

    fun provideBasicFirestoreResolver(): BasicFirestoreResolver {
        // Returns the same single object on every call instead of constructing a new one.
        return BasicRealFirestoreResolver
    }

    fun provideBasicCacheResolver(): BasicCacheResolver

    fun <REQUEST_RESOLVER : BasicRequestsResolver> provideRequestResolver(factory: (ConnectionHandlerAsync) -> REQUEST_RESOLVER): REQUEST_RESOLVER

    fun <ANALYTICS_RESOLVER : BasicAnalyticsResolver> provideAnalyticsResolver(factory: (AnalyticsHelper) -> ANALYTICS_RESOLVER): ANALYTICS_RESOLVER

    fun provideBasicExternalToolsAppResolver(): BasicExternalToolsAppResolver

    fun <EXTERNAL_TOOLS_RESOLVER : BasicExternalToolsResolver> provideExternalToolsResolver(factory: (BasicExternalToolsAppResolver) -> EXTERNAL_TOOLS_RESOLVER): EXTERNAL_TOOLS_RESOLVER

    fun <UTILS_RESOLVER : BasicUtilsResolver> provideUtilsResolver(factory: (ServicesProvider) -> UTILS_RESOLVER): UTILS_RESOLVER
}
