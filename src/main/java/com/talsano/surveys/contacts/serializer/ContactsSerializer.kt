/*
 * Encodes request bodies and decodes targeting responses with one shared Json instance, so its
 * configuration governs both directions.
 */
package com.talsano.surveys.contacts.serializer

import com.talsano.surveys.infrastructure.network.contacts.BackendTargetingResult
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

internal interface ContactsSerializer {
    fun <T> serializeBody(serializer: KSerializer<T>, body: T): String
    fun deserializeBackendTargetingResult(rawData: String): BackendTargetingResult
}

internal class TalsanoContactsSerializer(private val jsonSerialization: Json) : ContactsSerializer {
    override fun <T> serializeBody(serializer: KSerializer<T>, body: T): String = jsonSerialization.encodeToString(serializer, body)

    /**
     * Errors thrown by decodeFromString on malformed input propagate to the caller.
     */
    override fun deserializeBackendTargetingResult(rawData: String): BackendTargetingResult =
        jsonSerialization.decodeFromString(BackendTargetingResult.serializer(), rawData)
}
