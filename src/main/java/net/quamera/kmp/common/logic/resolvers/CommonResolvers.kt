/*
 * Groups nine resolvers into one holder, so code can reach each service through a single object.
 * Each type parameter is bounded by its base interface, which lets an implementation expose its
 * own subtypes while callers keep typed access.
 */
package net.quamera.kmp.common.logic.resolvers

/**
 * Implementations fix all nine type arguments, and each property returns its matching parameter
 * type, so callers need no casts to reach subtype members.
 */
interface CommonResolvers<
        REQUESTS_RESOLVER : CommonRequestsResolver,
        RESOURCES_RESOLVER : CommonResourcesResolver,
        CACHE_RESOLVER : CommonCacheResolver,
        ANALYTICS_RESOLVER : CommonAnalyticsResolver,
        LEGACY_RESULT_RESOLVER : CommonLegacyResultResolver,
        LOCALIZATION_HELPER_RESOLVER : CommonLocalizationHelperResolver,
        UTILS_RESOLVER : CommonUtilsResolver,
        EXTERNAL_TOOLS_RESOLVER : CommonExternalToolsResolver,
        FIRESTORE_RESOLVER : CommonFirestoreResolver
        > {

    val requestsResolver: REQUESTS_RESOLVER
    val resourcesResolver: RESOURCES_RESOLVER
    val cacheResolver: CACHE_RESOLVER
    val analyticsResolver: ANALYTICS_RESOLVER
    val legacyResultResolver: LEGACY_RESULT_RESOLVER
    val localizationHelperResolver: LOCALIZATION_HELPER_RESOLVER
    val utilsResolver: UTILS_RESOLVER
    val externalToolsResolver: EXTERNAL_TOOLS_RESOLVER
    val firestoreResolver: FIRESTORE_RESOLVER
}
