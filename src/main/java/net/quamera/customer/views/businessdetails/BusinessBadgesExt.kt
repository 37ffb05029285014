/*
 * Two companion extension overloads build BusinessBadgesParams for a business and hand the result
 * to the shared factory. The first reads the gift-card switch from cached config and forwards it
 * to the second. The second reads two feature flags and passes them on with everything else. Both
 * overloads cast the resolver interfaces to their Basic implementations, so callers must pass
 * those implementations or the cast throws ClassCastException.
 */
package net.quamera.customer.views.businessdetails

import net.quamera.customer.basic.android.views.compose.BusinessBadgesParams
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.utils.featuremanagement.FeatureFlags

/**
 * Gift cards count as enabled only when the config exists and its flag is exactly true. A null
 * config or a null flag gives false through the == true comparison.
 */
fun BusinessBadgesParams.Companion.create(
    business: Business,
    promotedLabels: PromotedLabels?,
    type: BusinessBadgesParams.Type,
    resourcesResolver: ResourcesResolver,
    cacheResolver: CacheResolver,
    externalToolsResolver: ExternalToolsResolver,
    onClick: () -> Unit
) = BusinessBadgesParams.create(
    business = business,
    promotedLabels = promotedLabels,
    type = type,
    quameraGiftCardsEnabled = (cacheResolver as BasicCacheResolver).getConfig()?.quameraGiftCardsEnabled == true,
    resourcesResolver = resourcesResolver,
    externalToolsResolver = externalToolsResolver,
    onClick = onClick
)

/**
 * The cashback and Klarna switches come from feature flags read on each call. Callers that already
 * know the gift-card setting can call this overload directly and skip the cache.
 */
fun BusinessBadgesParams.Companion.create(
    business: Business,
    promotedLabels: PromotedLabels?,
    type: BusinessBadgesParams.Type,
    quameraGiftCardsEnabled: Boolean,
    resourcesResolver: ResourcesResolver,
    externalToolsResolver: ExternalToolsResolver,
    onClick: () -> Unit
): BusinessBadgesParams {
    val externalToolsAppResolver = (externalToolsResolver as BasicExternalToolsAppResolver)
    // The resources resolver is cast here as well, because the shared factory takes the Basic
    // type.
    return BusinessBadgesParams.create(
        business = business,
        promotedLabels = promotedLabels,
        type = type,
        quameraGiftCardsEnabled = quameraGiftCardsEnabled,
        cashbackEnabled = externalToolsAppResolver.featureFlagsGet(
            FeatureFlags.FEATURE_QUAMERA_PAY_BADGE_CASHBACK_ONGOING
        ),
        klarnaEnabled = externalToolsAppResolver.featureFlagsGet(
            FeatureFlags.FEATURE_QUAMERA_PAY_KLARNA_IMPLEMENTATION_FLAG
        ),
        resourcesResolver = resourcesResolver as BasicResourcesResolver,
        onClick = onClick
    )
}
