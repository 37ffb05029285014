/*
 * Bundles the nine basic resolvers into one value that satisfies BasicResolvers, with every type
 * parameter fixed to the basic interfaces. Construction goes through the companion factory, which
 * turns an activity into a resolvers provider and asks it for each resolver in turn. Four
 * providers receive the activity itself, while the other five are called without arguments.
 */
package net.quamera.customer.payments.base.resolvers

import net.quamera.customer.basic.logic.resolvers.BasicAnalyticsResolver
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsResolver
import net.quamera.customer.basic.logic.resolvers.BasicFirestoreResolver
import net.quamera.customer.basic.logic.resolvers.BasicLegacyResultResolver
import net.quamera.customer.basic.logic.resolvers.BasicLocalizationHelperResolver
import net.quamera.customer.basic.logic.resolvers.BasicRequestsResolver
import net.quamera.customer.basic.logic.resolvers.BasicResolvers
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.basic.logic.resolvers.BasicUtilsResolver
import net.quamera.customer.basic.logic.utils.asResolversProvider
import net.quamera.customer.payments.base.activity.BaseActivity

/**
 * As a data class, its equality, hashCode and copy cover all nine resolver references, so copy can
 * swap one resolver and keep the rest.
 */
data class Resolvers(
    override val requestsResolver: BasicRequestsResolver,
    override val resourcesResolver: BasicResourcesResolver,
    override val cacheResolver: BasicCacheResolver,
    override val analyticsResolver: BasicAnalyticsResolver,
    override val legacyResultResolver: BasicLegacyResultResolver,
    override val localizationHelperResolver: BasicLocalizationHelperResolver,
    override val utilsResolver: BasicUtilsResolver,
    override val externalToolsResolver: BasicExternalToolsResolver,
    override val firestoreResolver: BasicFirestoreResolver,
) : BasicResolvers<
        BasicRequestsResolver,
        BasicResourcesResolver,
        BasicCacheResolver,
        BasicAnalyticsResolver,
        BasicLegacyResultResolver,
        BasicLocalizationHelperResolver,
        BasicUtilsResolver,
        BasicExternalToolsResolver,
        BasicFirestoreResolver,
        > {

    companion object {
        /**
         * Each call builds a fresh Resolvers and nothing is cached here, so whether two calls
         * share resolver instances depends on the provider.
         */
        fun create(activity: BaseActivity): Resolvers {
            // The activity is converted once, and that single provider serves all nine requests
            // below.
            val provider = activity.asResolversProvider()
            return Resolvers(
                requestsResolver = provider.provideBasicRequestsResolver(),
                resourcesResolver = provider.provideBasicResourcesResolver(activity),
                cacheResolver = provider.provideBasicCacheResolver(),
                analyticsResolver = provider.provideBasicAnalyticsResolver(),
                legacyResultResolver = provider.provideBasicLegacyResultResolver(),
                localizationHelperResolver = provider.provideBasicLocalizationHelperResolver(activity),
                utilsResolver = provider.provideBasicUtilsResolver(activity),
                externalToolsResolver = provider.provideBasicExternalToolsResolver(activity),
                firestoreResolver = provider.provideBasicFirestoreResolver(),
            )
        }
    }
}
