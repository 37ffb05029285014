/*
 * Bundles the nine resolvers into one injectable value, so a consumer takes a single dependency.
 * Dagger fills each slot from bindings in AppResolversModule and ResolversModule. The type
 * arguments fix BasicResolvers to these app-level interfaces.
 */
package net.quamera.customer.mvvm.base.resolvers

import javax.inject.Inject
import net.quamera.customer.basic.logic.resolvers.BasicFirestoreResolver
import net.quamera.customer.basic.logic.resolvers.BasicResolvers
import net.quamera.customer.utils.analytics.AnalyticsResolver

/**
 * Being a data class, it gets equals, hashCode and copy. One resolver can therefore be replaced
 * with copy while the other eight stay the same.
 */
data class Resolvers @Inject constructor(

    override val requestsResolver: RequestsResolver,
    override val resourcesResolver: ResourcesResolver,
    override val cacheResolver: CacheResolver,
    override val analyticsResolver: AnalyticsResolver,
    override val legacyResultResolver: LegacyResultResolver,
    override val localizationHelperResolver: LocalizationHelperResolver,
    override val utilsResolver: UtilsResolver,
    override val externalToolsResolver: ExternalToolsResolver,
    override val firestoreResolver: BasicFirestoreResolver,

    ) : BasicResolvers<
        RequestsResolver,
        ResourcesResolver,
        CacheResolver,
        AnalyticsResolver,
        LegacyResultResolver,
        LocalizationHelperResolver,
        UtilsResolver,
        ExternalToolsResolver,
        BasicFirestoreResolver,
        >
