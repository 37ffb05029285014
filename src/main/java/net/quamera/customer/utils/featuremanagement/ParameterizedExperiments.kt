/*
 * Sealed set of experiments that need runtime data to build, each fixing its experiment name and
 * subject type when constructed and exposing both through Experiment.
 */
package net.quamera.customer.utils.featuremanagement

import net.quamera.common.base.utils.featuremanagement.EppoSubjectType
import net.quamera.common.base.utils.featuremanagement.Experiment
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants

sealed class ParameterizedExperiments(
    override val experimentName: String,
    override val subjectType: EppoSubjectType,
) : Experiment {
    /**
     * Reads its name from the ExperimentNames constant and builds the subject from the given
     * business id, so each business is its own subject.
     */
    data class ExperimentPopularServicesTimeSlotsInBusinessDetails(
        val businessId: String,
    ) : ParameterizedExperiments(
            experimentName = ExperimentNames.EXPERIMENT_POPULAR_SERVICES_TIME_SLOTS_IN_BUSINESS_DETAILS.value,
            subjectType = AnalyticsConstants.SubjectType.BusinessFingerprint(businessId),
        )
}
