package net.quamera.shared.featuremanagement.api.featureflag

import net.quamera.shared.featuremanagement.api.featureflag.model.FeatureFlag
import net.quamera.shared.featuremanagement.api.model.EmptyFeatureManagementContext
import net.quamera.shared.featuremanagement.api.model.FeatureManagementContext

/**
 * Resolves feature flags to their values.
 */
public interface FeatureFlags {
    /** Resolves a flag to its value, scoped by the given context. */
    public fun <T> get(flag: FeatureFlag<T>, context: FeatureManagementContext = EmptyFeatureManagementContext): T

    /**
     * Suspends until the online flag configuration has loaded, or its wait timed out.
     */
    public suspend fun awaitOnlineConfigLoaded()
}
