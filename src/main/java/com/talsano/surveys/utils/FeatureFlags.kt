package com.talsano.surveys.utils

/**
 * Switches of SDK features. Backend targeting (contacts API) is off; pages show one question.
 */
object FeatureFlags {
    @Volatile
    var backendTargetingEnabled: Boolean = false

    @Volatile
    var isMultipleQuestionsPerPageEnabled: Boolean = false

    fun isBackendTargetingEnabled(): Boolean = backendTargetingEnabled
}
