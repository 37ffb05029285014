/*
 * Extends the common FeatureFlag contract, typing each flag's subject type as
 * AnalyticsConstants.SubjectType.
 */
package net.quamera.customer.basic.logic.utils.featuremanagement

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants

interface FeatureFlag : net.quamera.common.base.utils.featuremanagement.FeatureFlag {

    override val flagName: String

    override val type: AnalyticsConstants.SubjectType

}
