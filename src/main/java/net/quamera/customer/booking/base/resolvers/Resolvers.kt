/*
 * Bundles the nine resolvers a booking view model uses into one value and fills BasicResolvers'
 * type parameters with the concrete resolver types. AnalyticsResolver, LocalizationHelperResolver
 * and UtilsResolver are types from this package. create builds the bundle from an activity. Most
 * resolvers come from the provider that asResolversProvider gets from the activity. Two are handed
 * a factory that builds the booking implementation, and the localization helper is created
 * directly.
 */
package net.quamera.customer.booking.base.resolvers

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsResolver
import net.quamera.customer.basic.logic.resolvers.BasicFirestoreResolver
import net.quamera.customer.basic.logic.resolvers.BasicLegacyResultResolver
import net.quamera.customer.basic.logic.resolvers.BasicRequestsResolver
import net.quamera.customer.basic.logic.resolvers.BasicResolvers
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.basic.logic.utils.asResolversProvider
import net.quamera.customer.booking.android.resolvers.RealAnalyticsResolver
import net.quamera.customer.booking.android.resolvers.RealLocalizationHelperResolver
import net.quamera.customer.booking.android.resolvers.RealUtilsResolver
import net.quamera.customer.booking.base.activity.BaseActivity

/**
 * Groups every resolver a booking screen needs; analytics, localization helper and utils are the
 * booking ones.
 */
data class Resolvers(
    override val requestsResolver: BasicRequestsResolver,
    override val resourcesResolver: BasicResourcesResolver,
    override val cacheResolver: BasicCacheResolver,
    override val analyticsResolver: AnalyticsResolver,
    override val legacyResultResolver: BasicLegacyResultResolver,
    override val localizationHelperResolver: LocalizationHelperResolver,
    override val utilsResolver: UtilsResolver,
    override val externalToolsResolver: BasicExternalToolsResolver,
    override val firestoreResolver: BasicFirestoreResolver,
) : BasicResolvers<
        BasicRequestsResolver,
        BasicResourcesResolver,
        BasicCacheResolver,
        AnalyticsResolver,
        BasicLegacyResultResolver,
        LocalizationHelperResolver,
        UtilsResolver,
        BasicExternalToolsResolver,
        BasicFirestoreResolver
        > {
    companion object {
        /**
         * The activity plays two roles: it is the source of the provider, and it is the argument
         * for the resources, localization, utils and external tools resolvers.
         */
        fun create(activity: BaseActivity<*>): Resolvers {
            val provider = activity.asResolversProvider()
            // The provider supplies the analytics helper and the services provider; the lambdas
            // only choose which booking class wraps them.
            return Resolvers(
                requestsResolver = provider.provideBasicRequestsResolver(),
                resourcesResolver = provider.provideBasicResourcesResolver(activity),
                cacheResolver = provider.provideBasicCacheResolver(),
                analyticsResolver = provider.provideAnalyticsResolver { analyticsHelper -> RealAnalyticsResolver(analyticsHelper) },
                legacyResultResolver = provider.provideBasicLegacyResultResolver(),
                localizationHelperResolver = RealLocalizationHelperResolver(activity),
                utilsResolver = provider.provideUtilsResolver { servicesProvider -> RealUtilsResolver(activity, servicesProvider) },
                externalToolsResolver = provider.provideBasicExternalToolsResolver(activity),
                firestoreResolver = provider.provideBasicFirestoreResolver(),
            )
        }
    }
}
