/*
 * Pairs an experiment's name with the subject type it depends on.
 */
package net.quamera.common.base.utils.featuremanagement

interface Experiment {
    val experimentName: String
    val subjectType: EppoSubjectType
}
