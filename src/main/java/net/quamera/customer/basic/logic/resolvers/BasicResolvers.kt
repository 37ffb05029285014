/*
 * Binds nine resolver type parameters, each narrowed to its Basic interface, and passes them on to
 * CoreResolvers. The arguments are positional, so their order here must match the Core slots or
 * the types misalign.
 */
package net.quamera.customer.basic.logic.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreResolvers

interface BasicResolvers<
        REQUESTS_RESOLVER : BasicRequestsResolver,
        RESOURCES_RESOLVER : BasicResourcesResolver,
        CACHE_RESOLVER : BasicCacheResolver,
        ANALYTICS_RESOLVER : BasicAnalyticsResolver,
        LEGACY_RESULT_RESOLVER : BasicLegacyResultResolver,
        LOCALIZATION_HELPER_RESOLVER : BasicLocalizationHelperResolver,
        UTILS_RESOLVER : BasicUtilsResolver,
        EXTERNAL_TOOLS_RESOLVER : BasicExternalToolsResolver,
        FIRESTORE_RESOLVER: BasicFirestoreResolver,
        > : CoreResolvers<
        REQUESTS_RESOLVER,
        RESOURCES_RESOLVER,
        CACHE_RESOLVER,
        ANALYTICS_RESOLVER,
        LEGACY_RESULT_RESOLVER,
        LOCALIZATION_HELPER_RESOLVER,
        UTILS_RESOLVER,
        EXTERNAL_TOOLS_RESOLVER,
        FIRESTORE_RESOLVER,
        >
