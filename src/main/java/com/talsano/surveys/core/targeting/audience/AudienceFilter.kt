package com.talsano.surveys.core.targeting.audience

/**
 * The platform name audience filters compare with.
 */
internal const val currentPlatform = "android"

/**
 * One audience condition of a survey, tested against the current device and user.
 */
interface AudienceFilter {
    fun isSatisfied(): Boolean
}
