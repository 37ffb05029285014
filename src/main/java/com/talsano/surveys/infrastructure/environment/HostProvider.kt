package com.talsano.surveys.infrastructure.environment

/**
 * Base URLs (ending in "/") of the survey (workspace) and respondent hosts.
 */
interface HostProvider {
    val surveyHost: String
    val respondentHost: String
}
