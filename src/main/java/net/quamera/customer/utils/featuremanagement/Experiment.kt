/*
 * Contract for an experiment: its name and the analytics subject type it concerns.
 */
package net.quamera.customer.utils.featuremanagement

import net.quamera.customer.utils.analytics.AnalyticsConstants

interface Experiment {

    val experimentName: String

    val subjectType: AnalyticsConstants.SubjectType
}
