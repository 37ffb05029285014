/*
 * Builds the two workspace requests on URLs from UrlProvider: a workspace fetch that sets only the
 * URI and leaves URLRequest's other defaults, and a POST reporting the installation whose body
 * WorkspaceSerializer produces.
 */
package com.talsano.surveys.workspace.api

import com.talsano.surveys.infrastructure.environment.UrlProvider
import com.talsano.surveys.infrastructure.network.InstalledRequestBody
import com.talsano.surveys.infrastructure.network.URLRequest
import com.talsano.surveys.workspace.serializer.WorkspaceSerializer

internal interface WorkspaceRequestFactory {
    fun createWorkspaceRequest(): URLRequest
    fun createInstalledRequest(body: InstalledRequestBody): URLRequest
}

internal class TalsanoWorkspaceRequestFactory(
    private val urlProvider: UrlProvider,
    private val serializer: WorkspaceSerializer,
) : WorkspaceRequestFactory {
    override fun createWorkspaceRequest() = URLRequest(uri = urlProvider.resolveWorkspaceUrl())

    override fun createInstalledRequest(body: InstalledRequestBody) = URLRequest(
        uri = urlProvider.resolveInstalledUrl(),
        method = "POST",
        body = serializer.serializeInstalledRequestBody(body),
    )
}
