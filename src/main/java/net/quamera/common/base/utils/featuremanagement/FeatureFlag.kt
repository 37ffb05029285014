package net.quamera.common.base.utils.featuremanagement

interface FeatureFlag {
    /**
     * The flag's name; type gives the subject it depends on.
     */
    val flagName: String

    /**
     * The [EppoSubjectType] for the flag.
     */
    val type: EppoSubjectType
}
