/*
 * Bundles the nine resolvers the payments module uses into one value that fills the generic
 * BasicResolvers contract with concrete type arguments. The companion factory turns an activity
 * into a resolvers provider and fills every slot from it. Basic resolvers come straight from the
 * provider. The analytics, utils and external-tools resolvers are built by lambdas that the
 * provider calls with a dependency it supplies. One cache resolver is fetched first and shared by
 * the cache slot and the analytics resolver.
 */
package net.quamera.customer.payments.android.resolvers

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicFirestoreResolver
import net.quamera.customer.basic.logic.resolvers.BasicLegacyResultResolver
import net.quamera.customer.basic.logic.resolvers.BasicLocalizationHelperResolver
import net.quamera.customer.basic.logic.resolvers.BasicRequestsResolver
import net.quamera.customer.basic.logic.resolvers.BasicResolvers
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.basic.logic.utils.asResolversProvider
import net.quamera.customer.payments.android.activities.BaseActivity
import net.quamera.customer.payments.logic.resolvers.AnalyticsResolver
import net.quamera.customer.payments.logic.resolvers.ExternalToolsResolver
import net.quamera.customer.payments.logic.resolvers.UtilsResolver

/**
 * As a data class, equality and copy() cover all nine resolvers, so copy() can replace a single
 * one and keep the rest.
 */
data class Resolvers(
    override val requestsResolver: BasicRequestsResolver,
    override val resourcesResolver: BasicResourcesResolver,
    override val cacheResolver: BasicCacheResolver,
    override val analyticsResolver: AnalyticsResolver,
    override val legacyResultResolver: BasicLegacyResultResolver,
    override val localizationHelperResolver: BasicLocalizationHelperResolver,
    override val utilsResolver: UtilsResolver,
    override val externalToolsResolver: ExternalToolsResolver,
    override val firestoreResolver: BasicFirestoreResolver,
) : BasicResolvers<
        BasicRequestsResolver,
        BasicResourcesResolver,
        BasicCacheResolver,
        AnalyticsResolver,
        BasicLegacyResultResolver,
        BasicLocalizationHelperResolver,
        UtilsResolver,
        ExternalToolsResolver,
        BasicFirestoreResolver
        > {
    companion object {
        fun create(activity: BaseActivity): Resolvers {
            val provider = activity.asResolversProvider()
            // Fetched once, before the constructor call, so that the cacheResolver field and the
            // analytics lambda use the same instance and the provider is asked only once.
            val cacheResolver = provider.provideBasicCacheResolver()
            return Resolvers(
                requestsResolver = provider.provideBasicRequestsResolver(),
                resourcesResolver = provider.provideBasicResourcesResolver(activity),
                cacheResolver = cacheResolver,
                analyticsResolver = provider.provideAnalyticsResolver { analyticsHelper ->
                    RealAnalyticsResolver(cacheResolver, analyticsHelper)
                },
                legacyResultResolver = provider.provideBasicLegacyResultResolver(),
                localizationHelperResolver = provider.provideBasicLocalizationHelperResolver(activity),
                utilsResolver = provider.provideUtilsResolver { servicesProvider -> RealUtilsResolver(activity, servicesProvider) },
                externalToolsResolver = provider.provideExternalToolsResolver { externalToolsAppResolver -> RealExternalToolsResolver(activity, externalToolsAppResolver) },
                firestoreResolver = provider.provideBasicFirestoreResolver(),
            )
        }
    }
}
