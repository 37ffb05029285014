package com.talsano.surveys.workspace.serializer

import com.talsano.surveys.infrastructure.network.NetworkWorkspace
import com.talsano.surveys.workspace.api.InstalledRequestBody

/**
 * Converts between raw JSON strings and workspace network models.
 */
interface WorkspaceSerializer {

    fun deserializeWorkspace(rawData: String): NetworkWorkspace

    fun serializeInstalledRequestBody(body: InstalledRequestBody): String
}
