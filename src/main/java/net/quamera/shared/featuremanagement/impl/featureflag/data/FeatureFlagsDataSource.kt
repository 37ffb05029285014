package net.quamera.shared.featuremanagement.impl.featureflag.data

import net.quamera.shared.featuremanagement.api.model.FeatureManagementContext
import net.quamera.shared.featuremanagement.api.model.SubjectKey

/** Reads feature-flag values, falling back to the given default. */
public interface FeatureFlagsDataSource {
    /**
     * One method per flag kind; defaultValue is the flag's own default, passed through.
     */
    public fun getBool(key: String, subject: SubjectKey, defaultValue: Boolean, context: FeatureManagementContext): Boolean
    public fun getString(key: String, subject: SubjectKey, defaultValue: String, context: FeatureManagementContext): String

    /**
     * Suspends until the online configuration has loaded, or its wait timed out.
     */
    public suspend fun awaitOnlineConfigLoaded()
}
