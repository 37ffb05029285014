/*
 * Contract for a feature flag: its name and its analytics subject type.
 */
package net.quamera.customer.utils.featuremanagement

import net.quamera.customer.utils.analytics.AnalyticsConstants

interface FeatureFlag {

    val flagName: String

    val type: AnalyticsConstants.SubjectType
}
