/*
 * Models booking experiments as a closed set of Experiment values, each pairing a registered name
 * with a subject type.
 */
package net.quamera.customer.booking.featuremanagement

import net.quamera.common.base.utils.featuremanagement.EppoSubjectType
import net.quamera.common.base.utils.featuremanagement.Experiment
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants

sealed class Experiments(
    override val experimentName: String,
    override val subjectType: EppoSubjectType,
) : Experiment {

    /**
     * The subject wraps businessId, and as a data class two instances with the same businessId
     * compare equal.
     */
    data class ExperimentSimplifiedBooking(
        val businessId: String,
    ) : Experiments(
        experimentName = ExperimentNames.FEATURE_SIMPLIFIED_BOOKING.value,
        subjectType = AnalyticsConstants.SubjectType.BusinessFingerprint(businessId)
    )
}
