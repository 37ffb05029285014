/*
 * Declares what an experiment must expose: its name and analytics subject type.
 */
package net.quamera.customer.basic.logic.utils.featuremanagement

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants

interface Experiment {

    val experimentName: String

    val subjectType: AnalyticsConstants.SubjectType

}
