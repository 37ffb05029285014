package com.talsano.surveys.infrastructure.environment

import java.net.URI

/**
 * The endpoint URIs of the SDK. Every path holds the workspace key.
 */
interface UrlProvider {
    fun resolveWorkspaceUrl(): URI
    fun resolveInstalledUrl(): URI
    fun resolveSurveySeenUrl(surveyId: String): URI
    fun resolveQuestionAnsweredUrl(surveyId: String): URI
    fun resolveFileUploadUrl(surveyId: String): URI
    fun resolveFollowUpQuestionUrl(): URI
    fun resolveSuggestionsUrl(): URI
    fun resolveContactsUrl(path: String): URI
}
