/*
 * Enumerates the basic module's feature flags; each constant supplies the flag name and analytics
 * subject type that FeatureFlag requires.
 */
package net.quamera.customer.basic.logic.utils.featuremanagement

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants

enum class BasicFeatureFlags(
    override val flagName: String,
    override val type: AnalyticsConstants.SubjectType,
) : FeatureFlag {
    REFACTOR_STATUS_BAR_APPEARANCE(flagName = "Refactor_StatusBarAppearance", type = AnalyticsConstants.SubjectType.FINGERPRINT),
}
