/*
 * Answers experiment assignment queries for the shared feature-management layer. A live lookup
 * builds an Experiment from the key and the subject's Eppo type. It passes that and the context's
 * targeting attributes to EppoUtils, which may give a forced variant instead of the real
 * assignment. A cached lookup goes to ExperimentUtils with the injected cache resolver.
 */
package net.quamera.customer.utils.featuremanagement

import javax.inject.Inject
import javax.inject.Singleton

import net.quamera.common.base.utils.featuremanagement.EppoSubjectType
import net.quamera.common.base.utils.featuremanagement.Experiment
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.shared.featuremanagement.api.model.FeatureManagementContext
import net.quamera.shared.featuremanagement.api.model.SubjectKey
import net.quamera.shared.featuremanagement.api.model.targetingAttributes
import net.quamera.shared.featuremanagement.impl.experiment.data.ExperimentsDataSource

@Singleton
class EppoExperimentsDataSource @Inject constructor(
    private val cacheResolver: CacheResolver
) : ExperimentsDataSource {
    override fun getAssignment(
        key: String,
        subject: SubjectKey,
        context: FeatureManagementContext
    ): String? = EppoUtils.getAssignmentOrForcedVariantForExperiment(
        experiment = experiment(key, subject, context),
        customSubjectAttributes = context.targetingAttributes()
    )

    /**
     * Only the key is used here. Subject and context play no part in the cached lookup.
     */
    override fun getCachedAssignment(key: String): String? =
        ExperimentUtils.getCachedExperimentVariant(
            key,
            cacheResolver
        )

    private fun experiment(
        key: String,
        subject: SubjectKey,
        context: FeatureManagementContext
    ): Experiment {
        // The subject type is resolved once, here, so a business-fingerprint subject without a
        // BusinessId in the context fails before EppoUtils is called.
        val eppoSubjectType = subject.toEppoSubjectType(context)

        return object : Experiment {
            // The getters return the captured key and subject type, so the Experiment stays fixed
            // for the whole lookup.
            override val experimentName: String
                get() = key
            override val subjectType: EppoSubjectType
                get() = eppoSubjectType
        }
    }
}
