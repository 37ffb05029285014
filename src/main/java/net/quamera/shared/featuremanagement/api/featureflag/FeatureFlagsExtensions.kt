package net.quamera.shared.featuremanagement.api.featureflag

import net.quamera.shared.featuremanagement.api.featureflag.model.FeatureFlag
import net.quamera.shared.featuremanagement.api.model.EmptyFeatureManagementContext
import net.quamera.shared.featuremanagement.api.model.FeatureManagementContext

/**
 * Checks if given feature flag is enabled.
 */
fun FeatureFlags.isEnabled(
    flag: FeatureFlag<Boolean>,
    context: FeatureManagementContext = EmptyFeatureManagementContext,
): Boolean =
    get(
        flag = flag,
        context = context,
    )
