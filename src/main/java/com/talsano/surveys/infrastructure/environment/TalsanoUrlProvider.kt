/*
 * Builds every endpoint URI by appending a path scoped to the workspace to a host from
 * HostProvider, whose overrides always end in "/". The host and the key are read on each call, so
 * a changed override or key applies from the next request on.
 */
package com.talsano.surveys.infrastructure.environment

import java.net.URI

/**
 * Survey host: workspaces/{key}/mobile (the workspace), .../installed, .../suggestions and
 * .../contacts/{path}. Respondent host: workspaces/{key}/surveys/{id}/seen, .../responses,
 * .../uploads, and workspaces/{key}/follow_up.
 */
internal class TalsanoUrlProvider(
    private val hostProvider: HostProvider,
    private val workspaceKeyStore: WorkspaceKeyStore,
) : UrlProvider {
    /**
     * requireWorkspaceKey throws IllegalStateException until init has stored a key. For example,
     * surveyHost H and key k give H + "workspaces/k/contacts/events" for
     * resolveContactsUrl("events"). The URI constructor throws URISyntaxException on characters it
     * does not allow, such as a space in the path.
     */
    private fun surveyUri(path: String) =
        URI(hostProvider.surveyHost + "workspaces/${workspaceKeyStore.requireWorkspaceKey()}/$path")

    private fun respondentUri(surveyId: String, path: String) = URI(
        hostProvider.respondentHost + "workspaces/${workspaceKeyStore.requireWorkspaceKey()}/surveys/$surveyId/$path"
    )

    override fun resolveWorkspaceUrl() = surveyUri("mobile")
    override fun resolveInstalledUrl() = surveyUri("installed")
    override fun resolveSuggestionsUrl() = surveyUri("suggestions")
    override fun resolveContactsUrl(path: String) = surveyUri("contacts/$path")
    override fun resolveSurveySeenUrl(surveyId: String) = respondentUri(surveyId, "seen")
    override fun resolveQuestionAnsweredUrl(surveyId: String) = respondentUri(surveyId, "responses")
    override fun resolveFileUploadUrl(surveyId: String) = respondentUri(surveyId, "uploads")
    override fun resolveFollowUpQuestionUrl() =
        URI(hostProvider.respondentHost + "workspaces/${workspaceKeyStore.requireWorkspaceKey()}/follow_up")
}
