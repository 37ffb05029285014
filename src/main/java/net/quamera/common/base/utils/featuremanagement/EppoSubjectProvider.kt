package net.quamera.common.base.utils.featuremanagement

/**
 * Gives the subject and targeting attributes that flags and experiments depend on.
 */
interface EppoSubjectProvider {

    /**
     * Returns a [String] representing an instance of the [EppoSubjectType] the feature flag or experiment depends on.
     */
    fun getSubject(subjectType: EppoSubjectType): String?

    /**
     * Returns a map of attributes that can be used to target subjects.
     */
    fun getSubjectAttributes(): Map<String, Any>
}
