/*
 * Loads the workspace and reports installation over the HTTP client, with requests built by the
 * workspace request factory. loadWorkspace turns a null body into an IOException, so a success
 * without a body fails like a network error, and it deserializes any other body. sendInstalled
 * ignores the response.
 */
package com.talsano.surveys.infrastructure.network

import com.talsano.surveys.workspace.api.WorkspaceRequestFactory
import com.talsano.surveys.workspace.serializer.WorkspaceSerializer
import java.io.IOException

internal interface WorkspaceApi {
    @Throws(HttpException::class, IOException::class)
    fun loadWorkspace(): NetworkWorkspace

    @Throws(HttpException::class, IOException::class)
    fun sendInstalled(body: InstalledRequestBody)
}

internal class TalsanoWorkspaceApi(
    private val requestFactory: WorkspaceRequestFactory,
    private val serializer: WorkspaceSerializer,
    private val httpClient: TalsanoHttpClient,
) : WorkspaceApi {
    override fun loadWorkspace(): NetworkWorkspace {
        val response = httpClient.loadUrlResponse(requestFactory.createWorkspaceRequest())
            ?: throw IOException("Empty workspace response")
        return serializer.deserializeWorkspace(response)
    }

    override fun sendInstalled(body: InstalledRequestBody) {
        httpClient.loadUrlResponse(requestFactory.createInstalledRequest(body))
    }
}
