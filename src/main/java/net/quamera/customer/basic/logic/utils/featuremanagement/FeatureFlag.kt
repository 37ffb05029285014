package net.quamera.customer.basic.logic.utils.featuremanagement

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants

/**
 * Implemented by BasicFeatureFlags entries as a flag name plus subject type.
 */
interface FeatureFlag {

    val flagName: String

    val type: AnalyticsConstants.SubjectType

}
