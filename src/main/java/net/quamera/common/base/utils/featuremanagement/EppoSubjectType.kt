package net.quamera.common.base.utils.featuremanagement

/**
 * A representation of the subject types that this feature can be enabled/disabled for.
 */
interface EppoSubjectType {
    /**
     * The string that identifies this kind of subject.
     */
    val value: String
}
