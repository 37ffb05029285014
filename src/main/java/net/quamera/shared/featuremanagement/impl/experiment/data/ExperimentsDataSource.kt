package net.quamera.shared.featuremanagement.impl.experiment.data

import net.quamera.shared.featuremanagement.api.model.FeatureManagementContext
import net.quamera.shared.featuremanagement.api.model.SubjectKey

/**
 * Returns experiment assignments, which are parsed into the variant type `V` in
 * [net.quamera.shared.featuremanagement.impl.experiment.RealExperiments].
 */
public interface ExperimentsDataSource {
    /**
     * Returns the raw assignment string; turning it into V is left to the experiment's variants.
     */
    public fun getAssignment(key: String, subject: SubjectKey, context: FeatureManagementContext): String?

    /**
     * Looked up by key alone, with no subject or context.
     */
    public fun getCachedAssignment(key: String): String?
}
