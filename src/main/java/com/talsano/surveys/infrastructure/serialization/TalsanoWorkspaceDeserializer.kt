/*
 * Decodes a raw JSON string into a NetworkWorkspace using the injected Json instance, whose
 * configuration governs decoding.
 */
package com.talsano.surveys.infrastructure.serialization

import com.talsano.surveys.infrastructure.network.NetworkWorkspace
import kotlinx.serialization.json.Json

internal class TalsanoWorkspaceDeserializer(
    private val jsonSerialization: Json
) : WorkspaceDeserializer {

    /**
     * Decoding failures from the Json instance reach the caller unchanged, because nothing here
     * catches them.
     */
    override fun deserializeWorkspace(rawData: String): NetworkWorkspace =
        jsonSerialization.decodeFromString(string = rawData)
}
