/*
 * Converts raw JSON text into a NetworkWorkspace and an InstalledRequestBody into JSON text, both
 * through the injected Json instance, so its configuration governs decoding and encoding.
 */
package com.talsano.surveys.workspace.serializer

import com.talsano.surveys.infrastructure.network.NetworkWorkspace
import com.talsano.surveys.infrastructure.network.InstalledRequestBody
import kotlinx.serialization.json.Json

internal class TalsanoWorkspaceSerializer(
    private val jsonSerialization: Json,
) : WorkspaceSerializer {

    override fun deserializeWorkspace(rawData: String): NetworkWorkspace =
        jsonSerialization
            .decodeFromString<NetworkWorkspace>(rawData)

    /**
     * Encodes with an explicitly passed serializer, while decoding relies on the reified type.
     */
    override fun serializeInstalledRequestBody(body: InstalledRequestBody): String =
        jsonSerialization.encodeToString(InstalledRequestBody.serializer(), body)
}
